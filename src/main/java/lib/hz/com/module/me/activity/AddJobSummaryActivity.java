/*
 * Creates or edits a job summary made of text plus images, and saves it to the server. start opens
 * an empty form, and startForEdit passes an existing JobSummaryDetailBean that initPageData reads
 * to choose the title and fill the form. initPageData also builds a picker with one image slot and
 * adds it below the text field. Tapping the slot asks for storage permission and then opens the
 * Matisse image chooser, and onActivityResult appends the returned photos to the slot. The submit
 * button checks that the text is not empty, then submit uploads any images, saves the bean through
 * JobSummaryRepository and finishes with RESULT_OK.
 */
package lib.hz.com.module.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.lib.common.api.task.ImageUploadTask;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.custom.view.media.MediaItem;
import com.syneren.lib.common.ui.custom.view.media.MediaPicker;
import com.syneren.lib.common.ui.custom.view.media.MediaSlot;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.bean.JobSummaryDetailBean;
import lib.hz.com.module.me.data.JobSummaryRepository;

@SuppressWarnings("all")
public class AddJobSummaryActivity extends SimpleToolbarActivity {

    private EditText etSummary;

    private Button btnSubmit;

    private TextView tvImage;

    private Toolbar toolbar;

    private MediaPicker mediaPicker;

    /**
     * Either the bean being edited or a new one, and never null after initPageData. submit and
     * buildRequestJson write the text and attachments into it before it is serialized.
     */
    private JobSummaryDetailBean jobSummaryDetail;

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, AddJobSummaryActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startForEdit(Context context, JobSummaryDetailBean detailBean, int requestCode) {
        Intent intent = new Intent(context, AddJobSummaryActivity.class);
        // This key must match the one read in initPageData.
        intent.putExtra("jobSummaryDetailBean", detailBean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initPageData() {
        super.initPageData();
        toolbar = findViewById(R.id.toolbar);
        tvImage = findViewById(R.id.tv_image);
        btnSubmit = findViewById(R.id.btn_submit);
        etSummary = findViewById(R.id.et_summary);
        jobSummaryDetail = (JobSummaryDetailBean) getIntent().getSerializableExtra("jobSummaryDetailBean");
        //设置标题
        setupToolbar(toolbar, jobSummaryDetail != null?"编辑":"添加");
        // The title test above must run before this fallback; once the fallback runs, the bean is
        // never null and every screen would look like an edit.
        if (jobSummaryDetail == null) {
            jobSummaryDetail = new JobSummaryDetailBean();
        }
        etSummary.setText(jobSummaryDetail.getSummary());
        mediaPicker = MediaPicker.create()
                .addSlot(new MediaSlot("照片", "上传图片",  9
                ,MediaItem.fromImageBeans(jobSummaryDetail.getAttachmentList())
                , new MediaPicker.OnSlotClickListener() {
                    @Override
                    public void onSlotSelected(MediaSlot slot) {
                        // A tap on the slot only starts the permission request; the images arrive
                        // later, through onActivityResult.
                        addDisposable(slot);

                    }
                }));
        // The picker list is added to the grandparent of the text field, so the layout must place
        // et_summary two levels inside a LinearLayout, or this cast throws.
        LinearLayout parent = (LinearLayout) etSummary.getParent().getParent();
        RecyclerView view = mediaPicker.build(activity,true);
        view.addItemDecoration(new SectionDividerDecoration());
        parent.addView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addDisposable(MediaSlot slot) {
        // The permission result arrives as a raw Object and is cast to Boolean. When it is true,
        // the chooser allows at most the number of images the slot still has room for. When it is
        // false, nothing happens.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                onPermissionResult((Boolean) o);
            }

            public void onPermissionResult(Boolean aBoolean){
                if(aBoolean) {
                    com.syneren.lib.common.media.MediaPicker.configureMatisse(Matisse.from(activity)
                            .choose(MimeType.ofImage()).maxSelectable(slot.getRemaining()));
                }
            };
        });
    }

    @Override
    protected void showContent() {
        super.showContent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The debounced listener blocks rapid repeat taps, so one press sends one save; submit
        // runs only when the text check passes.
        btnSubmit.setOnClickListener(DebouncedListeners.debounce((View.OnClickListener) view -> {
            if (validateInput()) {
                submit();
            }
        }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to getPhotoItems along with its request and result
        // codes, and whatever comes back is appended to the slot.
        List<MediaItem> results = MediaItem.fromImageBeans(com.syneren.lib.common.media.MediaPicker.getPhotoItems(requestCode, resultCode, data));
        mediaPicker.appendImages(results);
    }

    /**
     * 有图片时先上传图片，再保存总结
     */
    public void submit() {
        // Only slot 0 exists, the one added in initPageData. With no images selected, the summary is
        // saved directly. Otherwise the images are uploaded first and the save follows inside the
        // chain, so buildRequestJson runs after the upload.
        Observable<Boolean> observable = Observable.just(mediaPicker.getSlots().get(0).getSelected().isEmpty())
                .flatMap(empty -> {
                    if(empty) {
                        // The attachment list is reset to empty, so an edit that removes every
                        // image saves no images instead of resending the old ones.
                        jobSummaryDetail.setAttachmentList(new ArrayList<>());
                        RequestBuilder params = RequestBuilder.forData(buildRequestJson());
                        return JobSummaryRepository.getInstance().saveWorkSummary(params);
                    } else {
                        return new ImageUploadTask()
                                .load(buildAttachments())
                                .map(images -> {
                                    // The server's list of uploaded images replaces the bean's
                                    // attachments before the save below serializes the bean.
                                    jobSummaryDetail.setAttachmentList(images);
                                    return images;
                                })
                                .flatMap(it -> {
                                    RequestBuilder params = RequestBuilder.forData(buildRequestJson());
                                    return JobSummaryRepository.getInstance().saveWorkSummary(params);
                                });
                    }
                });
        // RESULT_OK tells the caller that the save succeeded; JobSummaryDetailActivity reloads the
        // detail when it gets this result.
        httpHelper.subscribe(observable,(ValueCallback2<Boolean>) result -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    /**
     * Adds one file entry per selected image, keyed by its id and pointing at its url. The null
     * return for an empty selection is never reached from submit, which calls this only when
     * images are selected.
     */
    private RequestBuilder buildAttachments() {
        List<MediaItem> selected = mediaPicker.getSlots().get(0).getSelected();
        if(selected.isEmpty()){
            return null;
        }
        RequestBuilder buildParams = RequestBuilder.withTag("");
        for (MediaItem mediaItem : selected) {
            buildParams.addFile(mediaItem.getId(), mediaItem.getUrl());
        }
        return buildParams;
    }

    protected boolean validateInput() {
        // isEmpty only checks the length, so text made of spaces alone still passes.
        if(TextUtils.isEmpty(etSummary.getText().toString())){
            ToastHelper.showToast("请输入总结!");
            return  false;
        }
        return true;
    }

    /**
     * The current text is copied into the bean at send time, and the whole bean is serialized,
     * including the attachments set just before.
     */
    public String buildRequestJson() {
        jobSummaryDetail.setSummary(etSummary.getText().toString());
        return JsonUtils.toJson(jobSummaryDetail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_me_activity_add_job_summary;
    }
}
