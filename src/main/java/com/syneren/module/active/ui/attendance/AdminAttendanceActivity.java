/*
 * Shows an activity's deputy attendance list to an admin and lets them tick rows and change the
 * attendance status of the ticked deputies. The list loads page by page through mPageHelper. The
 * search box, the status popup and paging all build the same filter from activityId, keyword and
 * attendStatusFilter, so a change made through one carries into later loads. The confirm button,
 * or a row's status label, stores the chosen IDs in selectedDeputyList and opens the dialog. The
 * dialog's result comes back as a Bundle event to handleEvent, which sends the update for those
 * IDs and reloads the list.
 */
package com.syneren.module.active.ui.attendance;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestParam;
import com.syneren.lib.common.data.SuccessCallback;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.base.SearchHelper;
import com.syneren.lib.common.ui.base.list.BaseListActivity;
import com.syneren.lib.common.ui.custom.drawable.ShapeDrawableFactory;
import com.syneren.lib.util.ClickUtils;
import com.syneren.lib.util.GsonUtils;
import com.syneren.lib.util.ImageLoader;
import com.syneren.lib.util.JsonParams;
import com.syneren.lib.util.SizeUtils;
import com.syneren.lib.util.ToastUtils;
import com.syneren.module.active.R;
import com.syneren.module.active.api.request.AttendanceListRequest;
import com.syneren.module.active.api.request.AddAttendStatusRequest;
import com.syneren.module.active.bean.DeputyAttendance;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 活动考勤页面
 */

@Route(path = "/module_active/activity/attendance/admin")
public class AdminAttendanceActivity extends BaseListActivity {


    /**
     * Read from the intent extra "ID" in initViews; every list, search and filter request sends it
     * as ActivityID.
     */
    String activityId = "";
    /**
     * Last text typed into the search box; kept so that paging and the status popup reuse the
     * current search.
     */
    String keyword = "";
    /**
     * Attendance status sent as AttendStatus; the popup menu sets it, with 0 for "所有" and 1 to 4
     * for the named statuses.
     */
    int attendStatusFilter = 0;
    CheckBox checkAllBox;
    TextView statusText;
    TextView numText;
    Button confirmButton;
    // 搜索框
    EditText searchEdit;
    SearchHelper attendanceQueryHelper;
    /**
     * IDs of the deputies the next status change applies to; filled just before the dialog is
     * shown and read by handleEvent when the dialog's event arrives.
     */
    List<String> selectedDeputyList;
    /**
     * Typed reference to the same adapter as mAdapter, used where the confirm pipeline needs
     * DeputyAttendance items.
     */
    BaseQuickAdapter<DeputyAttendance, BaseViewHolder> attendanceAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_active_admin_attendance;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Makes the window pan instead of resizing when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Child clicks come from the checkbox and the status label registered in bindAttendance;
        // onItemChildClick tells them apart by view ID.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        mRecyclerView.a(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        activityId = getIntent().getStringExtra("ID");
        setToolbarTitle("活动考勤");
        statusText = findViewById(R.id.tv_status);
        checkAllBox = findViewById(R.id.checkBox);
        numText = findViewById(R.id.tv_num);
        confirmButton = findViewById(R.id.btn_ok);
        searchEdit = findViewById(R.id.et_search);
        searchEdit.setHint("姓名");

        checkAllBox.setVisibility(View.VISIBLE);
        confirmButton.setText("修改考勤");
        attendanceAdapter = mAdapter;
        // On each confirm tap, the predicate keeps checked rows and the mapper takes their IDs, so
        // the subscriber gets one list per tap; for example, rows A, B and C with A and C ticked
        // give [A's ID, C's ID].
        RxView.a(confirmButton)
                .c(2L, TimeUnit.SECONDS)
                .a((Function<Unit, ObservableSource<List<String>>>) unit -> Observable.b(attendanceAdapter.getData())
                        .a((Predicate<DeputyAttendance>) i -> i.isChecked())
                        .b(i -> i.getID())
                        .j()
                        .u_())
                .a(bindToLifecycle())
                .a(list -> {
                    // An empty list means nothing was ticked, so only a hint is shown and
                    // selectedDeputyList keeps its old value.
                    if (list.size() > 0) {
                        selectedDeputyList = list;
                        mDialogHelper.getDialog().show(getSupportFragmentManager(), "dialog");
                    } else {
                        ToastUtils.show("请先选择考勤代表");
                    }
                });

