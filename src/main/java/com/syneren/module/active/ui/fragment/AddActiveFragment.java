/*
 * Lets the user fill in and submit a new activity. A config request runs first, and its result
 * decides which form rows appear and which fields are required. Text, date and selection rows are
 * filled through an editor screen, a date picker and list dialogs. Photo rows are filled through
 * media pickers, whose results come back through onActivityResult to the row stored in
 * currentItem. On submit, each row's check listener validates it and copies its value into
 * activeInfo. Then the cover upload, the attachment upload and the save request run in that order
 * as one Rx chain.
 */
package com.syneren.module.active.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.api.task.ImageUploadTask;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.media.MediaPicker;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.common.ui.view.table.FormItemFactory;
import com.syneren.lib.common.ui.view.table.TableStyle;
import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.FormSection;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;
import com.syneren.lib.common.ui.view.table.bean.child.FormPhotoItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormSwitchItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormTextItem;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.DateUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;
import com.syneren.lib.picker.DateTimePickerDialog;
import com.syneren.module.active.ActiveModuleResources;
import com.syneren.module.active.R2;
import com.syneren.module.active.api.request.ActivityConfigRequest;
import com.syneren.module.active.api.request.SaveActivityRequest;
import com.syneren.module.active.api.request.UnitTypeListRequest;
import com.syneren.module.active.bean.ActiveConfigBean;
import com.syneren.module.active.bean.ActiveInfoBean;
import com.syneren.module.active.bean.ActivityAggrNoticeConfigAM;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@Route(path = "/module_active/fragment/add")
public class AddActiveFragment extends BaseFragment {

    /**
     * Holds the flattened rows built from sections; validateForm walks this list, not sections, so
     * only rows passed to setData are checked.
     */
    @BindView(R2.id.table_view)
    TableView table_view;

    /**
     * Stays null until the config request succeeds; retry treats null as "not loaded yet", and
     * unitValidator, typeValidator and both selection dialogs read it without a null check.
     */
    private ActiveConfigBean activeConfig;
    /**
     * Cached option lists for the unit and type dialogs; null means the list must still be
     * fetched, and it stays null after a failed fetch so the next tap tries again.
     */
    private List<KeyValueBean> unitList;
    private List<KeyValueBean> typeList;

    /**
     * Assigned while the photo sections are built; submit reads their selections to decide what to
     * upload.
     */
    private FormPhotoItem coverPhotoItem;
    private FormPhotoItem attachmentPhotoItem;

    /**
     * Rows are only ever appended here and never cleared, so the form must be built just once; the
     * activeConfig null check in retry ensures this.
     */
    protected List<FormSection> sections = new ArrayList<>();
    /**
     * The payload sent by saveActive; validators and the upload steps write into it, so it is
     * complete only after validateForm and the uploads have run.
     */
    protected ActiveInfoBean activeInfo = new ActiveInfoBean();
    protected ActivityAggrNoticeConfigAM noticeConfig = new ActivityAggrNoticeConfigAM();
    /**
     * The row whose editor or picker was opened last; onActivityResult writes the returned text or
     * photos into it, so each click listener must set it before launching anything.
     */
    protected FormItem currentItem;

