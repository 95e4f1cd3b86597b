/*
 * Shows a two-section form, with title and content text rows and then a photo row, and saves it as
 * one SubmitSuggestion. onRetry either starts from an empty bean or loads the existing one, and
 * buildForm then turns that bean into table rows. Text rows open EditContentActivity for a result
 * and the photo row opens a Matisse picker; onActivityResult applies each result to the row
 * remembered in currentItem. On submit, the validators copy the title and content into the shared
 * bean, any chosen photos are uploaded first, and the save request runs only after the upload
 * emits.
 */
package com.syneren.module.people_situation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.syneren.module.people_situation.bean.SubmitSuggestion;
import com.syneren.module.people_situation.data.OpinionExpressRepository;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 提意见：submits a new 民情快递 item (title, content, photos) or, with an "ID" extra, edits one.
 * Opened from the tab screen's "提意见" menu and the detail screen's "修改" menu; a successful save
 * posts the SubmitSuggestion on RxBus, which makes the tab screen reload.
 */
@Route(path = "/module_people_situation/activity/sumbit_suggestion")
public class SubmitSuggestionActivity extends ToolbarActivity {

    /** Empty or absent means a new item; otherwise the item's edit data is loaded. */
    String suggestionId;

    /**
     * Holds the form rows; validateForm walks its data at submit time, so what the rows hold then
     * is what gets validated.
     */
    TableView table_view;

    /**
     * The row that started the last editor or picker, set by itemClickListener and photoListener;
     * onActivityResult picks how to apply a result by its type, and the next click overwrites it.
     */
    protected FormItem currentItem;
    /**
     * Rebuilt by buildForm, which clears it first so that a second build does not append the
     * sections again.
     */
    protected List<FormSection> sections = new ArrayList<>();

    /**
     * Both the form's source and the save payload: the validators and the upload step write into
     * it before it is serialized to JSON.
     */
    protected SubmitSuggestion suggestion;
    /**
     * Kept from buildForm so that submit can read the selected photos without searching the rows.
     */
    private FormPhotoItem photoItem;

    @Override protected int getContentLayoutId() {
        return ModuleResources.layout.module_people_situation_activity_submit_discuss;
    }

