/*
 * Builds and submits a proposal form. It first loads the proposal types and then the current
 * meeting, and fills a TableView with sections of FormItems, each of which may carry a click
 * action and a check listener. Click actions store the tapped item in currentItem and open an
 * editor, picker, dialog or another screen. Results come back through onActivityResult or a
 * registered Bundle event and are written into that item. On submit, each check listener runs in
 * table order, copying its value into the shared ProposalBean or returning the first error; then
 * the selected photos are uploaded and the bean is saved as JSON.
 */
package com.syneren.module.proposal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.api.task.ImageUploadTask;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.bean.SingleSelectEvent;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.media.MediaPicker;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.common.ui.view.table.FormBuilder;
import com.syneren.lib.common.ui.view.table.TableConfig;
import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.FormSection;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;
import com.syneren.lib.common.ui.view.table.bean.child.FormPhotoItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormRadioGroupItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormTextItem;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.DateUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ListUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.lib.picker.DateTimePickerDialog;
import com.syneren.module.common.bean.Deputy;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.R2;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.MeetBean;
import com.syneren.module.proposal.bean.ProposalBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Route(path = "/module_proposal/fragment/edit")
public class EditProposalFragment extends BaseFragment {

    /**
     * Assigned by the generated view binding; buildSections calls setConfig and setData on it, so
     * it must be bound before the meeting request succeeds.
     */
    @BindView(R2.id.table_view)
    TableView table_view;

    /**
     * Filled by the check listeners during validateForm and by the upload steps in submit. It
     * lives as long as the fragment, so values written during a failed submit attempt stay until
     * they are overwritten.
     */
    private ProposalBean proposal = new ProposalBean();

    private MeetBean meetBean;

    /**
     * Set as a side effect of the first request in retry and read by proposalTypeListener; it
     * stays null until that request emits.
     */
    private SingleSelectEvent typeSelectEvent;

    /**
     * The item tapped most recently; handleDeputyResult and onActivityResult write their results
     * into it, so each click action sets it before opening a screen that returns a result.
     */
    private FormItem currentItem;
    private List<FormSection> sections = new ArrayList<>();
    /**
     * Lead ID from the meeting, passed as filterId to the deputy selection screen.
     */
    private String leadId;

    /**
     * Kept so signTypeChangeListener can show or hide the signature photo row, and so submit can
     * read the radio position and the selected photos.
     */
    private FormRadioGroupItem signTypeItem;
    private FormPhotoItem signPhotoItem;
    private FormPhotoItem imagePhotoItem;

    private boolean deadlinePassed;
    /**
     * Replaced by the meeting's type in buildSections; while it equals 201 the deadline row is
     * hidden.
     */
    private int meetType = 201;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap is consumed by returning true, so it neither submits nor reaches the
        // superclass.
        if (ClickGuard.isRapidClick()) {
            return true;
        }

        int id = item.getItemId();
        if (id == R.id.action_submit) {
            submit();
        }

