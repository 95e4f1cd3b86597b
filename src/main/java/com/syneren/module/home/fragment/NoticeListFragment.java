/*
 * Paged notice list with a mark-all-read menu action. requestData sends only the paging values.
 * Rows show unread notices in bold black and read ones in gray. A tap marks that notice read
 * locally, redraws its row and opens NoticeDetailFragment with the notice ID; the menu action asks
 * the server to mark all notices read and reloads the list on success.
 */
package com.syneren.module.home.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.bean.Notice;


@Route(path = "/module_home/fragment/notice/list")
public class NoticeListFragment extends BaseListFragment<Notice> {

    @Override
    protected void requestData(long page, int pageSize) {
        // No data payload, only the page and page size as JSON.
        RequestBuilder builder = RequestBuilder.forDataAndPager("", JsonUtils.toJson(new PagerParam(page, pageSize)));

        mHttpHelper.requestAndShowLoading(HomeRepository.getInstance().getNoticePage(builder),
                this::setPage,
                (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    protected int getItemLayoutId() {
        return HomeResources.LayoutIds.item_notice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Lets the fragment add the read menu through onCreateOptionsMenu.
        setHasOptionsMenu(true);
        setOnItemClickListener(DebouncedListeners.debounce((adapter, view, position) -> {
                // The read flag changes only on the local item. The row is redrawn at position
                // plus the header count because the adapter counts header views before data rows.
                getItem(position).setRead(true);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

                Bundle bundle = new Bundle();
                bundle.putString("ID", getItem(position).getID());
                // The detail page loads the notice by this ID.
                startContainerActivity(NoticeDetailFragment.class.getCanonicalName(), bundle);
        }));
        addDivider();
    }

    @Override
    protected void convertItem(BaseViewHolder helper, Notice item) {
        helper.setText(HomeResources.ViewIds.tv_notice, item.getNoticeContent());
        helper.setText(HomeResources.ViewIds.tv_time, item.getActualSendTime());

        TextView noticeView = helper.getView(HomeResources.ViewIds.tv_notice);
        // Bold is set true or false on every bind, because recycled row views keep the previous
        // paint setting.
        noticeView.getPaint().setFakeBoldText(!item.isRead());
        if (!item.isRead()) {
            helper.setTextColor(HomeResources.ViewIds.tv_notice, getResources().getColor(HomeResources.ColorIds.black));
            helper.setTextColor(HomeResources.ViewIds.tv_time, getResources().getColor(HomeResources.ColorIds.black));
        } else {
            helper.setTextColor(HomeResources.ViewIds.tv_notice, getResources().getColor(HomeResources.ColorIds.text_gray));
            helper.setTextColor(HomeResources.ViewIds.tv_time, getResources().getColor(HomeResources.ColorIds.text_gray));
        }
    }

    @Override
    public String getTitle() {
        return getArguments().getString("Title");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(HomeResources.MenuIds.menu_read, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A rapid repeat tap is consumed by returning true without acting.
        if (ClickGuard.isRapidClick()) { return true; }

        // Only the read action marks all notices read; every menu item then also goes to the
        // superclass.
        if (item.getItemId() == HomeResources.ViewIds.action_read) {
            markAllRead();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one request with a null data payload; after success the whole list is reloaded from
     * the server rather than read flags being flipped locally.
     */
    private void markAllRead() {
        RequestBuilder builder= RequestBuilder.forData(null);
        // The predicate returns the result itself. On success the only follow-up is refresh.
        mHttpHelper.request(HomeRepository.getInstance().readAllNotices(builder).filter(read -> read), (ValueCallback2<Boolean>) result -> refresh());
    }
}
