/*
 * Shows an activity's deputies with their attendance status and lets an administrator change the
 * status for one or several of them. Statistics from loadStatistics become four count tabs.
 * Choosing a tab, a menu status or a search keyword updates the attendStatus and keyword fields,
 * and loadList sends these with activityId to fetch the page. Checked rows or a tapped status
 * badge fill selectedIds and open AttendanceStatusDialog. The dialog's saved choice comes back as
 * a Bundle with event 16, and handleEvent submits it for selectedIds, then reloads both the list
 * and the counts.
 */
package com.syneren.module.active.ui.attendance;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.active.R;
import com.syneren.module.active.api.request.AddAttendStatusRequest;
import com.syneren.module.active.api.request.DeputyListRequest;
import com.syneren.module.active.api.request.DeputyStatisticRequest;
import com.syneren.module.active.bean.DeputyAttendance;
import com.syneren.module.active.bean.GetActivityDeputyStatisticBean;
import com.syneren.module.active.bean.TabEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/module_active/fragment/attendance/admin")
public class AdminAttendanceFragment extends BaseListFragment<DeputyAttendance> {

    /**
     * Filled by the generated ARouter injector from the "ID" argument; it keeps the empty default
     * until that injection runs.
     */
    @Autowired(name = "ID")
    String activityId = "";

    @BindView(R.id.ctl)
    CommonTabLayout ctl;
    CheckBox selectAllCheckBox;
    TextView numText;
    TextView statusText;
    EditText searchEdit;
    Button confirmButton;

    String keyword = "";
    /**
     * Status filter sent with every list request; 0 means the whole list, and both the tabs and
     * the popup menu set it.
     */
    int attendStatus = 0;

    /**
     * IDs picked for the next status change; written just before the dialog opens and read by
     * handleEvent when the dialog reports back.
     */
    List<String> selectedIds;

