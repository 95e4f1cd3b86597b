/*
 * Shows one notice. findViews binds the content and time views, and initData reads ID from the
 * arguments and, only when arguments exist, fetches that notice and fills both views.
 */
package com.syneren.module.home.fragment;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.bean.Notice;

@Route(path = "/module_home/fragment/notice/detail")
public class NoticeDetailFragment extends BaseFragment {
    TextView noticeContentView;

    TextView sendTimeView;

    String noticeId;

    @Override
    protected int contentLayoutId() {
        return HomeResources.LayoutIds.fragment_notice_detail;
    }

    @Override
    protected void findViews() {
        noticeContentView = (TextView) findViewById(HomeResources.ViewIds.tv_notice);
        sendTimeView = (TextView) findViewById(HomeResources.ViewIds.tv_time);
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            noticeId = getArguments().getString("ID");
            loadNoticeDetail();
        }
    }

    private void loadNoticeDetail() {
        String data = new JsonParams.Builder()
                .put("ID", noticeId)
                .build();

        RequestBuilder builder = RequestBuilder.forData(data);

        // A null notice leaves both views unchanged.
        mHttpHelper.request(HomeRepository.getInstance().getNoticeDetail(builder), (ValueCallback2<Notice>) notice -> {
            if (notice != null) {
                noticeContentView.setText(notice.getNoticeContent());
                sendTimeView.setText(notice.getActualSendTime());
            }
        });
    }

    @Override
    public String getTitle() {
        return "查看详情";
    }
}
