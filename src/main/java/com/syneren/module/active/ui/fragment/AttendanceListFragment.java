/*
 * Paged list of sign-in records. requestData posts the token, a JSON data parameter carrying
 * IsAllSign, and a JSON pager parameter with page size 10; each page goes to setPage and each
 * failure to showError. Every row is drawn as a card, using a rounded top and a rounded bottom
 * background made once in initData, with a status label coloured by AttendStatus. Tapping a row
 * opens its details by ID, and the menu button hands off to FunctionRouter. Subclasses change the
 * IsAllSign flag by overriding createEmptyView.
 */
package com.syneren.module.active.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.IntParser;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.R;
import com.syneren.module.active.api.request.AttendanceListRequest;
import com.syneren.module.active.bean.ActiveAttendBean;

@Route(path = "/module_active/fragment/AttendanceList")
public class AttendanceListFragment extends BaseListFragment<ActiveAttendBean> {

    /**
     * Shared by all rows and set in initData, so convertItem depends on initData having run first.
     */
    private Drawable
        topBackground,
        bottomBackground
        ;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_active_fragment_active_attendance_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without this, onCreateOptionsMenu is never called and the menu button is missing.
        setHasOptionsMenu(true);

        // Top corners rounded on the title and bottom corners on the footer, so together the two
        // views look like one 8dp card.
        int dp8 = DensityUtils.dp2px(8);
        topBackground = ShapeBuilder
            .create()
            .setCornerRadiiPair(dp8, dp8, 0, 0)
            .setSolidColor(0xffffffff)
            .build();

        bottomBackground = ShapeBuilder
            .create()
            .setCornerRadiiPair(0, 0, dp8, dp8)
            .setSolidColor(0xffffffff)
            .build();

        // The click is wrapped by DebouncedListeners so that quick repeated taps cannot open
        // several detail screens.
        setOnItemClickListener(DebouncedListeners.wrap(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ActiveAttendBean item = (ActiveAttendBean) adapter.getItem(position);
                // getItem can return null, for example for a position outside the data, and such
                // taps are ignored.
                if (item == null) return;

                ARouter.getInstance()
                    .build("/module_active/activity/AttendanceList/details")
                    .withString("id", item.getID())
                    .navigation();
            }
        }));
    }

    @Override
    protected void requestData(long pageIndex, int pageMode) {
        AttendanceListRequest request = new AttendanceListRequest();
        // The fixed request object and the per-page parameters are built separately; only the
        // parameters change with pageIndex.
        mHttpHelper.request(request, buildRequest(pageIndex), new ResultCallback<Pager<ActiveAttendBean>>() {
            @Override
            public void onSuccess(Pager<ActiveAttendBean> pager) {
                setPage(pager);
            }

            @Override
            public void onFailure(Throwable t) {
                showError(t.getMessage());
            }
        });
    }

    protected RequestBuilder buildRequest(long pageIndex) {
        // The flag comes from createEmptyView: false here, and true in the all-list subclass.
        String dataParam = new JsonParams.Builder()
            .put("IsAllSign", createEmptyView())
            .build();
        // The page size is fixed at 10 and has to agree with how setPage decides whether more
        // pages exist.
        String pagerParam = JsonUtils.toJson(new PagerParam(pageIndex, 10));

        return RequestBuilder
            .withParam("Token", SharedPrefs.getString("Token"))
            .addParam("DataParamString", dataParam)
            .addParam("PagerParamString", pagerParam)
            ;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_active_attendance_list;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ActiveAttendBean item) {

        // Backgrounds are set again on every bind, so recycled views keep the card shape.
        helper.getView(R.id.item_tv_title).setBackground(topBackground);
        helper.getView(R.id.item_layout_bottom).setBackground(bottomBackground);

        helper.setText(R.id.item_tv_title, item.getActivityName());
        helper.setText(R.id.item_tv_date, item.getActivityTime());
        // IntParser turns the string status into a number; for example, "2" selects the green
        // signed label.
        switch (IntParser.parseInt(item.getAttendStatus())) {
            case 1: // 未签到
                helper.setText(R.id.item_tv_state, R.string.module_active_attendance_list_item_state_noattend);
                helper.setTextColor(R.id.item_tv_state, Color.parseColor("#ff0000"));
                break;
            case 2: // 已签到
                helper.setText(R.id.item_tv_state, R.string.module_active_attendance_list_item_state_signed);
                helper.setTextColor(R.id.item_tv_state, Color.parseColor("#43B54B"));
                break;
            case 3: // 请假
                helper.setText(R.id.item_tv_state, R.string.module_active_attendance_list_item_state_leave);
                helper.setTextColor(R.id.item_tv_state, Color.parseColor("#F19600"));
                break;
            // Status 4 has its own label but uses the same red as status 1.
            case 4:
                helper.setText(R.id.item_tv_state, R.string.module_active_attendance_list_item_state_resigned);
                helper.setTextColor(R.id.item_tv_state, Color.parseColor("#ff0000"));
                break;
            // Any other value, including unknown codes, is shown the same as not signed.
            default:
                helper.setText(R.id.item_tv_state, R.string.module_active_attendance_list_item_state_noattend);
                helper.setTextColor(R.id.item_tv_state, Color.parseColor("#ff0000"));
                break;
        }
    }

    @Override
    public String getTitle() {
        // A non-empty "Title" argument wins over the default string resource.
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return getString(R.string.module_active_attendance_list_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_text_btn, menu);
        // The inflated menu has one text button, and its title is replaced with the "all" label.
        menu.getItem(0).setTitle(getString(R.string.module_active_attendance_all_menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeated taps are consumed here by returning true, so no navigation happens.
        if(ClickGuard.isRapidClick()){
            return true;
        }
        if (item.getItemId() == R.id.menu_text_btn) {
            // No route path is named here; FunctionRouter chooses the target from the
            // FunctionItem's numeric code.
            FunctionRouter.navigate(getContext(), new FunctionItem("所有的签到", 518));
        }
        // The parent's result is returned even after handling the button.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Its only use here is as the IsAllSign request flag; subclasses return true to ask for all
     * sign-ins.
     */
    protected boolean createEmptyView() {
        return false;
    }
}
