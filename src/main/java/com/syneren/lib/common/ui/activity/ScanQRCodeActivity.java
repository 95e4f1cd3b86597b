package com.syneren.lib.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syneren.lib.common.ui.fragment.ScanQRCodeFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Hosts ScanQRCodeFragment and hands the scan back to the caller instead of acting on it: the
 * result intent carries "result_type" (1 decoded, 2 failed) and the decoded "result_string",
 * which the caller reads as a QRCodeResult.
 */
public class ScanQRCodeActivity extends ContainerActivity {

    private final CodeUtils.AnalyzeCallback resultCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent data = new Intent();
            data.putExtra("result_type", 1);
            data.putExtra("result_string", result);
            setResult(Activity.RESULT_OK, data);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent data = new Intent();
            data.putExtra("result_type", 2);
            data.putExtra("result_string", "");
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Each scanner the fragment installs reports to this screen.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof CaptureFragment) {
                    ((CaptureFragment) f).setAnalyzeCallback(resultCallback);
                }
            }
        }, true);
        super.initData(savedInstanceState);
    }

    @Override
    protected Fragment createFragment(Intent intent) {
        return new ScanQRCodeFragment();
    }
}
