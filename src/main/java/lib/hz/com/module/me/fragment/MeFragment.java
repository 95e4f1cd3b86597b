/*
 * Builds the personal page: a header with the user's name, description and avatar, optional
 * proposal and activity shortcuts, and a sectioned list of function rows. initViews creates the
 * adapter over an empty list, then two cache loads fill the page: cached permissions go to
 * onMinePermissionChange, which rebuilds every row, and the cached user goes to onUserChange,
 * which fills the header and the role hint. Row clicks go through dispatherFunction, which routes
 * on each row's sort order. Role-switch results arrive as Integer messages, and the QR login scan
 * comes back through onActivityResult.
 */
package lib.hz.com.module.me.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.service.LoginService;
import com.syneren.lib.common.bean.QRCodeResult;
import com.syneren.lib.common.bean.config.AppFramework;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.config.permissions.CommonMinePermission;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.bean.user.User;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.activity.ScanQRCodeActivity;
import com.syneren.lib.common.ui.adapter.multi.EmptyFormItem;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.lib.common.ui.adapter.multi.ImageTextFormItem;
import com.syneren.lib.common.ui.adapter.multi.MultiAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.update.AppUpdater;
import com.syneren.lib.log.AppInfo;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.ToastHelper;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.hz.com.module.me.R;

@Route(path = "/module_me/fragment/person")
public class MeFragment extends BaseFragment {

    /**
     * Request code for the scanner started from the scan row; onActivityResult only handles
     * results that carry this value.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Set by MeFragment$$ARouter$$Autowired.inject; findViews calls it without a null check, so
     * injection must happen before findViews.
     */
    @Autowired
    LoginService loginService;

    private RecyclerView lv_function;
    /**
     * Rows shown by the list; onMinePermissionChange clears and refills it, so a row's position
     * shifts with the permissions.
     */
    private ArrayList<FormItem2> mFunctionList;
    private MultiAdapter mAdapter;
    private TextView tvName;
    private TextView tvPosition;
    /**
     * Kept as a field so the same row instance is added on every rebuild, letting onUserChange set
     * its hint without touching the list.
     */
    ImageTextFormItem switchRoleItem = new ImageTextFormItem(1, R.drawable.ic_me_switch_role, "切换角色", "");
    /**
     * Placeholder until the cached user arrives; onUserChange replaces it only with a non-null
     * user.
     */
    User mUser = new User();
    private TextView tvMinePropasal;
    private TextView tvMineActivity;
    private ImageView ivIcon;

    @Override
    protected void findViews() {
        super.findViews();

        // onResume repeats this call, with a null check on the service.
        loginService.loginWithBaseFragment(mHttpHelper);

        lv_function = (RecyclerView) getView().findViewById(R.id.lv_function);
        tvName = (TextView) getView().findViewById(R.id.tv_name);
        tvPosition = (TextView) getView().findViewById(R.id.tv_position);
        tvMinePropasal = (TextView) getView().findViewById(R.id.tv_mine_proposal);
        tvMineActivity = (TextView) getView().findViewById(R.id.tv_mine_activity);
        ivIcon = (ImageView) getView().findViewById(R.id.iv_icon);

        // Permission messages rebuild the list through the same method as the cache load in
        // setupAppSettingInfo.
        registe(Permissions.class, this::onMinePermissionChange);
        // Both Integer handlers are registered; each acts on one value only, 3 in the success
        // handler and 4 in the failure handler, and ignores the rest.
        registe(Integer.class, (integer ->  onSwitchRoleSuccessMessage(integer)));
        registe(Integer.class, code -> onSwitchRoleFailMessage(code));
    }

