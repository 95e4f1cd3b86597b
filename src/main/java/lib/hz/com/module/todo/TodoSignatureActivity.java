package lib.hz.com.module.todo;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.api.task.ImageUploadTask;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.bean.TodoEventBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.CommitmentSignatureActivity;
import com.syneren.lib.common.ui.view.SignatureView;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.List;

import lib.hz.com.module.todo.api.TodoRepository;

@Route(path = "/module_todo/activity/Signature")
public class TodoSignatureActivity extends CommitmentSignatureActivity {

    private String bizId;

    @Override
    protected void saveSignature() {
        // bizId must be set before the chain is built because saveSigner and the success callback
        // both read it.
        bizId = getIntent().getStringExtra("BizID");
        initIntentData();
    }

    private void initIntentData() {
        // signature bitmap -> image file upload -> save signer with the uploaded document
        Observable<String> obs = Observable.just(signatureView)
                .flatMap(new Function<SignatureView, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(SignatureView signatureView) {
                        return Observable.just(signatureView.getBitmap());
                    }
                })
                .flatMap(new Function<Bitmap, ObservableSource<List<ImageBean>>>() {
                    @Override
                    public ObservableSource<List<ImageBean>> apply(Bitmap bitmap) {
                        File file = saveBitmapToFile(bitmap);
                        // A missing file makes the chain complete empty. saveSigner and the
                        // success callback never run, and the screen stays open.
                        if (!file.exists()) {
                            ToastHelper.showToast("签名图片不存在");
                            return Observable.empty();
                        }
                        // The request carries an empty tag and one file part keyed by the file's
                        // name.
                        RequestBuilder builder = RequestBuilder.withTag("");
                        builder.addFile(file.getName(), file.getPath());
                        return new ImageUploadTask()
                                .load(builder);
                    }
                })
                .flatMap(list -> saveSigner(list));
        httpHelper.request(obs,
                        (ValueCallback2<String>) result -> {
                            TodoEventBean todoEventBean = new TodoEventBean();
                            // Index falls back to -1 when the intent does not carry it.
                            todoEventBean.setIndex(getIntent().getIntExtra("Index", -1));
                            todoEventBean.setTodoID(bizId);
                            RxBus.getInstance().post(todoEventBean);
                            finish();
                            ToastHelper.showToast("提交成功");
                        });
    }

    private ObservableSource<String> saveSigner(List<ImageBean> list) {
        // Assumes the upload returns at least one image; only the first one's DocumentID is sent.
        ImageBean bean = list.get(0);
        RequestBuilder builder = RequestBuilder.forData(
                new JsonParams.Builder().put("BizID", bizId)
                .put("DocumentID", bean.getDocumentID()).build());
        return TodoRepository.getInstance().saveSigner(builder);
    }

}
