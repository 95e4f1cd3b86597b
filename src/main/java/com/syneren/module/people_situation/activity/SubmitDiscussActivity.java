/*
 * Screen for writing a reply or comment on an opinion item, with optional images, and saving it.
 * initView sets the title and calls onRetry, which starts a blank SubmitDiscuss or loads an
 * existing reply by replyId, then buildForm fills the table with a text section and a photo
 * section. Text editing and photo picking happen in other activities; currentItem records which
 * form item started them so onActivityResult can hand back the result. submit validates (the text
 * validator also copies the content into discuss), uploads any selected photos, saves discuss
 * through the repository, posts it on RxBus and leaves.
 */
package com.syneren.module.people_situation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.tu.loadingdialog.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.api.task.ImageUploadTask;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.media.MediaPicker;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.view.table.FormItems;
import com.syneren.lib.common.ui.view.table.TableConfig;
import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.FormSection;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;
import com.syneren.lib.common.ui.view.table.bean.child.FormPhotoItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormTextItem;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.people_situation.ModuleResources;
import com.syneren.module.people_situation.bean.SubmitDiscuss;
import com.syneren.module.people_situation.data.OpinionExpressRepository;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交回复
 */
@Route(path = "/module_people_situation/activity/sumbit_discuss")
public class SubmitDiscussActivity extends ToolbarActivity {

    /**
     * Empty or null means a new entry; otherwise onRetry loads the existing reply with this id.
     */
    @Autowired(name = "ID") String replyId;
    @Autowired(name = "PeopleOpinionID") String peopleOpinionId;
    /**
     * Only changes the wording: title and hint read "reply" when true and "comment" when false.
     */
    @Autowired(name = "IsAdmin") boolean isAdmin = false;

    @BindView(ModuleResources.id.table_view) TableView table_view;

    /**
     * Set before launching the editor or the picker, so onActivityResult knows which item receives
     * the result.
     */
    protected FormItem currentItem;
    /**
     * buildForm appends its two sections here, and nothing in this class clears the list.
     */
    protected List<FormSection> sections = new ArrayList<>();

    /**
     * The object that is serialized and saved; its content is filled in by the validator and its
     * images by the upload step.
     */
    protected SubmitDiscuss discuss;
    /**
     * Kept so submit can read the selected photos directly.
     */
    private FormPhotoItem photoItem;

    @Override protected int getContentLayoutId() {
        return ModuleResources.layout.module_people_situation_activity_submit_discuss;
    }

    /**
     * Both paths end in buildForm plus showContent; only the load path can end in an error state
     * instead.
     */
    @Override protected void onRetry() {
        if(TextUtils.isEmpty(replyId)) {
            discuss = new SubmitDiscuss(peopleOpinionId);
            buildForm();
            stateView.showContent();
            return;
        }

        String params = new JsonParams.Builder()
                .put("OpinionExpressReplyID", replyId)
                .build();
        rxHelper.subscribe(OpinionExpressRepository.getInstance().getReply(RequestBuilder.forData(params)), new ResultCallback<SubmitDiscuss>() {
            @Override public void onSuccess(SubmitDiscuss discuss) {
                // A null result counts as a load failure and shows the error view with no message.
                if(discuss != null) {
                    SubmitDiscussActivity.this.discuss = discuss;
                    // The reply is re-linked to the opinion id from the Intent, whatever opinion
                    // id the server returned.
                    SubmitDiscussActivity.this.discuss.setOpinionExpressID(peopleOpinionId);
                    buildForm();
                    stateView.showContent();
                } else {
                    stateView.showError();
                }
            }

            @Override public void onFailure(Throwable e) {
                stateView.showError(e.getMessage());
            }
        });
    }

    @Override protected Dialog createLoadingDialog() {
        return new LoadingDialog.Builder(context).setMessage("处理中...").create();
    }

    /**
     * The first load goes through onRetry, so the initial load and a retry follow the same path.
     */
    @Override protected void initView() {
        setTitle2(isAdmin ? "提交回复" : "提交评论");

        onRetry();
    }