    private void onSwitchRoleSuccessMessage(int code){

        // On code 3 the loading dialog closes and the cached AppFramework is loaded on the io
        // scheduler; gotoPage then runs with it on the main thread, and a load error is dropped
        // without notice.
        if (code == 3) {
            dismissLoading();
            RxCache.getInstance().load("data.AppFramework", AppFramework.class)
                .map(CacheResult::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(
                    AppFramework::gotoPage,
                    throwable -> {

                    }
                );
        }

    }

    private void onSwitchRoleFailMessage(int code){
        // Only code 4 closes the loading dialog; other values do nothing here.
        if (code == 4){
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginService != null){
            loginService.loginWithBaseFragment(mHttpHelper);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The adapter wraps this list, which stays empty until setupAppSettingInfo delivers
        // permissions.
        mFunctionList = new ArrayList<>();

        mAdapter = new MultiAdapter(mFunctionList);
        lv_function.setLayoutManager(new LinearLayoutManager(mContext));
        lv_function.addItemDecoration(new SectionDividerDecoration().setInsets(48, 0).setSectionTypes(new int[]{257}));
        lv_function.setAdapter(mAdapter);

        // Clicks are debounced, then resolved by position against mFunctionList.
        mAdapter.setOnItemClickListener(DebouncedListeners.wrap((adpater, view, position) -> {
            dispatherFunction(position);
        }));

        // Both loads run on the io scheduler, deliver on the main thread and are bound to the
        // lifecycle; they may finish in either order, since switchRoleItem holds the role hint
        // even before it is in the list.
        setupAppSettingInfo();
        setupUserInfo();
    }

    private void setupAppSettingInfo() {
        mRxCache.load("data.Permission", Permissions.class)
                .map(CacheResult::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(
                        permissions -> {
                            // A null cached value leaves the list as it was; only a load error
                            // falls back to default permissions.
                            if (permissions != null) {
                                onMinePermissionChange(permissions);
                            }
                        },
                        throwable -> {
                            // A failed load still builds the list from a fresh
                            // CommonMinePermission, so the rows that need no permission appear.
                            onMinePermissionChange(null);
                        }
                );
    }

    private void setupUserInfo() {
        mRxCache.load("data.User", User.class)
            .map(CacheResult::getData)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindLifecycle())
            .subscribe(
                user -> {
                    onUserChange(user);
                },
                throwable -> {
                    // A failed user load only logs; the header and the role hint are left
                    // unchanged.
                    LogUtils.logError(throwable.toString());
                }
            );
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.module_me_fragment_me;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // These rows are shown or hidden by onMinePermissionChange; their listeners are set either
        // way.
        findViewById(R.id.ll_mine_proposal).setOnClickListener(DebouncedListeners.wrap(view -> {
            FunctionRouter.navigate(mContext, new FunctionItem("我的议案建议", 275));
        }));

        findViewById(R.id.ll_mine_activity).setOnClickListener(DebouncedListeners.wrap(view -> {
            FunctionRouter.navigate(mContext, new FunctionItem("我的活动记录本", 519));
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is dropped before the request code is even checked.
        if (resultCode != Activity.RESULT_OK) return;
        //// 二维码扫描处理
        if (requestCode == REQUEST_CODE) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // result_type 1 carries the scanned text; 2 is shown as a parse failure, and other
            // values are ignored.
            if (bundle.getInt("result_type") == 1) {
                String resultStr = bundle.getString("result_string");
                try {
                    // The text must parse as a QRCodeResult with a non-zero type; a parse
                    // exception, a null result or type 0 all give the same invalid-code toast. For
                    // a valid code the raw text, not the parsed object, goes to the fast login
                    // route.
                    QRCodeResult result = JsonUtils.fromJson(resultStr, QRCodeResult.class);
                    if (result == null || result.getType() == 0) {
                        ToastHelper.showToast("错误的二维码");
                        return;
                    }

                    ARouter.getInstance()
                            .build("/module_login/activity/login/fast")
                            .withString("ResultStr", resultStr)
                            .navigation();

                } catch (Exception e) {
                    ToastHelper.showToast("错误的二维码");
                }
            } else if (bundle.getInt("result_type") == 2) {
                ToastHelper.showToast("解析二维码失败");
            }
        }
    }

    private void dispatherFunction(int position) {
        // The sort order, not the position, picks the action, because the QR card and work summary
        // rows are optional and separators shift the rest: for a deputy with work summary,
        // position 0 is the QR card (order 6), while without either permission position 0 is
        // switch role (order 1). Separator rows are not ImageTextFormItem, so clicking them does
        // nothing.
        FormItem2 formItem2 = mFunctionList.get(position);
        if(formItem2 instanceof ImageTextFormItem){
            ImageTextFormItem item = (ImageTextFormItem) formItem2;
            switch (item.getSortOrder()) {
                // work summary
                case 0:
                    FunctionRouter.navigate(mContext, new FunctionItem("工作总结", 2049));
                    break;
                // switch role
                case 1:
                    loginService.loginWithFragment(this);
                    break;
                // version update
                case 2:
                    AppUpdater.checkForUpdate(mContext, mHttpHelper,
                            ApiHosts.HostConfig.buildUrl("/api/Home/UpdateAndroidApp"), true);
                    break;
                // technical support
                case 3:
                    FunctionRouter.navigate(mContext, new FunctionItem("技术服务支持", 4098));
                    break;
                // settings
                case 4:
                    FunctionRouter.navigate(mContext, new FunctionItem("设置", 4097));
                    break;
                // scan to log in
                case 5:
                    // The scanner starts only once camera permission is granted; a denial does
                    // nothing, and the scan result returns through onActivityResult with
                    // REQUEST_CODE.
                    requestPermission(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted)
                                    startActivityForResult(new Intent(getActivity(), ScanQRCodeActivity.class), REQUEST_CODE);
                            });
                    break;
                // QR code business card
                case 6:
                    startContainerActivity(QRCodeBusinessCardFragment.class.getCanonicalName(), null);
                    break;
                // service agreement
                case 7:
                    // Cases 7 and 8 open the same fragment and differ only in the IsService flag.
                    Bundle serviceBundle = new Bundle();
                    serviceBundle.putBoolean("IsService", true);
                    startContainerActivity(ServiceAndPrivacyFragment.class.getCanonicalName(), serviceBundle);
                    break;
                // privacy policy
                case 8:
                    Bundle privacyBundle = new Bundle();
                    privacyBundle.putBoolean("IsService", false);
                    startContainerActivity(ServiceAndPrivacyFragment.class.getCanonicalName(), privacyBundle);
                    break;
            }
        }

    }

    public void onMinePermissionChange(Permissions result) {
        // Starts from default permissions so that a null result still yields an object to read.
        CommonMinePermission mineFunction = new CommonMinePermission();
        if (result != null){
            // The type-3 permissions replace the defaults; the rest of the method reads only
            // isDeputy, hasProposal, hasActivity and hasWorkSummary.
            mineFunction = result.getPermissionByFuncType(3, CommonMinePermission.class);
        }

        // Deputies get a header tap that opens the deputy screen; for others the listener is
        // cleared, so a later update that drops deputy status also removes the tap.
        if(mineFunction.isDeputy){
            findViewById(R.id.view_me).setOnClickListener(DebouncedListeners.wrap(v -> {
                ARouter.getInstance()
                        .build("/module_me/activity/deputy")
                        .navigation();
            }));
        }else{
            findViewById(R.id.view_me).setOnClickListener(null);
        }

        findViewById(R.id.ll_mine_proposal).setVisibility(mineFunction.hasProposal ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_mine_activity).setVisibility(mineFunction.hasActivity ? View.VISIBLE : View.GONE);
        // The divider between the two shortcuts shows only when both are visible.
        findViewById(R.id.v_line).setVisibility(mineFunction.hasProposal && mineFunction.hasActivity ? View.VISIBLE : View.GONE);

        // The list is rebuilt from scratch on each call in a fixed order: optional QR card and
        // work summary, switch role, then sections split by EmptyFormItem rows for scan login,
        // update and support, the two agreements, and settings.
        mFunctionList.clear();

        if(mineFunction.isDeputy){
            mFunctionList.add(new ImageTextFormItem(6, R.mipmap.ic_me_qr_code, "二维码名片", ""));
        }

        if (mineFunction.hasWorkSummary){
            mFunctionList.add(new ImageTextFormItem(0, R.drawable.ic_me_edit, "工作总结", ""));
        }

        mFunctionList.add(switchRoleItem);

        mFunctionList.add(new EmptyFormItem());

        mFunctionList.add(new ImageTextFormItem(5, R.mipmap.ic_me_scan, "扫码登录", ""));

        mFunctionList.add(new EmptyFormItem());

        // The update row shows the app name as its hint.
        mFunctionList.add(new ImageTextFormItem(2, R.drawable.ic_me_update, "版本升级", AppInfo.getAppName()));
        mFunctionList.add(new ImageTextFormItem(3, R.drawable.ic_me_info, "技术服务支持", ""));


        mFunctionList.add(new EmptyFormItem());

        mFunctionList.add(new ImageTextFormItem(7, R.mipmap.ic_service, "服务协议", ""));
        mFunctionList.add(new ImageTextFormItem(8, R.mipmap.ic_privacy, "隐私政策", ""));

        mFunctionList.add(new EmptyFormItem());

        mFunctionList.add(new ImageTextFormItem(4, R.drawable.ic_me_setting, "设置", ""));

        mAdapter.addItems(mFunctionList);
        mAdapter.notifyDataSetChanged();
    }

    private void onUserChange(User user){
        if(user != null){
            mUser = user;
            tvName.setText(mUser.getName());
            tvPosition.setText(mUser.getDesc());
            GlideUtils.loadImage(mUser.getHeaderImg(), R.mipmap.default_head, ivIcon);

            // Once permissions have loaded, switchRoleItem is already in mFunctionList, so
            // refreshing the adapter shows the current role as its hint.
            switchRoleItem.setHint(mUser.getCurRole().getText());
            mAdapter.notifyDataSetChanged();
        }
    }


}
