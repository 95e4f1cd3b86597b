/*
 * Form row with a two-segment switch titled 发送方式 (sending method), with segments 应用内 (in-app) and
 * 短信 (SMS). The tab data and the listener given through setTabListener are applied again on every
 * bind. The fragment treats segment 0 as free text and segment 1 as template mode.
 */
package com.syneren.module.other.ui.adapter.item;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.module.other.OtherResources;

public class SegmentTabItem implements FormItem2 {

    OnTabSelectListener tabListener;
    public void setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public int getLayoutId() {
        return OtherResources.Layout.module_other_item_segment_tab;
    }

    @Override
    public void bind(BaseViewHolder helper) {
        helper.setText(OtherResources.Id.tv_title,"发送方式");
        SegmentTabLayout segmentTabLayout= helper.getView(OtherResources.Id.stl);
        String[] mTitles={"应用内","短信"};
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(tabListener);
    }

    @Override
    public int getItemType() {
        return OtherResources.Layout.module_other_item_segment_tab;
    }
}
