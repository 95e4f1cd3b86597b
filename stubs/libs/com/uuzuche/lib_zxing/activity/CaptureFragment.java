// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library, package com.uuzuche.lib_zxing),
// which is not served here.
// The camera and its decoder are the device's part: this fragment shows a plain scan frame with a
// hint and hands decoded text to the AnalyzeCallback. The text comes in through handleDecode, or
// through the static deliverDecodedText, which a test (or any decoder) calls to pass text to the
// fragment that is on screen. Empty text counts as a failed decode.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CaptureFragment extends Fragment {

    private static WeakReference<CaptureFragment> resumed = new WeakReference<>(null);

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /**
     * Passes decoded text to the CaptureFragment that is resumed now.
     *
     * @return false when no CaptureFragment is resumed
     */
    public static boolean deliverDecodedText(String text) {
        CaptureFragment fragment = resumed.get();
        if (fragment == null) {
            return false;
        }
        fragment.handleDecode(text, null);
        return true;
    }

    /** A decoded scan: the text goes to the callback, or a failure when there is no text. */
    public void handleDecode(String text, Bitmap barcode) {
        if (analyzeCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(barcode, text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;

        View frame = new View(inflater.getContext());
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.round(2 * density), Color.GREEN);
        border.setColor(Color.TRANSPARENT);
        frame.setBackground(border);
        int side = Math.round(220 * density);
        root.addView(frame, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));

        TextView hint = new TextView(inflater.getContext());
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        hintParams.topMargin = side / 2 + Math.round(24 * density);
        root.addView(hint, hintParams);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = new WeakReference<>(this);
    }

    @Override
    public void onPause() {
        if (resumed.get() == this) {
            resumed = new WeakReference<>(null);
        }
        super.onPause();
    }
}
