// Stand-in for the `statusbar` status bar helper library, class util.StatusBarColorUtil: paints the
// status bar in one colour.
package statusbar.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarColorUtil {

    private StatusBarColorUtil() {
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
