/*
 * Shows a paged list of job summaries, opens a detail screen when an item is tapped and an add
 * screen from the options menu, then updates the list when those screens return. The base list
 * fragment calls requestData with a page index and size; results go to setPage and failures to
 * showError. The tapped item is kept in curBean so an edit result can be written back into it.
 * onActivityResult tells the two screens apart only by the request codes 1001 and 1002, which must
 * match the codes passed when each screen is started.
 */
package lib.hz.com.module.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonUtils;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.activity.AddJobSummaryActivity;
import lib.hz.com.module.me.activity.JobSummaryDetailActivity;
import lib.hz.com.module.me.bean.JobSummaryBean;
import lib.hz.com.module.me.data.JobSummaryRepository;

@Route(path = "/module_me/fragment/jobSummaryList")
public class JobSummaryListFragment extends BaseListFragment<JobSummaryBean>{

    /**
     * Set on every item tap and read only when a 1002 result is not a delete; it stays null until
     * the first tap.
     */
    private JobSummaryBean curBean;

    @Override
    protected void initViews() {
        super.initViews();
        // Without this the fragment's onCreateOptionsMenu is not called, so the add action would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setOnItemClickListener(DebouncedListeners.wrap((adapter, view, position) -> {
            // This is the same object the adapter holds, so changing it later changes the row the
            // list shows.
            curBean = (JobSummaryBean) adapter.getItem(position);
            // request code 1002: detail screen, may edit or delete the item
            JobSummaryDetailActivity.start(mContext, curBean, 1002);
        }));
        addDivider();
    }

    @Override
    protected void requestData(long pageIndex, int pageSize) {
        // The pager goes in as a JSON string, and the first argument is left empty.
        RequestBuilder builder = RequestBuilder.forDataAndPager("",
                JsonUtils.toJson(new PagerParam(pageIndex, pageSize)));
        mHttpHelper.request(JobSummaryRepository.getInstance().getWorkSummaryPage(builder), this::setPage, (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_me_job_summary_list_lv_item;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, JobSummaryBean bean) {
        holder.setText(R.id.tv_title, bean.getSummary());
        holder.setText(R.id.tv_time, bean.getCreateTime());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_job_summary, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap is consumed here and returns true without reaching super or opening a
        // second add screen.
        if(ClickGuard.isRapidClick()) return true;
        if (item.getItemId() == R.id.action_add) {
            // request code 1001: add screen
            AddJobSummaryActivity.start(mContext, 1001);
        }
        // Super is still called after the add screen is launched, so the base class also sees the
        // selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the list stays as it was.
        if(resultCode != Activity.RESULT_OK) return;
        if(requestCode == 1001) {
            // After an add the whole list is reloaded, because the new item only exists on the
            // server.
            refresh();
        }else if(requestCode == 1002 && data != null) {
            // A missing "isDelete" extra counts as false, so the result is handled as an edit.
            boolean isDel = data.getBooleanExtra("isDelete", false);
            JobSummaryBean bean = (JobSummaryBean) data.getSerializableExtra("jobSummaryBean");
            if(isDel) {
                removeItem(bean);
            }else {
                // The edited summary is copied into the tapped instance before the reload, so the
                // row shows the new text at once.
                curBean.setSummary(bean.getSummary());
                refresh();
            }
        }
    }

    @Override
    public String getTitle() {
        // A non-empty "Title" argument overrides the default title; a null or empty one falls back
        // to it.
        if(getArguments() != null) {
            String title = getArguments().getString("Title");
            if(!TextUtils.isEmpty(title)) return title;
        }
        return "工作总结";
    }
}
