/*
 * A paged list screen, registered with ARouter under its route path, that lists ProjectSupervision
 * rows. The base list fragment drives it. requestData sends the pager start id and count as JSON
 * through SupervisionRepository and hands each returned page to setPage. convertItem binds each
 * row from the item's fields, and a tap routes to the detail activity with that row's ID.
 */
package lib.hz.com.module.tracking_supervision.ui;

import android.support.v7.widget.DividerItemDecoration;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonUtils;

import lib.hz.com.module.tracking_supervision.R;
import lib.hz.com.module.tracking_supervision.api.SupervisionRepository;
import lib.hz.com.module.tracking_supervision.bean.ProjectSupervision;

@Route(path = "/module_tracking_supervision/fragment/projectsupervision")
public class ProjectSupervisionFragment extends BaseListFragment<ProjectSupervision> {

    /**
     * Nothing is prepared ahead of loading; all rows arrive through requestData.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void requestData(long mtStartId, int count) {
        // The start id and count are serialized into a PagerParam JSON string.
        // RequestBuilder.forDataAndPager wraps it with null as its first argument. The cast on
        // setPage selects the ValueCallback2 form of request for a Pager of rows.
        String strData = JsonUtils.toJson(new PagerParam(mtStartId, count));
        RequestBuilder request = RequestBuilder.forDataAndPager(null, strData);
        mHttpHelper.request(SupervisionRepository.getInstance().getFollowingPage(request),
                (ValueCallback2<Pager<ProjectSupervision>>) this::setPage);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Draws a vertical divider between rows.
        addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // A tap on a row opens its detail screen, which receives the row's id under the key "ID".
        setOnItemClickListener(
                DebouncedListeners.wrap((adapter, view, position) -> {
                    // The item is looked up by adapter position, and its ID is passed on as is,
                    // even if null.
                    ProjectSupervision item = (ProjectSupervision) adapter.getItem(position);
                    ARouter.getInstance().build("/module_tracking_supervision/activity/trackingsupervisiondetial")
                            .withString("ID", item.getID())
                            .navigation();
                })
        );
    }

    @Override
    protected void retry() {
        // Retry reloads the list through the refresh layout.
        refresh();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_tracking_supervision_item_project_supervision;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ProjectSupervision item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getSubmitDateStr());

        // The text is still set while hidden, so a recycled row rebound with a positive Evaluation
        // shows the right label.
        helper.setVisible(R.id.tv_status, item.getEvaluation() > 0);
        helper.setText(R.id.tv_status, item.getEvaluationStr());

        // getEvaluationColor returns a color resource id, which is resolved here; for example,
        // Evaluation 2 gives R.color.orange.
        helper.setTextColor(R.id.tv_status, getResources().getColor(getEvaluationColor(item.getEvaluation())));
    }

    /**
     * Values 1, 2 and 3 map to green, orange and dark red. Values above 3 are shown in gray.
     * Values of 0 or below are also gray, but convertItem hides those.
     */
    private int getEvaluationColor(int Evaluation) {
        switch (Evaluation) {
            case 1:
                return R.color.green;
            case 2:
                return R.color.orange;
            case 3:
                return R.color.dark_red;
            default:
                return R.color.gray;
        }
    }

    @Override
    public String getTitle() {
        // A fixed title string returned to the base fragment.
        return "代表票决产生项目";
    }
}