    BaseQuickAdapter<DeputyAttendance, BaseViewHolder> attendanceAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_active_admin_attendance;
    }

    /**
     * Rebuilds the tab data and its listener each time statistics arrive. The number given to each
     * entry matches the menu's code for the same label (已签 is 2, 未签 is 1), so it differs from the
     * tab position for the second and third tabs.
     */
    private void updateStatisticTabs(GetActivityDeputyStatisticBean bean) {
        ArrayList whiteTabs = new ArrayList<>();
        whiteTabs.add(new TabEntity("全部(" + bean.getAllCount() + "人)", 0));
        whiteTabs.add(new TabEntity("已签(" + bean.getSignedCount() + "人)", 2));
        whiteTabs.add(new TabEntity("未签(" + bean.getUnSignCount() + "人)", 1));
        whiteTabs.add(new TabEntity("请假(" + bean.getLeaveCount() + "人)", 3));

        ctl.setTabData(whiteTabs);
        ctl.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The filter is taken from the tapped entry rather than from position, and the
                // reload goes through requestData, which ignores its offset and limit.
                TabEntity entity = (TabEntity) whiteTabs.get(position);
                attendStatus = entity.attendStatus;
                requestData(0, 0);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void handleEvent(Bundle bundle) {
        // Only event 16, which the dialog's save button posts, is handled; any other Bundle
        // delivered here is ignored.
        if (bundle.getInt("event") != 16) return;

        int statusId = bundle.getInt("status", 0);
        String status = bundle.getString("statusStr");
        String remark = bundle.getString("content");

        // The inner JSON holds the chosen status, the remark and the selected IDs; it is then
        // embedded as a string value under ActivityDeputyAttendanceAM in the outer request body.
        String json = new JsonParams.Builder()
                .put("AttendStatus", statusId)
                .put("Remark", remark)
                .put("ActivityDeputyIDList", selectedIds)
                .build();
        RequestBuilder builder = RequestBuilder
                .forData(new JsonParams.Builder().put("ActivityDeputyAttendanceAM", json).build());
        // When the result arrives, the list and the tab counts are both refreshed, since the
        // change moves deputies between statuses. Unchecking select-all, if it was checked, makes
        // its listener clear every loaded row's flag.
        mHttpHelper.request(new AddAttendStatusRequest().load(builder), (ValueCallback2<Boolean>) result -> {
            loadList();
            loadStatistics();
            //clear checkbox
            selectAllCheckBox.setChecked(false);
        });
    }

    private void showStatusMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(mContext, v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.module_active_pop_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //0=全部,1=未签,2=已签,3=请假,4=弄虚作假
                switch (item.getTitle().toString()) {
                    // Matches on the item's title text, so these labels must equal the menu
                    // resource's titles; an unmatched title leaves attendStatus unchanged and
                    // getData still runs.
                    case "所有":
                        attendStatus = 0;
                        break;
                    case "未签":
                        attendStatus = 1;
                        break;
                    case "已签":
                        attendStatus = 2;
                        break;
                    case "请假":
                        attendStatus = 3;
                        break;
                    case "弄虚作假":
                        attendStatus = 4;
                        break;
                }
                getData();
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Sends the current activityId, keyword and attendStatus, so callers must set those fields
     * before calling; the returned page is handed to setPage.
     */
    private void loadList() {
        String json = new JsonParams.Builder().put("ActivityID", activityId).put("Keyword", keyword)
                .put("AttendStatus", attendStatus).build();
        mHttpHelper.requestPage(new DeputyListRequest().load(RequestBuilder.forData(json)), (ValueCallback2<Pager<DeputyAttendance>>) this::setPage);
    }

    /**
     * Offset and limit are not passed on; every load sends only the filter fields built in
     * loadList.
     */
    @Override
    protected void requestData(long offset, int limit) {
        loadList();
    }

    @Override
    public String getTitle() {
        return "活动考勤";
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_active_item_admin_attendance;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Counts are requested right away, separately from the list load.
        loadStatistics();
        // ADJUST_PAN shifts the window so the focused search box stays above the keyboard instead
        // of resizing the layout.
        mActivity2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // These views are looked up by id here; only ctl is bound through the generated
        // ButterKnife binding.
        statusText = findViewById(R.id.tv_status);
        selectAllCheckBox = findViewById(R.id.checkBox);
        numText = findViewById(R.id.tv_num);
        confirmButton = findViewById(R.id.btn_ok);
        searchEdit = findViewById(R.id.et_search);
        searchEdit.setHint("姓名");
        selectAllCheckBox.setVisibility(View.VISIBLE);
        confirmButton.setText("修改考勤");

        attendanceAdapter = getAdapter();

        addDivider();

        /* 整体选择和点击事件 */
        com.jakewharton.rxbinding3.view.RxView.clicks(confirmButton).throttleFirst(2L, TimeUnit.SECONDS)
                .flatMap(click -> Observable.fromIterable(attendanceAdapter.getData())
                        .filter(DeputyAttendance::isChecked)
                        .map(DeputyAttendance::getID)
                        .toList().toObservable())
                .as(bindLifecycle())
                .subscribe(selected -> {
                    // throttleFirst drops further taps for two seconds after an accepted one, and
                    // the flatMap gathers the IDs of checked rows in adapter order. An empty list
                    // means nothing is selected, so only the toast appears.
                    if (selected.size() > 0) {
                        selectedIds = selected;
                        AttendanceStatusDialog.newInstance().show(getFragmentManager(), "dialog");
                    } else {
                        ToastHelper.showToast("请先选择考勤代表");
                    }
                });

        com.jakewharton.rxbinding3.widget.RxCompoundButton.checkedChanges(selectAllCheckBox)
                .flatMap(checked -> Observable.fromIterable(attendanceAdapter.getData())
                        .map(item -> {
                            // checkedChanges also emits the box's current state on subscription,
                            // so all loaded rows are set to that state at start. Each later toggle
                            // sets every row to the new state, and a single notifyDataSetChanged
                            // redraws them.
                            item.setChecked(checked);
                            return item;
                        }).toList().toObservable())
                .as(bindLifecycle())
                .subscribe(v -> {
                    attendanceAdapter.notifyDataSetChanged();
                });

        statusText.setOnClickListener(AdminAttendanceFragment.this::showStatusMenu);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search action and a hardware Enter read the trimmed text into keyword.
                // For Enter, only ACTION_UP is handled, so one key press triggers one search
                // rather than two.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    performSearch(v, keyword);
                    return true;
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() != KeyEvent.ACTION_UP) return false;
                    keyword = searchEdit.getText().toString().trim();
                    performSearch(v, keyword);
                    return true;
                }
                return false;
            }
        });

        // The dialog's save button posts a Bundle, and handleEvent filters it by its event code.
        register(Bundle.class, b -> handleEvent(b));

        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the row's flag directly; the CheckBox view already shows its new state
                // after the click, so no redraw is requested.
                if (view.getId() == R.id.checkBox) {
                    DeputyAttendance item = (DeputyAttendance) adapter.getItem(position);
                    item.setChecked(!item.isChecked());
                } else if (view.getId() == R.id.tv_status) {
                    // Wraps the single tapped row so the confirm button's path applies. The list
                    // here always holds one ID, so the dialog opens for that deputy alone.
                    Observable.fromArray(new DeputyAttendance[]{(DeputyAttendance) adapter.getItem(position)})
                            .map(DeputyAttendance::getID)
                            .toList().toObservable()
                            .as(bindLifecycle())
                            .subscribe(selected -> {
                                if (selected.size() > 0) {
                                    selectedIds = selected;
                                    AttendanceStatusDialog.newInstance().show(getFragmentManager(), "dialog");
                                } else {
                                    ToastHelper.showToast("请先选择考勤代表");
                                }
                            });
                }
            }
        });
    }

    /**
     * An empty keyword neither hides the keyboard nor reloads the list. The caller has already
     * stored the empty keyword, though, so the next load from a tab or menu uses it.
     */
    private void performSearch(View v, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(v);
            loadList();
        }
    }

    @Override
    protected void convertItem(BaseViewHolder helper, DeputyAttendance item) {
        // The checkbox is set from the model flag so that a recycled view shows its own item's
        // state. Clicks on the checkbox and on the status badge go to the item-child listener set
        // in initViews.
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkBox);
        checkBox.setChecked(item.isChecked());
        helper.addOnClickListener(checkBox.getId());

        helper.setText(R.id.tv_name, item.getDeputyName());
        TextView status = (TextView) helper.getView(R.id.tv_status);
        helper.addOnClickListener(status.getId());
        status.setText(item.getAttendStatusStr());

        // Badge colour follows the status code: 1 is light gray, 2 green, 3 orange and 4 red, each
        // with a 20 dp corner radius. Other codes set no background here.
        if (item.getAttendStatus() == 1) {
            status.setBackground(ButtonDrawables.createButtonDrawable(getResources().getColor(R.color.light_gray), AutoSizeUtils.dp2px(mActivity2, 20)));
        } else if (item.getAttendStatus() == 2) {
            status.setBackground(ButtonDrawables.createButtonDrawable(getResources().getColor(R.color.green), AutoSizeUtils.dp2px(mActivity2, 20)));
        } else if (item.getAttendStatus() == 3) {
            status.setBackground(ButtonDrawables.createButtonDrawable(getResources().getColor(R.color.orange), AutoSizeUtils.dp2px(mActivity2, 20)));
        } else if (item.getAttendStatus() == 4) {
            status.setBackground(ButtonDrawables.createButtonDrawable(getResources().getColor(R.color.red), AutoSizeUtils.dp2px(mActivity2, 20)));
        }

        // Avatar corners are rounded by 4 dp, and default_head is passed for both image fallbacks.
        GlideUtils.loadRoundedImage(item.getCompressHeaderImg(), DensityUtils.dp2px(4.0F), (ImageView) helper.getView(R.id.iv_avator),
                R.mipmap.default_head, R.mipmap.default_head);
    }

    /**
     * Also called after each status change; on response it shows the content view and rebuilds the
     * tabs with fresh counts.
     */
    private void loadStatistics() {
        /*统计数据*/
        String json = new JsonParams.Builder().put("ActivityID", activityId).build();
        mHttpHelper.request(new DeputyStatisticRequest().load(RequestBuilder.forData(json)), (ValueCallback2<GetActivityDeputyStatisticBean>) bean -> {
            mStatusLayoutManager.showContent();
            updateStatisticTabs(bean);
        });
    }
}
