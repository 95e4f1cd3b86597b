/*
 * Collects a handwritten signature on a full-screen landscape screen, saves it as a JPEG and
 * returns the file path to the caller as the activity result. initView calls onPreLoad to find the
 * views, then initIntentData to read the hint, the skip flags and an optional existing image, then
 * initViews to attach the button handlers. That order matters because the last two steps use the
 * views the first one finds. Submitting asks for storage permission, checks that the pad has
 * strokes, writes the image through saveBitmapToFile and ends with RESULT_OK and the "Signature"
 * extra.
 */
package com.syneren.lib.common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.config.AppPaths;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.view.SignatureView;
import com.syneren.lib.log.ToastHelper;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 提交承诺书签名界面
 */

public class CommitmentSignatureActivity extends SimpleToolbarActivity implements CustomAdapt {
    /**
     * Drawing surface; touch events that reach the activity itself are also routed here by
     * onTouchEvent.
     */
    protected SignatureView signatureView;

    private Button submitBtn;
    private Button clearBtn;
    private View closeBtn;
    //是否可跳过
    public boolean canIgnore = false;
    private boolean skipBtnVisible;

    /**
     * Assigned by saveSignature just before writing the file, so it is null until the first submit
     * and then holds the last image saved.
     */
    protected Bitmap signatureBitmap;

    /**
     * Text from the "hint" extra; it replaces the layout's hint text only when it is non-empty.
     */
    public String hint;

    @Override
    protected void initView() {
        statusLayoutManager.showContent();
        // FLAG_FULLSCREEN hides the status bar, so the pad gets the whole landscape screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        onPreLoad();
        initIntentData();
        initViews();
    }

    @Override
    protected void setupWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setBackgroundDrawableResource(LibResources.ColorRes.background);
    }

    @Override
    public void onPreLoad() {
        super.onPreLoad();

        signatureView = (SignatureView) findViewById(LibResources.IdRes.signView);
        submitBtn = (Button) findViewById(LibResources.IdRes.btnSubmit);
        clearBtn = (Button) findViewById(LibResources.IdRes.btnClear);
        closeBtn = findViewById(LibResources.IdRes.btnClose);
    }

    private void initIntentData() {
        Intent intent = getIntent();

        if (intent != null) {
            hint = intent.getStringExtra("hint");
            if (!TextUtils.isEmpty(hint)) {
                TextView hintView = (TextView) findViewById(LibResources.IdRes.hint);
                hintView.setText(hint);
            }

            canIgnore = intent.getBooleanExtra("canIgnore", false);
            skipBtnVisible = intent.getBooleanExtra("isSkipBtnVisibility", false);
        }

        // The full string of the data Uri is used as a file path; when a file exists there, it is
        // decoded and preloaded into the pad.
        Uri url = getIntent().getData();
        if (url != null) {
            File file = new File(url.toString());
            if (file != null && file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                signatureView.setBitmap(bitmap);
            }

        }
    }

    @Override
    public void initViews() {
        super.initViews();

        submitBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested on every tap; only a grant leads to submitSignature, and
                // a denial does nothing.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            submitSignature();
                        }
                    }
                });

            }
        }));

        clearBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        }));

        closeBtn.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
    }

    private void submitSignature() {
        // An empty pad is rejected with a toast, so no blank image is written.
        if (signatureView.hasStrokes()) {
            saveSignature();
        } else {
            ToastHelper.showToast("请签名");
        }
    }

    protected void saveSignature() {
        signatureBitmap = signatureView.getBitmap();

        // Checking whether the file exists is the only success test, because saveBitmapToFile
        // deletes the file on IOException but still returns it.
        File file = saveBitmapToFile(signatureBitmap);

        if (!file.exists()) {
            ToastHelper.showToast("签名保存失败");
            return;
        }

        returnResult(file);
    }

    /**
     * Subclasses may override this; the caller reads the saved path from the "Signature" extra of
     * the RESULT_OK intent.
     */
    protected void returnResult(File file) {
        Intent result = new Intent();
        result.putExtra("Signature", file.getPath());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity are passed to the pad, and the pad's return value says
        // whether the event was consumed.
        return signatureView.onTouchEvent(event);
    }

    /**
     * This always writes the same name, signature.jpg, in AppPaths.StorageDirs.file, deleting any
     * earlier file first, as a quality-100 JPEG. On IOException the stack trace is printed, the
     * partly written file is deleted and the File is still returned.
     */
    public File saveBitmapToFile(Bitmap bitmap) {
        File f = new File(AppPaths.StorageDirs.file);

        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(f.getPath(), "signature.jpg");

        if (f.exists()) {
            f.delete();
        }

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            f.delete();
        }

        return f;
    }

    @Override
    protected int getContentLayoutId() {
        return LibResources.LayoutRes.activity_commitment_signature;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Because isBaseOnWidth is false, AutoSize scales this screen to a height of 375 dp, which in
     * landscape is the short side.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }
}