        // Each change of the select-all box writes its state into the checked flag of every loaded
        // row, and the rows are redrawn once at the end.
        RxCompoundButton.a(checkAllBox)
                .a((Function<Boolean, ObservableSource>) isChecked -> Observable.b(mAdapter.getData())
                        .b(o -> {
                            DeputyAttendance item = (DeputyAttendance) o;
                            item.setChecked(isChecked);
                            return item;
                        })
                        .j()
                        .u_())
                .a(bindToLifecycle())
                .a(item -> {
                    mAdapter.notifyDataSetChanged();
                });

        // 点击考勤状态
        statusText.setOnClickListener(v -> {
            showStatusMenu(v);
        });

        attendanceQueryHelper = new SearchHelper<>(
                this,
                searchEdit,
                new SearchHelper.SearchSource<DeputyAttendance>() {
                    @Override
                    public Observable<Pager<DeputyAttendance>> search(CharSequence text) {
                        // Stored so that later pages and status filters keep the same search text.
                        keyword = text.toString();

                        String filter = new JsonParams.Builder()
                                .put("ActivityID", activityId)
                                .put("Keyword", keyword)
                                .put("AttendStatus", attendStatusFilter)
                                .build();
                        return new AttendanceListRequest().request(RequestParam.of(filter));
                    }
                },
                pager -> {
                    // A zero total keeps the current rows on screen and only shows a hint;
                    // otherwise the returned page items replace the rows.
                    if (pager.getTotal() > 0L) {
                        mAdapter.replaceData(pager.getPageItems());
                    } else {
                        ToastUtils.show("未搜索到数据");
                    }
                });

        // Pages hold 10 rows and page numbers start at 1, so page 3 asks for offset (3 - 1) * 10 =
        // 20.
        mPageHelper.setOnLoadListener((input, page) -> {
            String GET_ACTIVITY_DEPUTY_ATTENDANCE_LIST =
                    new JsonParams.Builder()
                            .put("ActivityID", activityId)
                            .put("Keyword", keyword)
                            .put("AttendStatus", attendStatusFilter)
                            .build();
            String parm = GsonUtils.toJson(new PagerParam((page - 1L) * 10L, 10));
            mHttpHelper.request(
                    new AttendanceListRequest()
                            .request(RequestParam.ofPage(GET_ACTIVITY_DEPUTY_ATTENDANCE_LIST, parm)),
                    mPageHelper.createCallback(input));
        });

        // Requests the list with the initial empty keyword and status filter 0.
        mPageHelper.refresh();