        // The superclass handler still runs after submit() has started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        // A non-empty "Title" argument replaces the default title; a missing or empty one falls
        // back to it.
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title))
                return title;
        }

        return "添加议案建议";
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_proposal_edit;
    }

    @Override
    public void afterCreateView() {
        setHasOptionsMenu(true);

        // Bundle events posted by the deputy selection screen are routed to handleDeputyResult.
        registe(Bundle.class, bundle -> handleDeputyResult(bundle));

        // retry serves as both the first load and the reload after an error.
        retry();
    }

    private void handleDeputyResult(Bundle bundle) {
        // Only events carrying code 16 are handled; any other Bundle event is ignored.
        if (bundle.getInt("event") == 16) {
            String[] ids = bundle.getStringArray("ids");
            List<Deputy> deputyList = (List<Deputy>) JsonUtils.fromJson(bundle.getString("data"), new TypeToken<List<Deputy>>() {
            }.getType());

            String info = "";
            // With no ids the info text stays empty, and for proposal type 101 deputyValidator
            // then rejects the row. With three ids the text holds the count 3.
            if (ids != null && ids.length > 0) {
                info = String.format("已选%d人", ids.length);
            }
            // The info text and the parsed list are both stored only when the tapped item is a
            // text row.
            if (currentItem instanceof FormTextItem) {
                ((FormTextItem) currentItem).setInfo(info);
                currentItem.setResult(deputyList);
            }
        }
    }

    @Override
    protected void retry() {
        // Two requests are chained: the types request runs first, its result is kept in
        // typeSelectEvent as a side effect, and only the meeting result reaches the success
        // callback.
        Observable<MeetBean> disposable = DeputyService
                .getInstance()
                .getProposalTypes(RequestBuilder.forData(""))
                .flatMap(typeList -> {
                    typeSelectEvent = new SingleSelectEvent(1, typeList);
                    return DeputyService
                            .getInstance()
                            .getMeet(RequestBuilder.forData(""));
                });

        mHttpHelper.request(disposable, data -> {
            meetBean = data;

            // buildSections needs meetBean, so meetBean is assigned first.
            buildSections();

            // The current time in milliseconds is compared with the parsed meeting deadline.
            deadlinePassed = System.currentTimeMillis() > DateUtils.parseMillis(data.getDeadline());

            // Past the deadline, the "议案" type is no longer offered for meet type 101
            List<KeyValue> typeList = typeSelectEvent.getData();
            if (deadlinePassed && typeList != null && data.getMeetType() == 101) {
                // An explicit Iterator is used because calling remove on the list inside a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<KeyValue> iterator = typeList.iterator();
                while (iterator.hasNext()) {
                    KeyValue keyValue = iterator.next();
                    if ("议案".equals(keyValue.getKey()))
                        iterator.remove();
                }
            }

            // The meeting type becomes the default proposal type; proposalTypeValidator overwrites
            // it from the chosen option at submit.
            proposal.setProposalType(data.getMeetType());
            leadId = data.getLeadID();

            mStatusLayoutManager.showContent();
        }, error -> {
            // On failure of either request the error layout is shown, from which retry can be
            // called again.
            mStatusLayoutManager.showError();
        });
    }

    private void buildSections() {
        // Today's date in yyyy-MM-dd format prefills the submit date row.
        String date = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));

        // meetType must be updated here, before the deadline row's isHide flag is evaluated below.
        meetType = meetBean.getMeetType();
        FormSection.newSection()
                .addItem(FormBuilder.item("期间类型").info(meetBean.getMeetTypeVal()).inDefault())
                .addItem(FormBuilder.item("会次").info(meetBean.getMeetVal()).inDefault())
                .addItem(FormBuilder.item("议案截止时间").info(meetBean.getDeadline()).inDefault().isHide(meetType == 201))
                .addTo(sections);

        FormSection.newSection()
                .addItem(FormBuilder.item("提交日期")
                        .info(date)
                        .hint("请选择")
                        .onItemClick(textPickerListener)
                        .onCheck(submitTimeValidator)
                        .inDefault())
                .addTo(sections);

        FormSection.newSection()
                .addItem(FormBuilder.item("属性")
                        .hint("请选择")
                        .onItemClick(proposalTypeListener)
                        .onCheck(proposalTypeValidator)
                        .inDefault())
                .addTo(sections);

        // The title row is created with item type 2, the same type listed in excludeTypes in the
        // table config below.
        FormSection.newSection()
                .addItem(FormBuilder.typedItem("标题", 2)
                        .hint("请输入议案建议的概括标题")
                        .maxLength(100)
                        .onItemClick(textEditListener)
                        .onCheck(titleValidator)
                        .inDefault())
                .addItem(FormBuilder.typedVerticalItem("内容", 5)
                        .hint("请输入")
                        .maxLength(-1)
                        .onItemClick(textEditListener)
                        .onCheck(contentValidator)
                        .inDefault())
                .addTo(sections);

        FormSection.newSection()
                .addItem(FormBuilder.item("领衔人").info(meetBean.getLeadName()).inDefault())
                .addItem(FormBuilder.item("附议人")
                        .hint("请选择")
                        .onItemClick(deputyListener)
                        .onCheck(deputyValidator)
                        .inDefault())
                .addItem(signTypeItem = (FormRadioGroupItem) FormBuilder.radioGroupItem("签名方式", new String[]{"电子签名", "纸质签名"}, signTypeChangeListener)
                        .inIndex(0)
                        .onCheck(signTypeValidator)
                        .inDefault()
                        .hideLine())
                .addItem(signPhotoItem = (FormPhotoItem)FormBuilder.photoItem(getContext(), new ImageBean(FormPhotoItem.defaultAddPath), photoListener)
                        .inDefault()
                        .hide())
                .addTo(sections);

        FormSection.newSection()
                .addItem(FormBuilder.verticalItem("上传图片")
                        .inIndex(0)
                        .inDefault()
                        .hideLine())
                .addItem(imagePhotoItem = FormBuilder
                        .photoItem(getContext(), new ImageBean(FormPhotoItem.defaultAddPath), photoListener)
                        .inDefault())
                .addTo(sections);

        // The config is applied before the data is set.
        table_view.setConfig(new TableConfig(getContext())
                .setEnabled(false)
                .excludeTypes(new int[]{ 2 })
                .padding(16, 16));

        // The sections are flattened into entries; validateForm walks these entries in this order,
        // so the first failing row in display order supplies the error shown.
        table_view.setData(FormBuilder.toEntries(sections));
    }

    private FormItem.OnItemAction deputyListener = (adapter, view, position) -> {
        currentItem = (FormItem) adapter.getItem(position);
        Intent intent = new Intent(mContext, ContainerActivity.class);
        intent.putExtra("fragment_path","/module_active/fragment/person/add");
        Bundle bundle = new Bundle();
        // An earlier selection is passed back so the selection screen can start from it; an empty
        // list is not passed.
        if (currentItem.getResult() != null) {
            ArrayList<Deputy> selectList = (ArrayList<Deputy>) currentItem.getResult();
            if (!ListUtils.isEmpty(selectList))
                bundle.putSerializable("DeputySelectList", selectList);
        }
        // The lead's ID goes in as filterId alongside the module type 12.
        bundle.putString("filterId", leadId);
        bundle.putInt("ModuleType", 12);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    };

    private FormItem.OnItemAction proposalTypeListener = (adapter, view, position) -> {
        FormTextItem item = (FormTextItem) adapter.getItem(position);
        currentItem = item;
        List<KeyValue> selected = (List<KeyValue>) item.getResult();
        // The dialog receives the type list as pruned by retry, plus any earlier selection.
        final SelectDialogFragment dialogFragment = SelectDialogFragment.newInstance(item.getTitle(), typeSelectEvent.getData(), selected, 1);
        dialogFragment.setOnConfirmListener((selectPositions, select) -> {
            // Confirming with nothing selected leaves the row unchanged.
            if (select != null && !select.isEmpty()) {
                KeyValue selected1 = (KeyValue) select.get(0);
                // The key is shown as the row text while the whole selection is kept as the
                // result; proposalTypeValidator later parses the value of its first element.
                item.setInfo(selected1.getKey());
                item.setResult(select);
            }
        });
        dialogFragment.show(getFragmentManager(), "SelectDialog");
    };

    private FormItem.OnItemAction textEditListener = (adapter, view, position) -> {
        FormTextItem item = (FormTextItem) adapter.getItem(position);
        currentItem = item;
        // The current text becomes the starting content, and request code 2000 is what
        // onActivityResult checks before writing the edited text back.
        EditContentActivity.startForResult(mContext, EditProposalFragment.this, item.getTitle(), item.getMaxLength(), item.getInfo(), item.inputLineFeed(), 2000);
    };

    private FormItem.OnItemAction textPickerListener = (adapter, view, position) -> {
        FormTextItem item = (FormTextItem) adapter.getItem(position);
        currentItem = item;
        showPicker(item);
    };

    private FormRadioGroupItem.OnRadioCheckedListener signTypeChangeListener = text -> {
        // Only the second radio label, "纸质签名", shows the signature photo row; choosing the first
        // hides it again.
        if ("纸质签名".equals(text)) {
            signPhotoItem.show();
        } else {
            signPhotoItem.hide();
        }
    };

    private FormPhotoItem.OnPhotoClickListener photoListener = new FormPhotoItem.OnPhotoClickListener() {
        @Override
        public void onPhotoAdd(FormPhotoItem item) {
            // Recorded so that onActivityResult adds the picked images to this photo row.
            currentItem = item;
            pickImage(item);
        }

        @Override
        public void onPhotoPreview(List<String> paths, int position) {
            // The cast needs paths to be an ArrayList at runtime, or it throws ClassCastException.
            ARouter.getInstance()
                    .build("/module_common/activity/image_look")
                    .withStringArrayList("list", (ArrayList<String>) paths)
                    .withInt("position", position)
                    .navigation();
        }
    };

    /**
     * Each validator returns an error message to block submit, or null after copying its row's
     * value into proposal.
     */
    private FormItem.OnCheckListener submitTimeValidator = item -> {
        FormTextItem textItem = (FormTextItem) item;
        if (TextUtils.isEmpty(textItem.getInfo()))
            return "提交日期不可为空！";

        proposal.setProposalSubmitTime(textItem.getInfo());
        return null;
    };

    private FormItem.OnCheckListener proposalTypeValidator = item -> {
        FormTextItem textItem = (FormTextItem) item;
        if (TextUtils.isEmpty(textItem.getInfo()))
            return "属性不可为空！";

        List<KeyValue> result = (List<KeyValue>) item.getResult();

        // The info text is set only in the dialog's confirm handler, together with a non-empty
        // result, so when the info is non-empty, element 0 exists.
        proposal.setProposalType(Integer.parseInt(result.get(0).getValue()));

        return null;
    };

    private FormItem.OnCheckListener deputyValidator = item -> {
        FormTextItem textItem = (FormTextItem) item;
        // The type row comes before the deputy row in the table, so proposalTypeValidator has
        // already set this type during the same validateForm pass.
        if (proposal.getProposalType() == 101) {
            if (TextUtils.isEmpty(textItem.getInfo()))
                return "附议人不可为空！";
        }

        List<Deputy> result = (List<Deputy>) textItem.getResult();
        // With no selection an empty list is stored rather than null.
        if (result == null)
            result = new ArrayList<>();

        proposal.setDeputyList(result);

        return null;
    };

    private FormItem.OnCheckListener titleValidator = item -> {
        FormTextItem textItem = (FormTextItem) item;

        if (TextUtils.isEmpty(textItem.getInfo()))
            return "标题不可为空！";

        proposal.setProposalTitle(textItem.getInfo());
        return null;
    };

    private FormItem.OnCheckListener contentValidator = item -> {
        FormTextItem textItem = (FormTextItem) item;

        if (TextUtils.isEmpty(textItem.getInfo()))
            return "内容不可为空！";

        proposal.setProposalContent(textItem.getInfo());
        return null;
    };

    private FormItem.OnCheckListener signTypeValidator = item -> {
        FormRadioGroupItem radioItem = (FormRadioGroupItem) item;
        // Radio position 1 maps to sign type 201; position 0, or anything else, maps to 101.
        if (radioItem.getRadioPosition() == 1)
            proposal.setProposalSignType(201);
        else
            proposal.setProposalSignType(101);
        return null;
    };

    public void showPicker(FormTextItem item) {
        if (item == null) return;

        // The picker opens at the row's current text, and the chosen date string is written
        // straight back into the row.
        DateTimePickerDialog.newInstance(item.getInfo())
                .setOnDateTimeSelectedListener(new DateTimePickerDialog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String date) {
                        item.setInfo(date);
                    }
                })
                .show(getFragmentManager(), "simpleDialogFragment");
    }

    private void pickImage(FormPhotoItem item) {
        // The image picker is configured only if storage permission is granted; a refusal does
        // nothing.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object granted) {
                        handlePermission((Boolean) granted);
                    }

                    public void handlePermission(Boolean granted) {
                        if (granted) {
                            // maxSelectable uses the row's remaining capacity, so picks cannot
                            // overflow the row.
                            MediaPicker.configureMatisse(Matisse.from(EditProposalFragment.this)
                                    .choose(MimeType.ofImage())
                                    .maxSelectable(item.getAvailableSize()));
                        }
                    }
                });
    }

    private String validateForm() {
        // Returns the first non-empty error; rows checked before it have already written their
        // values into proposal.
        for (TableFormEntity entry : table_view.getData()) {
            FormItem item = ((FormItem) entry);
            FormItem.OnCheckListener checker = item.getOnCheckListener();
            if (checker != null) {
                String error = checker.check(item);
                if (!TextUtils.isEmpty(error))
                    return error;
            }
        }
        return null;
    }

    private void submit() {
        String error = validateForm();
        // A failing check stops submit before any upload or save request is made.
        if (error != null) {
            ToastHelper.showToast(error);
            return;
        }

        // Paper signatures upload the signature photos first, then the attached images
        Observable<Boolean> disposable = Observable.just(signTypeItem.getRadioPosition())
                .flatMap((Function<Integer, ObservableSource<List<ImageBean>>>) integer -> {
                    // Position 0 uploads only the attached images; any other position uploads the
                    // signature photos first.
                    if (integer == 0) {
                        RequestBuilder builder = buildPhotoRequest(imagePhotoItem);
                        // With no photos selected, the image list is set to empty and no upload
                        // request is made.
                        if (builder == null) {
                            proposal.setImgList(new ArrayList<>());
                            return Observable.just(new ArrayList<>());
                        }

                        return new ImageUploadTask()
                                .load(builder)
                                .map(list -> {
                                    proposal.setImgList(list);
                                    return list;
                                });
                    } else {
                        RequestBuilder builder = buildPhotoRequest(signPhotoItem);
                        // With no signature photo, an empty list stands in for the upload result,
                        // so the image step still runs.
                        Observable<List<ImageBean>> signUpload = builder == null
                                ? Observable.<List<ImageBean>>just(new ArrayList<>())
                                : new ImageUploadTask().load(builder);

                        return signUpload
                                .map(list -> {
                                    proposal.setSignPhotoList(list);
                                    return list;
                                })
                                .flatMap(list -> {
                                    RequestBuilder builder1 = buildPhotoRequest(imagePhotoItem);
                                    if (builder1 == null) {
                                        proposal.setImgList(new ArrayList<>());
                                        return Observable.just(new ArrayList<>());
                                    }

                                    return new ImageUploadTask()
                                            .load(builder1)
                                            .map(list1 -> {
                                                proposal.setImgList(list1);
                                                return list1;
                                            });
                                });
                    }
                })
                .flatMap(list -> {
                    // This runs only after the upload steps have set the photo lists, so the
                    // serialized proposal includes them; the bean's JSON is sent as a string under
                    // the "Proposal" key.
                    RequestBuilder builder = RequestBuilder.forData(new JsonParams.Builder()
                                    .put("Proposal", JsonUtils.toJson(proposal))
                                    .build());
                    return DeputyService
                            .getInstance()
                            .saveProposal(builder);
                });

        mHttpHelper.request(disposable, (ValueCallback2<Boolean>) data -> {
            // After a successful save a toast is shown, and the host activity is finished unless
            // the fragment is on the main page.
            ToastHelper.showToast("保存成功");

            if (!isInMainPage()) {
                getActivity().finish();
            }
        });
    }

    private RequestBuilder buildPhotoRequest(FormPhotoItem photoItem) {
        List<FormPhotoItem.Photo> selectedList = photoItem.getSelectedList();
        // Null signals "nothing to upload" to submit, which then skips the upload request.
        if (selectedList.isEmpty())
            return null;

        RequestBuilder builder = RequestBuilder.withTag("upload");
        for (FormPhotoItem.Photo photo : selectedList) {
            // Each file is added under its photo ID with its local path.
            builder.addFile(photo.getID(), photo.getPath());
        }

        return builder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so currentItem keeps its earlier value.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Photo results are applied for any request code whenever the last tapped item is a photo
        // row.
        if (currentItem instanceof FormPhotoItem) {
            List<FormPhotoItem.Photo> photoList = MediaPicker.getPhotoItems(requestCode, resultCode, data);
            ((FormPhotoItem) currentItem).addAllImage(photoList);
        }

        // Text results are applied only for request code 2000, the code used by textEditListener.
        if (requestCode == 2000 && currentItem instanceof FormTextItem) {
            String text = EditContentActivity.getContent(data);
            ((FormTextItem) currentItem).setInfo(text);
        }
    }
}
