/*
 * Turns a function item's numeric tag into a page and opens it. navigate passes the item's type
 * and title to buildBundle. buildBundle picks a route path, a launch kind (1 for an ARouter
 * activity, 2 for a fragment hosted by ContainerActivity, 0 for nothing), intent flags and an
 * inner argument bundle, and packs them into one outer Bundle. navigate unpacks that Bundle and
 * either launches the activity through ARouter or starts ContainerActivity with the fragment path
 * and arguments. openHome separately drops the stored token and closes activities before opening
 * the home route.
 */
package com.syneren.lib.common.arouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.ItemConfig;
import com.syneren.lib.common.bean.config.permissions.ContactPermission;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.ActivityHelper;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.TextHighlighter;

/**
 * 后台控制功能路由器
 * 根据tag与type打开对应页面
 */
public class FunctionRouter {

    /**
     * item must be non-null here, because its type and title are read before buildBundle runs; the
     * item null checks inside buildBundle only matter to direct callers of buildBundle.
     */
    public static void navigate(Context context, IFunctionItem item){
        Bundle bundle = buildBundle(item.getType(), item.getTitle(), item);
        int type = bundle.getInt("type", 0);
        String path = bundle.getString("path");
        // An empty path means buildBundle found nothing to open, e.g. tag 4353 or an
        // item-dependent case given a null item, so nothing is launched.
        if(TextHighlighter.isEmpty(path)){
            return;
        }
        Bundle b = bundle.getParcelable("bundle");
        if(type == 1){
            // -1 is the value buildBundle writes when a case sets no flag; among activity routes
            // only tags 265, 272 and 281 supply FLAG_ACTIVITY_NEW_TASK.
            int flags = bundle.getInt("flags", -1);
            ARouter.getInstance()
                    .build(path)
                    .withFlags(flags)
                    .with(b)
                    .navigation();
        }else if(type == 2){
            // Fragment routes are not launched by ARouter directly; ContainerActivity receives the
            // fragment path and the inner argument bundle instead.
            startContainer(context, path, b);
        }
    }