        // Bundle events are handled by handleEvent, which acts only on event code 16.
        register(Bundle.class, this::handleEvent);
    }

    private void handleEvent(Bundle event) {
        // Only event 16 carries a status change; its status and remark are read from the bundle,
        // and status defaults to 0 when it is absent.
        if (event.getInt("event") == 16) {// 考勤状态修改
            // 状态
            int status = event.getInt("status", 0);
            // 状态文字
            String statusStr = event.getString("statusStr");
            // 备注内容
            String content = event.getString("content");

            // The update goes to every ID in selectedDeputyList, so a single-row status tap
            // changes only that row, while the confirm button changes all ticked rows.
            String updateDeputyAttendance =
                    new JsonParams.Builder()
                            .put("AttendStatus", status)
                            .put("Remark", content)
                            .put("ActivityDeputyIDList", selectedDeputyList)
                            .build();

            // The built update text is nested under ActivityDeputyAttendanceAM in the request
            // body.
            RequestParam mParam =
                    RequestParam.of(new JsonParams.Builder()
                            .put("ActivityDeputyAttendanceAM", updateDeputyAttendance)
                            .build());

            // On success the list is reloaded, so the rows show the new statuses and their
            // colours.
            mHttpHelper.requestWithLoading(
                    new AddAttendStatusRequest()
                            .request(mParam), (SuccessCallback<Boolean>) b -> {
                        // 状态修改成功，刷新列表
                        mPageHelper.refresh();
                    });
        }
    }

    @Override
    protected BaseQuickAdapter<DeputyAttendance, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<DeputyAttendance, BaseViewHolder>(
                R.layout.module_active_item_admin_attendance) {

            @Override
            protected void convert(BaseViewHolder helper, DeputyAttendance item) {
                bindAttendance(helper, item);
            }

            // Registering the checkbox and the status label as child click views routes their taps
            // to onItemChildClick.
            protected void bindAttendance(BaseViewHolder helper, DeputyAttendance item) {
                // checkbox选中状态
                CheckBox checkBox = helper.getView(R.id.checkBox);
                // The checkbox mirrors the model flag each time a row is bound, so a recycled row
                // shows its own item's state.
                checkBox.setChecked(item.isChecked());
                helper.addOnClickListener(checkBox.getId());
                // 姓名、考勤状态
                helper.setText(R.id.tv_name, item.getDeputyName());
                TextView attendanceStatus = helper.getView(R.id.tv_status);
                helper.addOnClickListener(attendanceStatus.getId());
                attendanceStatus.setText(item.getAttendStatusStr());

                // Statuses 1 to 4 give light gray, green, orange or red rounded backgrounds with a
                // 20 dp corner radius; these codes match the popup filter values 1 to 4.
                if (item.getAttendStatus() == 1) {
                    attendanceStatus.setBackground(
                            ShapeDrawableFactory.roundRect(getResources().getColor(R.color.light_gray),
                                    AutoSizeUtils.dp2px(AdminAttendanceActivity.this.mContext, 20.0F))
                    );
                } else if (item.getAttendStatus() == 2) {
                    attendanceStatus.setBackground(
                            ShapeDrawableFactory.roundRect(getResources().getColor(R.color.green),
                                    AutoSizeUtils.dp2px(AdminAttendanceActivity.this.mContext, 20.0F))
                    );
                } else if (item.getAttendStatus() == 3) {
                    attendanceStatus.setBackground(
                            ShapeDrawableFactory.roundRect(getResources().getColor(R.color.orange),
                                    AutoSizeUtils.dp2px(AdminAttendanceActivity.this.mContext, 20.0F))
                    );
                } else if (item.getAttendStatus() == 4) {
                    attendanceStatus.setBackground(
                            ShapeDrawableFactory.roundRect(getResources().getColor(R.color.red),
                                    AutoSizeUtils.dp2px(AdminAttendanceActivity.this.mContext, 20.0F))
                    );
                }

                // 头像
                ImageLoader.loadRound(item.getCompressHeaderImg(), SizeUtils.dp2px(4.0F),
                        (ImageView) helper.getView(R.id.iv_avator),
                        R.mipmap.default_head, R.mipmap.default_head);

            }

        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text_btn, menu);
        // The single text button from menu_text_btn is relabelled as the status filter entry.
        menu.getItem(0).setTitle("考勤状态");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 防暴力点击
        if (ClickUtils.isFastClick())
            return true;
        if (item.getItemId() == R.id.menu_text_btn) {
            // The popup is anchored at the menu button's view, looked up by the item's ID.
            showStatusMenu(findViewById(R.id.menu_text_btn));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示状态菜单
     */
    private void showStatusMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.b().inflate(R.menu.module_active_pop_menu, popupMenu.a());
        popupMenu.c();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Matches on the item title, so the titles in module_active_pop_menu must equal
                // these strings; an unmatched title leaves the previous filter in place.
                switch (item.getTitle().toString()) {
                    case "所有":
                        attendStatusFilter = 0;
                        break;
                    case "未签":
                        attendStatusFilter = 1;
                        break;
                    case "已签":
                        attendStatusFilter = 2;
                        break;
                    case "请假":
                        attendStatusFilter = 3;
                        break;
                    case "弄虚作假":
                        attendStatusFilter = 4;
                        break;
                }
                // Rebuilds the filter with the current keyword so that a search and a status
                // filter combine.
                String filter =
                        new JsonParams.Builder()
                                .put("ActivityID", activityId)
                                .put("Keyword", keyword)
                                .put("AttendStatus", attendStatusFilter)
                                .build();

                // Sent without a page parameter, unlike the paged load set up in initViews.
                mHttpHelper.request(new AttendanceListRequest()
                        .request(RequestParam.of(filter)), mPageHelper.createCallback(true));

                return true;
            }
        });
        popupMenu.c();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the model flag is flipped here; the tapped CheckBox already shows its new state,
        // and the next bind reads the flag.
        if (view.getId() == R.id.checkBox) {
            DeputyAttendance item = (DeputyAttendance) adapter.getItem(position);
            item.setChecked(!item.isChecked());
        } else if (view.getId() == R.id.tv_status) {
            // A status tap builds a one-entry ID list from that row alone, ignoring ticks, and
            // opens the same dialog as the confirm button.
            DeputyAttendance[] attendances = {(DeputyAttendance) adapter.getItem(position)};
            Observable.a(attendances)
                    .b(item -> item.getID())
                    .j()
                    .u_()
                    .a(bindToLifecycle())
                    .a(list -> {
                        if (list.size() > 0) {
                            selectedDeputyList = list;
                            mDialogHelper.getDialog().show(getSupportFragmentManager(), "dialog");
                        } else {
                            ToastUtils.show("请先选择考勤代表");
                        }
                    });
        }
    }
}
