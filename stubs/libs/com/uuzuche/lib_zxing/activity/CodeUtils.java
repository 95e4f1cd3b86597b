// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library, package com.uuzuche.lib_zxing),
// which is not served here: the callback that gets a scan's result.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    /** Hears the decoded text of a scan, or that decoding failed. */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
