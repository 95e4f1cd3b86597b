/*
 * Captures a handwritten signature on a full-screen landscape screen and registers it for the
 * BizID intent extra. A debounced submit tap first checks that the pad has strokes, then renders
 * its bitmap to a JPEG through saveBitmapToFile and uploads that file with ImageUploadTask.
 * Through flatMap into submitSignatureImage, the first uploaded DocumentID is sent together with
 * BizID to saveSigner. The string that call emits is shown as a toast and the screen closes. Clear
 * wipes the drawing, and close finishes without setting a result.
 */
package com.syneren.module.proposal.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.R;
import com.syneren.lib.common.api.task.ImageUploadTask;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.config.AppPaths;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.view.SignatureView;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.proposal.service.DeputyService;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@Route(path = "/module_proposal/activity/Signature")
public class DeputySignatureActivity extends SimpleToolbarActivity {

    public boolean signed= false;
    private SignatureView signatureView;
    private Button submitButton;
    private Button clearButton;
    private View closeButton;
    /**
     * Holds the last bitmap taken on submit. It stays null until submit is tapped with strokes,
     * and it is what onBackPressed returns as "Signature".
     */
    private Bitmap signature;

    @Override
    public void initPageData() {
        super.initPageData();
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        signatureView = (SignatureView) findViewById(R.id.signView);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        clearButton = (Button) findViewById(R.id.btnClear);
        closeButton = findViewById(R.id.btnClose);

    }

    @Override
    protected void setupWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setBackgroundDrawableResource(R.color.background);
    }

    @Override
    public void initViews() {
        super.initViews();

        submitButton.setOnClickListener(
                DebouncedListeners.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A blank pad is rejected before anything is written or uploaded.
                        if (signatureView.hasStrokes()) {
                            signature = signatureView.getBitmap();
                            File file = saveBitmapToFile(signature);

                            // saveBitmapToFile deletes the file when writing fails, so a missing
                            // file here means the JPEG could not be written.
                            if (file.exists()) {
                                uploadSignatureFile(file);
                            } else {
                                ToastHelper.showToast("签名图片不存在");
                            }

                        } else {
                            ToastHelper.showToast("请签名");
                        }
                    }
                })
        );
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The tag is empty and the file is added under its own name, "signature.jpg". flatMap runs the
     * save only after the upload emits, so a failed upload never reaches saveSigner.
     */
    private void uploadSignatureFile(File file) {
        RequestBuilder request = RequestBuilder.withTag("");
        request.addFile(file.getName(), file.getPath());
        ImageUploadTask task = new ImageUploadTask();

        Observable<List<ImageBean>> observable = task.load(request);

        rxHelper.execute(
                observable.flatMap(
                        (Function<List<ImageBean>, ObservableSource<String>>) this::submitSignatureImage
                ),
                (String data) -> {
                    ToastHelper.showToast(data);
                    finish();
                }
        );
    }

    /**
     * Uses only the first uploaded image, so the list must not be empty. BizID is read straight
     * from the intent, without the "" default that the evaluation screens apply.
     */
    private ObservableSource<String> submitSignatureImage(List<ImageBean> imageBeans) {
        ImageBean image = imageBeans.get(0);

        RequestBuilder request = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("BizID", getIntent().getStringExtra("BizID"))
                        .put("DocumentID", image.getDocumentID())
                        .build()
        );

        return DeputyService.getInstance().saveSigner(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result intent carries the captured bitmap, which is null if nothing was submitted;
        // it is set after super.onBackPressed() has run.
        Intent intent = new Intent();
        intent.putExtra("Signature", signature);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed and that reach the activity are forwarded to the pad.
        return signatureView.onTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Returns true for every key and never calls super, so the base key-up handling runs for
        // no key. A back key-up ends here with RESULT_OK and an empty intent.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return true;
    }

    /**
     * 将bitmap 存储到本地
     */
    public File saveBitmapToFile(Bitmap bitmap) {
        // Always writes to the same name in the app file directory and deletes any earlier copy
        // first, so each signature replaces the last. Quality 100 is the highest JPEG setting. On
        // IOException the partial file is deleted and the same File is still returned; callers
        // detect this through exists().
        File path = new File(AppPaths.StorageDirs.file);

        if (!path.exists()) {
            path.mkdirs();
        }
        BufferedOutputStream bos = null;
        File file = new File(path.getPath(), "signature" + ".jpg");
        if (file.exists()) {
            //如果存在则删除
            file.delete();
        }
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_commitment_signature;
    }
}