    /**
     * Opens the full-screen text editor with request code 2000; the edited text comes back through
     * onActivityResult, which matches that code before writing into currentItem.
     */
    private FormItem.OnItemClickListener editContentListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem item = (FormTextItem) adapter.getItem(position);
            currentItem = item;
            EditContentActivity.startForResultWithLineFeed(getContext(),
                        item.getTitle(), item.getMaxLength(),
                        item.getInfo(), item.inputLineFeed(), 2000);
        }
    };

    /**
     * Text rows that open a date-time picker; the picked value is written straight into the row by
     * showDatePicker.
     */
    private FormItem.OnItemClickListener datePickerListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem item = (FormTextItem) adapter.getItem(position);
            currentItem = item;
            showDatePicker(item);
        }
    };

    /**
     * Keeps the switch's result in step with its checked state.
     */
    private FormSwitchItem.OnCheckedChangeListener noticeSwitchListener = new FormSwitchItem.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(FormSwitchItem item, CompoundButton buttonView, boolean isChecked) {
            item.setResult(isChecked);
        }
    };

    /**
     * Unit and type rows open selection dialogs; the option list is fetched the first time a row
     * is tapped.
     */
    private FormItem.OnItemClickListener unitClickListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem item = (FormTextItem) adapter.getItem(position);
            currentItem = item;
            showUnitDialog(item);
        }
    };

    private FormItem.OnItemClickListener typeClickListener = new FormItem.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            FormTextItem item = (FormTextItem) adapter.getItem(position);
            currentItem = item;
            showTypeDialog(item);
        }
    };

    /**
     * Attachment photos are added through Matisse; previewing opens the shared image viewer at the
     * tapped position. The cast assumes the list passed in is an ArrayList.
     */
    private FormPhotoItem.OnPhotoListener attachmentPhotoListener = new FormPhotoItem.OnPhotoListener() {
        @Override
        public void onAdd(FormPhotoItem item) {
            currentItem = item;
            openMatisse(item);
        }

        @Override
        public void onPreview(List<String> urls, int position) {
            ARouter.getInstance()
                    .build("/module_common/activity/image_look")
                    .withStringArrayList("list", (ArrayList<String>) urls)
                    .withInt("position", position)
                    .navigation();
        }
    };

    /**
     * The cover row uses PictureSelector instead of Matisse, but previews the same way.
     */
    private FormPhotoItem.OnPhotoListener coverPhotoListener = new FormPhotoItem.OnPhotoListener() {
        @Override
        public void onAdd(FormPhotoItem item) {
            currentItem = item;
            openPictureSelector(item);
        }

        @Override
        public void onPreview(List<String> urls, int position) {
            ARouter.getInstance()
                    .build("/module_common/activity/image_look")
                    .withStringArrayList("list", (ArrayList<String>) urls)
                    .withInt("position", position)
                    .navigation();
        }
    };

    /**
     * Each check listener returns an error message to stop submission, or null to pass; the value
     * is copied into activeInfo only after the check passes.
     */
    private FormItem.OnCheckListener titleValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            if (TextUtils.isEmpty(i.getInfo())) {
                return "活动主题不可为空！";
            }
            activeInfo.setActivityName(i.getInfo());
            return null;
        }
    };

    /**
     * The address is optional, so it is always copied, even when empty.
     */
    private FormItem.OnCheckListener addressValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            activeInfo.setAddress(i.getInfo());
            return null;
        }
    };

    private FormItem.OnCheckListener contentValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            if (TextUtils.isEmpty(i.getInfo())) {
                return "内容不可为空！";
            }
            activeInfo.setContent(i.getInfo());
            return null;
        }
    };

    /**
     * The same picked string is stored as both the start time and its display string.
     */
    private FormItem.OnCheckListener startTimeValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            if (TextUtils.isEmpty(i.getInfo())) {
                return "开始时间不可为空！";
            }
            activeInfo.setStartTime(i.getInfo());
            activeInfo.setStartTimeStr(i.getInfo());
            return null;
        }
    };

    /**
     * Reads the start time back from activeInfo, so it relies on startTimeValidator having run
     * first; the start row comes earlier in the form order. Only start > end is rejected, so the
     * same minute for both passes.
     */
    private FormItem.OnCheckListener endTimeValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            if (TextUtils.isEmpty(i.getInfo())) {
                return "结束时间不可为空！";
            }
            activeInfo.setEndTime(i.getInfo());
            activeInfo.setEndTimeStr(i.getInfo());
            long startTimeMillis = DateUtils.parseMillis(activeInfo.getStartTimeStr());
            long endTimeMillis = DateUtils.parseMillis(activeInfo.getEndTimeStr());
            if (startTimeMillis > endTimeMillis) {
                return "结束时间必须大于开始时间！";
            }
            return null;
        }
    };

    /**
     * An empty unit blocks submission only when the config marks it required. The selected beans
     * become a list of their values, while the joined display text is kept as the unit name. For
     * example, beans A→1 and B→2 give the list ["1","2"] and the name "A,B".
     */
    private FormItem.OnCheckListener unitValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            if (TextUtils.isEmpty(i.getInfo()) && activeConfig.isUnitRequired()) {
                return "组织单位不可为空！";
            }

            List<KeyValueBean> data = (List<KeyValueBean>) i.getResult();
            if (data != null) {
                List<String> result = new ArrayList<>();
                for (KeyValueBean bean : data) {
                    result.add(bean.getValue());
                }
                activeInfo.setActivityUnitList(result);
                activeInfo.setActivityUnit(i.getInfo());
            } else {
                activeInfo.setActivityUnitList(null);
                activeInfo.setActivityUnit(null);
            }
            return null;
        }
    };

    /**
     * Same mapping as the unit check, applied to the activity type and its own required flag.
     */
    private FormItem.OnCheckListener typeValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormTextItem i = (FormTextItem) item;
            if (activeConfig.isTypeRequired() && TextUtils.isEmpty(i.getInfo())) {
                return "类型不可为空！";
            }
            List<KeyValueBean> data = (List<KeyValueBean>) i.getResult();
            if (data != null) {
                List<String> result = new ArrayList<>();
                for (KeyValueBean bean : data) {
                    result.add(bean.getValue());
                }
                activeInfo.setActivityTypeList(result);
                activeInfo.setActivityType(i.getInfo());
            } else {
                activeInfo.setActivityTypeList(null);
                activeInfo.setActivityType(null);
            }
            return null;
        }
    };


    /**
     * The on-flag comes from the server config and the user's choice from the switch; both go into
     * activeInfo's notice config.
     */
    private FormItem.OnCheckListener noticeValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormSwitchItem i = (FormSwitchItem) item;
            boolean isChecked = i.isChecked();
            activeInfo.getAggrNoticeConfig().isNoticeOn = activeConfig.getAggrNoticeConfig().isNoticeOn;
            activeInfo.getAggrNoticeConfig().isNotice = isChecked;
            return null;
        }
    };

    /**
     * Same pattern as the notice switch, for the must-read flag.
     */
    private FormItem.OnCheckListener toDoValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormSwitchItem i = (FormSwitchItem) item;
            boolean isChecked = i.isChecked();
            activeInfo.getAggrNoticeConfig().isToDoOn = activeConfig.getAggrNoticeConfig().isToDoOn;
            activeInfo.getAggrNoticeConfig().isToDo = isChecked;
            return null;
        }
    };

    /**
     * A cover is mandatory; both a null selection list and an empty one fail.
     */
    private FormItem.OnCheckListener coverValidator = new FormItem.OnCheckListener() {
        @Override
        public String onCheck(FormItem item) {
            FormPhotoItem i = (FormPhotoItem) item;
            if (i.getSelectedList() == null || i.getSelectedList().isEmpty()) {
                return "请添加封面图片！";
            }
            return null;
        }
    };

    @Override
    protected int contentLayoutId() {
        return ActiveModuleResources.layout.module_active_fragment_add_active;
    }

    /**
     * Shown by the base class while requests run.
     */
    @Override
    protected Dialog createLoadingDialog() {
        return new LoadingDialog.Builder(getContext()).setMessage("处理中...").create();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(ActiveModuleResources.menu.menu_submit, menu);
    }

    /**
     * Rapid repeat taps are consumed by returning true, which stops a double submit; normal taps
     * still reach super after submit is called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (ClickGuard.isRapidClick()) {
            return true;
        }

        if (item.getItemId() == ActiveModuleResources.id.action_submit) {
            submit();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The caller can override the title through the "Title" argument; a missing or empty value
     * falls back to the default.
     */
    @Override
    public String getTitle() {
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "添加";
    }

    /**
     * The menu must be enabled for the submit action to appear; retry then starts the config load.
     */
    @Override
    public void afterCreateView() {
        setHasOptionsMenu(true);
        retry();
    }

    /**
     * Does nothing once config is loaded. On success it sets start and end to the current minute,
     * takes the notice flags from the config, builds the form and shows it. On failure it resets
     * config to null and shows the error state, so a later call loads again.
     */
    @Override
    protected void retry() {
        if (activeConfig == null) {
            RequestBuilder params = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"));
            Observable<ActiveConfigBean> observable = new ActivityConfigRequest().load(params);

            mHttpHelper.subscribe(observable, config -> {
                activeConfig = config;

                // Start and end both default to now, so the end-after-start check passes unless
                // the user picks times.
                String dateStr = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                activeInfo.setStartTime(dateStr);
                activeInfo.setStartTimeStr(dateStr);
                activeInfo.setEndTime(dateStr);
                activeInfo.setEndTimeStr(dateStr);
                activeInfo.setAggrNoticeConfig(activeConfig.getAggrNoticeConfig());

                buildForm();
                mStatusLayoutManager.showContent();
            }, e -> {
                activeConfig = null;
                mStatusLayoutManager.showError();
            });
        }
    }

    /**
     * Info rows must be added first, because buildPhotoSections is the step that pushes all
     * sections to table_view.
     */
    protected void buildForm() {

        buildInfoSections();
        buildPhotoSections();
    }

    /**
     * Each row is seeded from activeInfo, so a subclass that fills activeInfo before building can
     * show existing values.
     */
    protected void buildInfoSections() {
        FormSection.newSection()
                .addItem(
                        FormItemFactory.inputItem("主题", 2)
                                .info(activeInfo.getActivityName())
                                .hint("请输入活动相关的概括标题")
                                .maxLength(200)
                                .onItemClickListener(editContentListener)
                                .onCheckListener(titleValidator)
                                .build()
                )
                .addItem(
                        FormItemFactory.inputItem("地点", 2)
                                .info(activeInfo.getAddress())
                                .hint("请输入活动举办的地址")
                                .maxLength(200)
                                .onItemClickListener(editContentListener)
                                .onCheckListener(addressValidator)
                                .build()
                )
                .addItem(
                        FormItemFactory.textAreaItem("内容", 5)
                                .info(activeInfo.getContent())
                                .hint("请输入")
                                .maxLength(-1)
                                .onItemClickListener(editContentListener)
                                .onCheckListener(contentValidator)
                                .build()
                )
                .addTo(sections);

        // The start row must stay before the end row, because endTimeValidator reads the start
        // value that startTimeValidator stored.
        FormSection.newSection()
                .addItem(FormItemFactory.selectItem("开始时间")
                        .info(activeInfo.getStartTimeStr())
                        .hint("请选择")
                        .onItemClickListener(datePickerListener)
                        .onCheckListener(startTimeValidator)
                        .build())
                .addItem(FormItemFactory.selectItem("结束时间")
                        .info(activeInfo.getEndTimeStr())
                        .hint("请选择")
                        .onItemClickListener(datePickerListener)
                        .onCheckListener(endTimeValidator)
                        .build())
                .addTo(sections);

        // Rows are seeded with the previous selection as KeyValueBeans, so the dialog opens with
        // those options already selected.
        FormSection.newSection()
                .addItem(FormItemFactory.selectItem("组织单位")
                        .info(activeInfo.getActivityUnit())
                        .hint("请选择")
                        .result(KeyValueBean.ofValues(activeInfo.getActivityUnitList()))
                        .onItemClickListener(unitClickListener)
                        .onCheckListener(unitValidator)
                        .build())
                .addItem(FormItemFactory.selectItem("类型")
                        .info(activeInfo.getActivityType())
                        .hint("请选择")
                        .result(KeyValueBean.ofValues(activeInfo.getActivityTypeList()))
                        .onItemClickListener(typeClickListener)
                        .onCheckListener(typeValidator)
                        .build())
                .addTo(sections);
    }

    /**
     * Adds the notice, attachment and cover sections, then sets the style and hands all sections
     * to the table; the notice section is added even when both switches are off.
     */
    private void buildPhotoSections() {
        // Notice
        FormSection noticeSection = FormSection.newSection();
        if (isNoticeEnabled()) {
            noticeSection.addItem(FormItemFactory.switchItem("推送通知", activeInfo.getAggrNoticeConfig().isNotice)
                    .onCheckListener(noticeValidator)
                    .build());
        }
        if (isToDoEnabled()) {
            noticeSection.addItem(FormItemFactory.switchItem("必读", activeInfo.getAggrNoticeConfig().isToDo)
                    .onCheckListener(toDoValidator)
                    .build());
        }
        noticeSection.addTo(sections);

        FormSection.newSection()
                .addItem(FormItemFactory.titleItem("上传图片")
                        .style(0)
                        .build()
                        .hideLine())
                .addItem(attachmentPhotoItem = FormItemFactory.photoItem(
                        getContext(), new ImageBean(FormPhotoItem.defaultAddPath), attachmentPhotoListener)
                        .images(activeInfo.getAttachmentList())
                        .build())
                .addTo(sections);

        FormSection.newSection()
                .addItem(FormItemFactory.titleItem("上传封面")
                        .style(0)
                        .build()
                        .hideLine())
                .addItem(coverPhotoItem = FormItemFactory.photoItem(
                        getContext(), new ImageBean(FormPhotoItem.defaultAddPath), coverPhotoListener)
                        .image(new ImageBean(activeInfo.getCoverImgID(), activeInfo.getCover()))
                        .maxCount(1)
                        .build())
                .addTo(sections);

        table_view.setStyle(
                new TableStyle(getContext())
                        .divider(false)
                        .hiddenDividerTypes(new int[]{2})
                        .padding(16, 16));

        // Flattens every section into one row list; this is the list validateForm later checks.
        table_view.setData(FormItemFactory.toItems(sections));
    }

    /**
     * False when the config has no notice settings, so the switch rows are left out.
     */
    protected boolean isNoticeEnabled() {
        return activeInfo.getAggrNoticeConfig() != null && activeInfo.getAggrNoticeConfig().isNoticeOn;
    }

    protected boolean isToDoEnabled() {
        return activeInfo.getAggrNoticeConfig() != null && activeInfo.getAggrNoticeConfig().isToDoOn;
    }

    /**
     * The picker opens at the row's current value, and the chosen string replaces the row text;
     * validation reads it later.
     */
    public void showDatePicker(final FormTextItem item) {
        if (item == null) return;

        DateTimePickerDialog.newInstance(item.getInfo(), true)
                .setOnDateTimeSelectedListener(new DateTimePickerDialog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String dateTime) {
                        item.setInfo(dateTime);
                    }
                })
                .showDialog(getFragmentManager(), "simpleDialogFragment");
    }

    /**
     * Works in two passes. With no cached list it fetches units (UnitType 1); on success it caches
     * them and calls itself again, and the second pass opens the dialog. A failure only shows a
     * toast.
     */
    private void showUnitDialog(final FormTextItem item) {
        ResultCallback<List<KeyValueBean>> callback = new ResultCallback<List<KeyValueBean>>() {
            @Override
            public void onSuccess(List<KeyValueBean> data) {
                unitList = data;
                showUnitDialog(item);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        };

        if (unitList == null) {
            RequestBuilder builder = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
                    .addParam("DataParamString", new JsonParams.Builder()
                            .put("UnitType", 1)
                            .put("IsAll", false)
                            .build());

            mHttpHelper.request(new UnitTypeListRequest(), builder, callback);
        } else {
            List result = (List) item.getResult();

            final SelectDialogFragment dialog = SelectDialogFragment.newInstance(
                    item.getTitle(),
                    unitList,
                    result,
                    activeConfig.getUnitSelectionType() == 1 ? 1 : -1);
            dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(Set<Integer> selected, List data) {
                    // An empty confirmation leaves the row unchanged, so the dialog cannot clear
                    // an existing choice.
                    if (data == null || data.isEmpty()) return;

                    // Joins the option texts with commas and trims the trailing one. For example,
                    // "A" and "B" give "A,B," and then "A,B".
                    String result = "";
                    for (KeyValueBean bean : (List<KeyValueBean>) data) {
                        result += bean.getText() + ",";
                    }
                    if (result.endsWith(",")) {
                        result = result.substring(0, result.length() - 1);
                    }
                    item.setInfo(result);
                    item.setResult(data);
                }
            });
            dialog.showDialog(getFragmentManager(), "SelectDialog");
        }
    }

    /**
     * Mirrors showUnitDialog, fetching with UnitType 2 and caching into typeList.
     */
    private void showTypeDialog(final FormTextItem item) {
        ResultCallback<List<KeyValueBean>> callback = new ResultCallback<List<KeyValueBean>>() {
            @Override
            public void onSuccess(List<KeyValueBean> data) {
                typeList = data;
                showTypeDialog(item);
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        };

        if (typeList == null) {
            RequestBuilder builder = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
                    .addParam("DataParamString", new JsonParams.Builder()
                            .put("UnitType", 2)
                            .put("IsAll", false)
                            .build());

            mHttpHelper.request(new UnitTypeListRequest(), builder, callback);
        } else {
            List result = (List) item.getResult();

            final SelectDialogFragment dialog = SelectDialogFragment.newInstance(
                    item.getTitle(),
                    typeList,
                    result,
                    activeConfig.getTypeSelectionType() == 1 ? 1 : -1);
            dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(Set<Integer> selected, List data) {
                    if (data == null || data.isEmpty()) return;

                    String result = "";
                    for (KeyValueBean bean : (List<KeyValueBean>) data) {
                        result += bean.getText() + ",";
                    }
                    if (result.endsWith(",")) {
                        result = result.substring(0, result.length() - 1);
                    }
                    item.setInfo(result);
                    item.setResult(data);
                }
            });
            dialog.showDialog(getFragmentManager(), "SelectDialog");
        }
    }

    /**
     * Needs storage permission first; if it is granted, Matisse opens limited to the row's
     * remaining capacity. If it is denied, nothing happens. Picked images arrive in
     * onActivityResult.
     */
    private void openMatisse(final FormPhotoItem item) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean can) {
                        if (can) {
                            MediaPicker.configureMatisse(Matisse.from(AddActiveFragment.this)
                                    .choose(MimeType.ofImage())
                                    .maxSelectable(item.getAvailableSize()));
                        }
                    }
                });
    }

    /**
     * Same flow as openMatisse, using PictureSelector for the single-image cover row.
     */
    private void openPictureSelector(final FormPhotoItem item) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean can) {
                        if (can) {
                            MediaPicker.configurePicker(PictureSelector.create(AddActiveFragment.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(item.getAvailableSize()));
                        }
                    }
                });
    }

    /**
     * Results that are not OK are ignored. Photo results are routed by the type of currentItem,
     * while edited text is routed by request code 2000.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Any OK result is read as photos whenever the current row is a photo row, whatever the
        // request code.
        if (currentItem instanceof FormPhotoItem) {
            List<FormPhotoItem.Photo> result = MediaPicker.getPhotoItems(requestCode, resultCode, data);
            ((FormPhotoItem) currentItem).addAllImage(result);
        }

        if (requestCode == 2000) {
            if (currentItem instanceof FormTextItem) {
                String result = EditContentActivity.getResultText(data);
                ((FormTextItem) currentItem).setInfo(result);
            }
        }
    }

    /**
     * Checks rows in display order and returns the first error message. Checks that already passed
     * have written into activeInfo, and rows without a check listener are skipped. Every table
     * entry is cast to FormItem.
     */
    protected String validateForm() {
        for (TableFormEntity tableItem : table_view.getData()) {
            FormItem item = (FormItem) tableItem;
            FormItem.OnCheckListener validator = item.getOnCheckListener();
            if (validator != null) {
                String msg = validator.onCheck(item);
                if (!TextUtils.isEmpty(msg)) {
                    return msg;
                }
            }
        }

        return null;
    }

    /**
     * Validation fills activeInfo before anything is sent. Then just(0) seeds a chain: cover
     * upload, attachment upload, save. The steps run in order, and a failure at any step skips the
     * rest and goes to onFailure.
     */
    private void submit() {
        String msg;
        if ((msg = validateForm()) != null) {
            ToastUtils.showShort(msg);
            return;
        }

        Observable observable = Observable.just(0);

        // Upload cover
        observable = observable.flatMap(new Function<Integer, ObservableSource<List<ImageBean>>>() {
            @Override
            public ObservableSource<List<ImageBean>> apply(Integer integer) {
                // With no cover selected, the cover ID is set to the fixed all-zero ID and the URL
                // to empty, and an empty list is passed on so the chain continues.
                RequestBuilder params = buildUploadParams(coverPhotoItem);
                if (params == null) {
                    activeInfo.setCoverImgID("00000000-0000-0000-0000-000000000000");
                    activeInfo.setCover("");
                    return Observable.just(new ArrayList<ImageBean>());
                }
                ImageUploadTask task = new ImageUploadTask();
                return task.load(params).map(new Function<List<ImageBean>, List<ImageBean>>() {
                    @Override
                    public List<ImageBean> apply(List<ImageBean> result) {
                        // Only the first uploaded image is used, which matches the cover's limit
                        // of one.
                        ImageBean imageBean = result.get(0);
                        activeInfo.setCoverImgID(imageBean.getDocumentID());
                        activeInfo.setCover(imageBean.getUrl());
                        return result;
                    }
                });
            }
        });

        // Upload attachments
        observable = observable.flatMap(new Function<List<ImageBean>, ObservableSource<List<ImageBean>>>() {
            @Override
            public ObservableSource<List<ImageBean>> apply(List<ImageBean> result) {
                // With no attachments, the list in activeInfo is cleared; otherwise a second,
                // fresh builder is made for the upload, and the returned images replace the
                // attachment list.
                if (buildUploadParams(attachmentPhotoItem) == null) {
                    activeInfo.setAttachmentList(null);
                    return Observable.just(new ArrayList<ImageBean>());
                }
                ImageUploadTask task = new ImageUploadTask();
                return task.load(buildUploadParams(attachmentPhotoItem))
                        .map(new Function<List<ImageBean>, List<ImageBean>>() {
                            @Override
                            public List<ImageBean> apply(List<ImageBean> result) {
                                activeInfo.setAttachmentList(result);
                                return result;
                            }
                        });
            }
        });

        // Save the activity
        observable = observable.flatMap(new Function<List<ImageBean>, ObservableSource<Boolean>>() {
            // The upload results are not needed here; the save request reads everything it needs
            // from activeInfo.
            @Override
            public ObservableSource<Boolean> apply(List<ImageBean> result) {
                return saveActive();
            }
        });

        // Request
        mHttpHelper.execute(observable, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // On success the saved activeInfo is posted on RxBus for other screens. The host
                // activity is closed unless this fragment is shown in the main page.
                ToastHelper.showToast("保存成功");
                RxBus.getInstance().post(activeInfo);
                if (!isInMainPage()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Sends activeInfo as JSON together with the stored token; it is protected so a subclass can
     * send a different request.
     */
    protected ObservableSource<Boolean> saveActive() {
        RequestBuilder builder = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
                .addParam("DataParamString", JsonUtils.toJson(activeInfo));
        return new SaveActivityRequest().load(builder);
    }

    /**
     * Returns null when nothing is selected, which the upload steps treat as "skip". Otherwise
     * each selected photo is added as a file keyed by its ID, under the "upload_add_active" tag.
     */
    private RequestBuilder buildUploadParams(FormPhotoItem imageItem) {
        List<FormPhotoItem.Photo> selected = imageItem.getSelectedList();
        if (selected.isEmpty()) return null;

        RequestBuilder builder = RequestBuilder.withTag("upload_add_active");
        for (FormPhotoItem.Photo item : selected) {
            builder.addFile(item.getID(), item.getPath());
        }

        return builder;
    }

}