    /**
     * With no ID the form is built from an empty bean at once; otherwise the edit data is fetched
     * by OpinionExpressID, and the form is built only when a non-null bean comes back.
     */
    @Override protected void onRetry() {
        if (TextUtils.isEmpty(suggestionId)) {
            suggestion = new SubmitSuggestion();
            buildForm();
            stateView.showContent();
            return;
        }

        String params = new JsonParams.Builder()
                .put("OpinionExpressID", suggestionId)
                .build();
        rxHelper.subscribe(OpinionExpressRepository.getInstance().getEdit(RequestBuilder.forData(params)), new ResultCallback<SubmitSuggestion>() {
            @Override public void onSuccess(SubmitSuggestion suggestion) {
                if (suggestion != null) {
                    SubmitSuggestionActivity.this.suggestion = suggestion;
                    // The ID that was opened is written back into the returned bean, so the JSON
                    // sent on save carries it whatever the response held.
                    SubmitSuggestionActivity.this.suggestion.setID(suggestionId);
                    buildForm();
                    stateView.showContent();
                } else {
                    // A null body counts as an error: the form stays unbuilt and the error state
                    // is shown.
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

    @Override protected void initView() {
        // Read before the title and before onRetry, because both branch on whether it is empty.
        suggestionId = getIntent().getStringExtra("ID");
        table_view = findViewById(ModuleResources.id.table_view);
        setTitle2(TextUtils.isEmpty(suggestionId) ? "提意见" : "修改意见");

        onRetry();
    }

    protected void buildForm() {
        sections.clear();
        // Both text rows share itemClickListener, and each has its own validator, which also
        // stores the text into suggestion when it passes.
        FormSection.newSection()
                .addItem(FormItems.input("标题", 1)
                        .setInfo(suggestion.getTitle())
                        .setHint("请输入标题....")
                        .setItemClickListener(itemClickListener)
                        .setCheckValidator(titleCheck)
                        .build())
                .addItem(FormItems.input("内容", 5)
                        .setInfo(suggestion.getContent())
                        .setHint("请输入内容....")
                        .setItemClickListener(itemClickListener)
                        .setCheckValidator(contentCheck)
                        .build())
                .addTo(sections);

        // The photo row starts with the bean's current image list plus a default add entry, and it
        // is kept in photoItem.
        FormSection.newSection()
                .addItem(FormItems.label("上传图片").setTopMargin(0).build().hideLine())
                .addItem(photoItem = FormItems.photo(context, new ImageBean(FormPhotoItem.defaultAddPath), photoListener)
                        .setImages(suggestion.getImageList())
                        .build())
                .addTo(sections);

        table_view.setConfig(new TableConfig(context)
                .setShowHeader(false)
                .setFixedColumns(new int[]{2})
                .setPadding(16, 16)
        );
        // Flattens the sections into the row list that validateForm later walks in order.
        table_view.setData(FormItems.toEntities(sections));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ModuleResources.menu.menu_text_btn, menu);
        // The inflated menu's first item becomes the submit button.
        menu.getItem(0).setTitle("提交");
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ModuleResources.id.menu_text_btn) {
            // Submit runs, and the event still goes on to the superclass afterwards.
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or picker changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        // MediaPicker reads the picked photos from the result intent, and they are appended to the
        // photo row that opened the picker.
        if (currentItem instanceof FormPhotoItem) {
            List<FormPhotoItem.PhotoEntity> list = MediaPicker.getPhotoItems(requestCode, resultCode, data);
            ((FormPhotoItem) currentItem).addAllImage(list);
        }
        // 2000 is the request code that itemClickListener passes to EditContentActivity, so only
        // that result updates a text row.
        if (requestCode == 2000 && currentItem instanceof FormTextItem) {
            ((FormTextItem) currentItem).setInfo(EditContentActivity.getResultText(data));
        }
    }

    /** As in SubmitDiscussActivity: validate, upload the chosen photos if any, then save. */
    private void submit() {
        // Validation must come first: it reports an empty field and also copies the title and
        // content into suggestion.
        String valiateError = validateForm();
        if (valiateError != null) {
            ToastUtils.showShort(valiateError);
            return;
        }

        List<FormPhotoItem.PhotoEntity> list = photoItem.getSelectedList();
        Observable<?> subscribeAble;
        // With no photos the image list is set to null, so an edited item does not send back the
        // images it was loaded with; an empty list is emitted so that the save still runs through
        // the same flatMap.
        if (list.isEmpty()) {
            suggestion.setImageList(null);
            subscribeAble = Observable.just(new ArrayList<>());
        } else {
            // Each selected photo becomes one file in the upload request, keyed by the photo's ID.
            RequestBuilder requestBuilder = RequestBuilder.withTag("upload_add_active");
            for (FormPhotoItem.PhotoEntity photoEntity : list) {
                requestBuilder.addFile(photoEntity.getID(), photoEntity.getPath());
            }
            // The upload results replace the image list before the save step serializes
            // suggestion.
            subscribeAble = new ImageUploadTask().load(requestBuilder)
                    .map(resultBeans -> {
                        suggestion.setImageList(resultBeans);
                        return resultBeans;
                    });
        }
        // The save runs only after the upstream emits, so a failed upload skips the save and
        // reaches onFailure.
        Observable<Boolean> save = subscribeAble.flatMap(o -> OpinionExpressRepository.getInstance()
                .saveOpinionExpress(RequestBuilder.forData(JsonUtils.toJson(suggestion))));

        rxHelper.subscribeAndFinish(save, new ResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean resultBean) {
                ToastHelper.showToast("提交成功");
                // The saved bean is posted on RxBus only after the save succeeds.
                RxBus.getInstance().post(suggestion);
                onBackPressed();
            }

            @Override public void onFailure(Throwable throwable) {
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    /**
     * Walks the rows in table order and returns the first non-empty message; null means every
     * validator passed. Each entity is cast to FormItem, and rows without a validator are skipped.
     */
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

    private FormItem.ItemClickListener itemClickListener = new FormItem.ItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // Only the text rows use this listener, so the row is cast to FormTextItem; its title,
            // max length and current text are passed along with request code 2000.
            FormTextItem textItem = (FormTextItem) quickAdapter.getItem(position);
            currentItem = textItem;
            EditContentActivity.startForResult(context, textItem.getTitle(), textItem.getMaxLength(), textItem.getInfo(), 2000);
        }
    };

    /**
     * Returns an error message for an empty title; otherwise it stores the title in suggestion and
     * returns null, so it passes.
     */
    private FormItem.CheckValidator titleCheck = formItem -> {
        String title = ((FormTextItem) formItem).getInfo();
        if (TextUtils.isEmpty(title)) {
            return "标题不可为空！";
        }
        suggestion.setTitle(title);
        return null;
    };

    /**
     * Same rule as titleCheck, but for the content, which it stores into suggestion.
     */
    private FormItem.CheckValidator contentCheck = formItem -> {
        String content = ((FormTextItem) formItem).getInfo();
        if (TextUtils.isEmpty(content)) {
            return "内容不可为空！";
        }
        suggestion.setContent(content);
        return null;
    };

    private FormPhotoItem.PhotoClickListener photoListener = new FormPhotoItem.PhotoClickListener() {
        @Override
        public void onPhotoClick(FormPhotoItem formItem) {
            currentItem = formItem;
            // The picker opens only once the permission is granted, and it is capped at the photo
            // row's getAvailableSize().
            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    MediaPicker.configureMatisse(Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .maxSelectable(formItem.getAvailableSize()));
                }
            });
        }

        @Override
        public void onPhotoPreview(List<String> previewList, int currentPosition) {
            // The cast requires previewList to actually be an ArrayList; the image viewer gets the
            // paths and the starting position.
            ARouter.getInstance().build("/module_common/activity/image_look")
                    .withStringArrayList("list", (ArrayList<String>) previewList)
                    .withInt("position", currentPosition)
                    .navigation();
        }
    };
}
