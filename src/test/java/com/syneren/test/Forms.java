package com.syneren.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.activity.EditContentActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Waits for what a screen shows (laid out and drawn as on a device) and types into form rows. */
public final class Forms {

    private Forms() {
    }

    /** Waits until the screen, drawn at 1080x1920, shows text. */
    public static View waitShown(Activity a, String text) {
        View v = a.getWindow().getDecorView();
        try {
            Backend.waitFor(() -> {
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1080, 1920);
                v.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
                return Screens.find(v, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + " on:\n" + Screens.texts(v));
        }
        return v;
    }

    /**
     * ButterKnife's click listeners ignore taps until a runnable they post re-enables them; a test
     * that ends before that runnable runs leaves taps off for the tests after it. Turns them on.
     */
    public static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the form row showing row, types text in the editor it opens and confirms. */
    public static void editRow(Activity host, String row, String text) {
        Screens.tap(host.getWindow().getDecorView(), row);
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // taken here, not by Screens.next
        EditContentActivity editor = Robolectric.buildActivity(EditContentActivity.class, asked.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.btn_confirm).performClick();
        shadowOf(host).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the row redraws 200 ms later
        waitShown(host, text);
    }
}