    //2分类 1Activity；2Fragment
    public static Bundle buildBundle(int tag, String title, IFunctionItem item){
        // The outer bundle holds routing metadata, while bundle1 holds the page's own arguments.
        // title usually becomes the Title argument, but some cases reuse it as an id. item is read
        // only by cases that need its id, url, source or the whole item.
        Bundle bundle = new Bundle();
        // With these defaults, a case that breaks without setting path leaves type 0 and an empty
        // path, which navigate treats as nothing to open.
        int type = 0, flags = -1;
        boolean isNeedToolbar = true;
        String path = "";
        Bundle bundle1 = new Bundle();
        // Example: tag 263 lands in the first group. That group yields path
        // /module_proposal/fragment/list, FuncType 263, Title and type 2, so navigate opens that
        // list fragment inside ContainerActivity.
        switch (tag) {
            case 261:
            case 262:
            case 263:
            case 264:
            case 275:
            case 288:
                path = "/module_proposal/fragment/list";
                // The six tags share one fragment path, and FuncType records which of them was
                // chosen.
                bundle1.putInt("FuncType", tag);
                bundle1.putString("Title", title);
                type = 2;
                break;
            // the title argument carries the business id for these pages
            case 265:
                bundle1.putString("BizID", title);
                path = "/module_proposal/activity/deputyEvaluate";
                isNeedToolbar = false;
                type = 1;
                // Only these three BizID activity routes ask for a new task; the other activity
                // cases keep flags at -1.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                break;
            case 272:
                bundle1.putString("BizID", title);
                path = "/module_proposal/activity/faceToFaceEvaluate";
                isNeedToolbar = false;
                type = 1;
                flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                break;
            case 274:
                path = "/module_proposal/fragment/edit";
                bundle1.putString("Title", title);
                type = 2;
                break;
            case 281:
                bundle1.putString("BizID", title);
                path = "/module_proposal/activity/Signature";
                isNeedToolbar = false;
                type = 1;
                flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                break;
            case 289:
                bundle1.putInt("FuncType", tag);
                bundle1.putString("Title", title);
                path = "/module_proposal/fragment/listWithAdd";
                type = 2;
                break;
            case 514:
            case 519:
            case 531: {
                path = "/module_active/fragment/NotebookList";
                bundle1.putInt("FuncType", tag);
                bundle1.putString("Title", title);
                type = 2;
            }
                break;
            case 515: {
                path = "/module_active/fragment/add";
                bundle1.putString("Title", title);
                type = 2;
            }
                break;
            case 516: {
                isNeedToolbar = false;
                // With a null item, path stays empty and nothing opens. Otherwise the details
                // activity gets the item's id with NeedReviewed set to true.
                if (item != null) {
                    bundle1.putString("id", item.getId());
                    bundle1.putBoolean("NeedReviewed", true);
                    path = "/module_active/activity/NotebookList/details";
                    type = 1;
                }
            }
                break;
            case 517:
                type = 2;
                path = "/module_active/fragment/AttendanceList";
                bundle1.putString("Title", title);
                break;
            case 518:
                path = "/module_active/fragment/AttendanceList/all";
                bundle1.putString("Title", title);
                type = 2;
                break;
            case 521:
                path = "/module_active/fragment/admin/add";
                bundle1.putString("Title", title);
                type = 2;
                break;
            case 532: {
                path = "/module_active/fragment/NotebookListWithAdd";
                bundle1.putInt("FuncType", tag);
                bundle1.putString("Title", title);
                type = 2;
            }
                break;

            case 1025:
            case 1029:
            case 1030:
            case 1041:
                // This news group needs both an item and an ItemConfig; if either is missing, path
                // stays empty and navigate returns without opening anything.
                if (item == null) {
                    isNeedToolbar = false;
                    break;
                }
                // The configuration comes from the item's source, not from the item's own fields.
                ItemConfig c = (ItemConfig) item.getSource().getData(ItemConfig.class);
                if (c == null) {
                    isNeedToolbar = false;
                    break;
                }
                bundle1.putString("Title", title);
                bundle1.putString("NewsSettingID", c.getID());
                bundle1.putInt("ShowType", c.getAppListShowType());
                bundle1.putInt("AppHomeShowType", c.getAppHomeShowType());
                // AppHomeShowType picks the page. 0 opens the news list with NewsCategoryID "[]".
                // 1 and 2 both open the manage fragment, with FuncType 0 and 1 respectively.
                if (c.getAppHomeShowType() == 0) {
                    bundle1.putString("NewsCategoryID", "[]");
                    path = "/module_home/fragment/news/list";
                    type = 2;
                }else if (c.getAppHomeShowType() == 1){
                    bundle1.putInt("FuncType", 0);
                    path = "/module_home/fragment/news/manage";
                    type = 2;
                }else if (c.getAppHomeShowType() == 2){
                    bundle1.putInt("FuncType", 1);
                    path = "/module_home/fragment/news/manage";
                    type = 2;
                }else {
                    // Any other show type, e.g. 3, leaves path empty, so nothing opens.
                    isNeedToolbar = false;
                }
                break;
            case 1032: {
                isNeedToolbar = false;
                if (item != null) {
                    // The whole item is passed as a Serializable along with its url, so the detail
                    // activity gets both.
                    bundle1.putSerializable("Data", item);
                    bundle1.putString("Title", title);
                    bundle1.putString("Url", item.getUrl());
                    path = "/module_home/activity/news/detail";
                    type = 1;
                }
            }
                break;
            case 1033:
                isNeedToolbar = false;
                // title carries the news id here rather than a display title, and there is no
                // Title argument.
                bundle1.putString("NewsID", title);
                path = "/module_home/fragment/news/comment/list";
                type = 2;
                break;
            case 1042: {
                isNeedToolbar = false;
                if (item != null) {
                    bundle1.putSerializable("Data", item);
                    // An empty or null title falls back to the fixed 查看详情 label.
                    bundle1.putString("Title", TextUtils.isEmpty(title) ? "查看详情" : title);
                    bundle1.putString("Url", item.getUrl());
                    path = "/module_home/activity/news/detail/pdf";
                    type = 1;
                }
            }
                break;
            case 1281: {
                path = "/module_home/fragment/notice/list";
                bundle1.putString("Title", title);
                type = 2;
            }
                break;
            case 1282: {
                isNeedToolbar = false;
                // A null item breaks out before path is set, so navigate opens nothing.
                if(item == null) break;

                path = "/module_home/fragment/notice/detail";
                bundle1.putString("ID", item.getId());
                type = 2;
            }
                break;
            case 1537:
                path = "/module_todo/fragment/list";
                bundle1.putString("Title", title);
                type = 2;
                break;
            case 1793: {
                path = "/module_resumption/fragment/archives";
                bundle1.putString("Title", title);
                type = 2;
            }
            break;
            case 1794: {
                isNeedToolbar = false;
                path = "/module_resumption/fragment/assessment/charts";
                bundle1.putString("Title", title);
                type = 2;
            }
            break;
            case 1795: {
                isNeedToolbar = false;
                if(item != null){
                    bundle1.putString("id", item.getId());
                    path = "/module_evaluation/activity/selfEvaluation";
                    type = 1;
                }
            }
            break;
            case 1796:
                isNeedToolbar = false;
                type = 1;
                // This route needs no item and passes an empty argument bundle.
                path = "/module_resumption/activity/assessment/doc";
                break;
            case 1797: {
                isNeedToolbar = false;
                path = "/module_resumption/fragment/assessment/detail";
                type = 2;
            }
            break;
            case 1799: {
                path = "/module_resumption/fragment/archives/deputy";
                bundle1.putString("Title", title);
                type = 2;
            }
            break;
            case 1800: {
                isNeedToolbar = false;
                path = "/module_resumption/fragment/assessment/chartsWithResumption";
                bundle1.putString("Title", title);
                type = 2;
            }
            break;
            case 2049: {
                path = "/module_me/fragment/jobSummaryList";
                type = 2;
                bundle1.putString("Title", title);
            }
                break;
            case 4097: { //设置
                isNeedToolbar = false;
                path = "/module_me/fragment/setting";
                type = 2;
            }
                break;
            case 4098: { //关于
                path = "/module_me/fragment/about";
                bundle1.putString("Title", title);
                type = 2;
            }
                break;
            case 4353:
            case 65535:
                // These tags deliberately produce an empty path, so navigate returns without
                // opening a page.
                isNeedToolbar = false;
                break;
            case 4356:
                path = "/module_other/fragment/notice/send";
                bundle1.putString("Title", title);
                type = 2;
                break;

            case 4865:
            case 4866:
            case 4867:
            case 4868:
            case 4869:
                bundle1.putString("Title", title);
                bundle1.putInt("FuncType", tag);
                // The destination depends on the cached permission stored under data.Permission
                // for this tag. If isCurrentLevel is set, the group view opens; otherwise the flat
                // list opens in mode 2.
                if (RxCache.getInstance()
                        .get("data.Permission", Permissions.class)
                        .getPermissionByFuncType(tag, ContactPermission.class)
                        .isCurrentLevel) {
                    path = "/module_contacts/fragment/ContactsGroup";
                } else {
                    bundle1.putInt("mode", 2);
                    path = "/module_contacts/fragment/ContactsList";
                }
                type = 2;
                break;
            case 4870:
                path = "/module_contacts/fragment/contacts/station";
                bundle1.putString("Title", title);
                bundle1.putInt("FuncType", tag);
                type = 2;
                break;
            case 5121://意见征集
                path = "/module_opinion_collect/fragment/online_survey_list";
                bundle1.putString("Title", title);
                type = 2;
                break;
            case 5377: {  //小项目进度
                path = "/module_tracking_supervision/fragment/projectsupervision";
                bundle1.putInt("FuncType", tag);
                bundle1.putString("Title", title);
                type = 2;
            }
                break;
            case 5633: {
                isNeedToolbar = false;
                path = "/module_common/activity/webview";
                bundle1.putString("Title", title);
                // item must be non-null here, since its source is read without a check; the URL is
                // the source's custom data.
                bundle1.putString("Url", item.getSource().getCustomData());
                type = 1;
            }
                break;
            case 5889:
                path = "/module_people_situation/fragment/tab";

                bundle1.putString("Title", title);

                type = 2;
                break;
            case 6145: {
                path = "/module_voter_suggestion/fragment/list";
                bundle1.putString("Title", title);
                type = 2;
            }
                break;
            case 6401: {
                path = "/module_supervised/fragment/tab";
                bundle1.putString("Title", title);
                type = 2;
            }
            break;
            case 6402: {//代表之窗
                isNeedToolbar = false;
                path = "/module_common/activity/webview";
                bundle1.putString("Title", title);
                // The URL is the configured base URL with a fixed path appended, so it follows
                // whatever host ApiHosts currently holds.
                bundle1.putString("Url", ApiHosts.HostConfig.getBaseUrl() + "/HomeMvc/HomeView/PeopleDeputiesInfo");
                type = 1;
            }
            break;
            case 6403:
                isNeedToolbar = false;
                // Unlike tags 4865 to 4869, this tag opens the group view without any permission
                // check.
                path = "/module_contacts/fragment/ContactsGroup";

                bundle1.putString("Title", title);
                bundle1.putInt("FuncType", tag);

                type = 2;
                break;
            default:
                // Unknown tags still open a placeholder fragment instead of doing nothing.
                isNeedToolbar = false;
                path = "/module_common/fragment/empty_app_func_type";
                type = 2;
                break;
        }

        // navigate reads only flags, type, path and bundle; isNeedToolbar is stored for other
        // readers of this bundle.
        bundle.putInt("flags", flags);
        bundle.putInt("type", type);
        bundle.putBoolean("isNeedToolbar", isNeedToolbar);
        bundle.putString("path", path);
        bundle.putParcelable("bundle", bundle1);
        return bundle;
    }

    /**
     * Starts ContainerActivity with the fragment path under fragment_path and the arguments, if
     * any, under bundle.
     */
    private static void startContainer(Context context, String path, Bundle bundle){
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment_path", path);
        // A new task is required when context is not an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(bundle != null){
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Acts like a sign-out: it clears the saved Token and closes the tracked activities, then
     * opens the home route.
     */
    public static void openHome() {
        SharedPrefs.remove("Token");
        // The stack is cleared before the home route is built, and the home route is launched
        // last.
        ActivityHelper.finishAllActivities();
        ARouter.getInstance().build("/module_home/activity/nanhu_home")
                .navigation();
    }
}