    /**
     * The input item does not edit in place: its click listener opens EditContentActivity, and its
     * validator both checks and copies the text into discuss.
     */
    protected void buildForm() {
        FormSection.newSection()
                .addItem(
                        FormItems.input("内容", 5)
                                .setInfo(discuss.getContent())
                                .setHint(isAdmin ? "请输入回复...." : "请输入评论....")
                                .setInputType(-1)
                                .setItemClickListener(itemClickListener)
                                .setCheckValidator(checkListener)
                                .build()
                )
                .addTo(sections);

        // The photo item starts with an add-placeholder image and the images already on discuss,
        // which are empty for a new entry.
        FormSection.newSection()
                .addItem(FormItems.label("上传图片").setTopMargin(0).build().hideLine())
                .addItem(photoItem = FormItems.photo(context, new ImageBean(FormPhotoItem.defaultAddPath), photoListener)
                        .setImages(discuss.getImageList())
                        .build())
                .addTo(sections);

        table_view.setConfig(new TableConfig(context)
                .setShowHeader(false)
                .setFixedColumns(new int[]{2})
                .setPadding(16, 16)
        );

        // The sections are flattened into table entities; validateForm later walks these entities,
        // not sections.
        table_view.setData(FormItems.toEntities(sections));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ModuleResources.menu.menu_text_btn, menu);
        // The menu holds a single text button, so item 0 is the submit action.
        menu.getItem(0).setTitle("提交");
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == ModuleResources.id.menu_text_btn) {
            // Starts submission and still returns the superclass result.
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the image picker only if storage permission is granted; a denial does nothing. At most
     * photoItem.getAvailableSize() images can be chosen, and the result arrives in
     * onActivityResult.
     */
    private void pickImage(final FormPhotoItem photoItem) {
        requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override public void accept(Boolean granted) {
                if (granted) {
                    MediaPicker.configureMatisse(Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .maxSelectable(photoItem.getAvailableSize()));
                }
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, leaving the current item unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        // The photo branch depends only on currentItem's type and passes the request code on to
        // MediaPicker.
        if (currentItem instanceof FormPhotoItem) {
            List<FormPhotoItem.PhotoEntity> list = MediaPicker.getPhotoItems(requestCode, resultCode, data);
            ((FormPhotoItem) currentItem).addAllImage(list);
        }
        // 2000 is the request code that itemClickListener uses when it opens the text editor.
        if (requestCode == 2000
                && currentItem instanceof FormTextItem) {
            String content = EditContentActivity.getResultText(data);
            ((FormTextItem) currentItem).setInfo(content);
        }
    }

    /**
     * Flow: validation, then an optional upload, then the save. Any failure stops the chain and
     * shows its message as a toast.
     */
    private void submit() {
        // validateForm must run first: besides checking, it writes the text into discuss before
        // that object is serialized.
        String valiateError = validateForm();
        if (valiateError != null) {
            ToastUtils.showShort(valiateError);
            return;
        }

        RequestBuilder requestBuilder = collectPhotoFiles(photoItem);
        Observable<?> subscribeAble;
        // With no photos selected, the image list is cleared and an empty list is emitted, so the
        // save step still runs once.
        if (requestBuilder == null) {
            discuss.setImageList(null);
            subscribeAble = Observable.just(new ArrayList<>());
        } else {
            subscribeAble = Observable.just(requestBuilder)
                    .flatMap(new Function<RequestBuilder, ObservableSource<List<ImageBean>>>() {
                        @Override
                        public ObservableSource<List<ImageBean>> apply(RequestBuilder requestBuilder) {
                            return new ImageUploadTask().load(requestBuilder)
                                    .map(new Function<List<ImageBean>, List<ImageBean>>() {
                                        @Override
                                        public List<ImageBean> apply(List<ImageBean> resultBeans) {
                                            // The upload's returned image beans replace discuss's
                                            // image list before the save serializes it.
                                            discuss.setImageList(resultBeans);
                                            return resultBeans;
                                        }
                                    });
                        }
                    })
            ;
        }

        // The save starts only after the previous step emits, so an upload error reaches onFailure
        // and nothing is saved.
        subscribeAble = subscribeAble.flatMap(new Function<Object, ObservableSource<Boolean>>() {
            @Override public ObservableSource<Boolean> apply(Object o) {
                return buildSubmitObservable();
            }
        });

        // The cast holds because the last flatMap yields Boolean. On success, discuss is posted on
        // RxBus for other listeners and the screen closes.
        rxHelper.subscribeAndFinish((Observable<Boolean>) subscribeAble, new ResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean resultBean) {
                ToastHelper.showToast("提交成功");
                RxBus.getInstance().post(discuss);
                onBackPressed();
            }

            @Override public void onFailure(Throwable throwable) {
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    /**
     * Called lazily inside flatMap, so the JSON includes the content and images set by the earlier
     * steps.
     */
    protected ObservableSource<Boolean> buildSubmitObservable() {
        RequestBuilder requestBuilder = RequestBuilder.forData(JsonUtils.toJson(discuss));
        return OpinionExpressRepository.getInstance().saveReply(requestBuilder);
    }

    /**
     * Returns null when no photo is selected; otherwise a tagged request with one file per photo,
     * keyed by the photo's ID and pointing at its path.
     */
    private RequestBuilder collectPhotoFiles(FormPhotoItem photoItem) {
        List<FormPhotoItem.PhotoEntity> list = photoItem.getSelectedList();
        if (list.isEmpty())
            return null;
        RequestBuilder requestBuilder = RequestBuilder.withTag("upload_add_active");
        for (FormPhotoItem.PhotoEntity photoEntity : list) {
            requestBuilder.addFile(photoEntity.getID(), photoEntity.getPath());
        }
        return requestBuilder;
    }

    // datalist 验证
    protected String validateForm() {
        List<TableFormEntity> data = table_view.getData();
        for (TableFormEntity entity : data) {
            FormItem formItem = (FormItem) entity;
            FormItem.CheckValidator checkListener = formItem.getOnCheckListener();
            if (checkListener != null) {
                String validator = checkListener.check(formItem);
                if (!TextUtils.isEmpty(validator)) {
                    return validator;
                }
            }
        }
        return null;
    }

    ////////// 事件监听 /////////////////////////////////////////////////////////////////////

    private FormItem.ItemClickListener itemClickListener = new FormItem.ItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // Only the input item has this listener, so the item at position is treated as a
            // FormTextItem.
            FormTextItem textItem = (FormTextItem) quickAdapter.getItem(position);
            currentItem = textItem;
            // Opens the editor with the item's title, length limit and current text; 2000 routes
            // the result back in onActivityResult.
            EditContentActivity.startForResult(context, textItem.getTitle(), textItem.getMaxLength(), textItem.getInfo(), 2000);
        }
    };

    /**
     * Returns an error for empty text; otherwise it stores the text in discuss and returns null,
     * which means valid.
     */
    private FormItem.CheckValidator checkListener = new FormItem.CheckValidator() {
        @Override public String check(FormItem formItem) {
            FormTextItem textItem = (FormTextItem) formItem;
            if(TextUtils.isEmpty(textItem.getInfo())) {
                return "内容不可为空！";
            }
            discuss.setContent(textItem.getInfo());
            return null;
        }
    };

    private FormPhotoItem.PhotoClickListener photoListener = new FormPhotoItem.PhotoClickListener() {
        @Override
        public void onPhotoClick(FormPhotoItem formItem) {
            // Records the photo item before picking so onActivityResult adds the chosen images to
            // it.
            currentItem = formItem;
            pickImage(formItem);
        }

        @Override
        public void onPhotoPreview(List<String> previewList, int currentPosition) {
            // Opens the shared image viewer at the tapped position; the cast requires previewList
            // to really be an ArrayList.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_common/activity/image_look")
                    .withStringArrayList("list", (ArrayList<String>) previewList)
                    .withInt("position", currentPosition)
                    .navigation();
        }
    };

}
