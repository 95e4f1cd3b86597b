/*
 * Shows a paged list of activities linked to one resumption record and deputy term, and opens an
 * activity detail screen when a row is tapped. initData runs first and copies the ResumptionID and
 * DeputyID arguments into queryParams. After that, each requestData call turns the filter, the
 * page number and the page size into a request body for fetchActivityList. Result pages go to
 * setPage, and failures show their message through showError.
 */
package lib.hz.com.module.resumption.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonUtils;

import lib.hz.com.module.resumption.R;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.bean.ArchivesActItem;

@Route(path = "/module_resumption/fragment/actList")
public class ArchivesActFragment extends BaseListFragment<ArchivesActItem> {
    int pageIndex = 0;
    /**
     * Filter sent with every page request. initData fills it once, and a missing argument becomes
     * an empty string, so both keys are always present.
     */
    ArrayMap<String, Object> queryParams = new ArrayMap<>();
    private int currentIndex = -1;
    private String keyword = "";

    @Override
    protected void requestData(long p, int ps) {
        // p and ps are the page number and page size handed in by the base list. For example, p=2
        // and ps=20 serialize into the pager JSON next to the unchanged filter JSON.
        RequestBuilder requestBuilder =
                RequestBuilder.forDataAndPager(
                        JsonUtils.toJson(queryParams),
                        JsonUtils.toJson(new PagerParam(p, ps))
                );
        // Runs without a loading indicator. A successful result is passed whole to setPage.
        mHttpHelper.request(ResumptionRepository.getInstance().fetchActivityList(requestBuilder),
                (ValueCallback2<Pager<ArchivesActItem>>) this::setPage, (ErrorCallback) e -> showError(e.getMessage()));
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.module_common_item_news_text_and_img;
    }

    @Override
    protected void convertItem(BaseViewHolder h, final ArchivesActItem item) {
        h.setText(R.id.tv_title, item.getActivityName());
        h.setText(R.id.tv_type, item.getActivityType());
        h.setText(R.id.tv_time, item.getActivityTime());
        // The corner radius is 5dp converted to pixels. The same default image is passed for both
        // fallback drawable arguments.
        GlideUtils.loadRoundedImage(item.getCover(), DensityUtils.dp2px(5.0F),
                (ImageView) h.getView(R.id.img_biz), R.drawable.ic_default_empty_img, R.drawable.ic_default_empty_img);

    }

    private void openDetail(ArchivesActItem data) {
        // The detail screen is reached by route path and receives the item's ID under the key
        // "id".
        ARouter.getInstance().build("/module_active/activity/NotebookList/details")
                .withString("id", data.getID())
                .navigation();
    }

    @Override
    protected void initData() {
        super.initData();
        addDivider();

        // getArguments is called without a null check, so this fragment must be created with an
        // arguments bundle.
        String resumption = getArguments().getString("ResumptionID");
        String deputy = getArguments().getString("DeputyID");
        queryParams.put("ResumptionID", TextUtils.isEmpty(resumption) ? "" : resumption);
        queryParams.put("DeputyTermID", TextUtils.isEmpty(deputy) ? "" : deputy);
        // The click listener is wrapped by DebouncedListeners.debounce before it is set on the
        // list.
        setOnItemClickListener(DebouncedListeners.debounce(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ArchivesActItem item = (ArchivesActItem) adapter.getItem(position);

                openDetail(item);
            }
        }));

    }

    @Override
    public String getTitle() {
        // Returns whatever was passed as "Title", which may be null.
        return getArguments().getString("Title");
    }
}
