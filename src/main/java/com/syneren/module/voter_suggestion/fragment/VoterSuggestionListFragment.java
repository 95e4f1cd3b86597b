/*
 * Shows the paged list of suggestions through BaseListFragment's requestData, setPage and
 * convertItem hooks. requestData sends the paging values as JSON to the repository and hands the
 * resulting Pager to setPage. Each row shows the code, deputy, question and reply. It also has a
 * button that opens VoterSuggestionDetailFragment with the row's ID as RelationID, and a grid of
 * attachment images that opens the shared image viewer when tapped.
 */
package com.syneren.module.voter_suggestion.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.adapter.ImageListAdapter;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.voter_suggestion.R;
import com.syneren.module.voter_suggestion.api.VoterSuggestionRepository;
import com.syneren.module.voter_suggestion.bean.VoterSuggertionListBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_voter_suggestion/fragment/list")
public class VoterSuggestionListFragment extends BaseListFragment<VoterSuggertionListBean> {

    @Override
    protected void requestData(long tag, int currentPage) {
        // The tag and page number are serialised together as a PagerParam and sent as the pager
        // part of the request, with null as the data part.
        PagerParam param = new PagerParam(tag, currentPage);
        String jsonParams = JsonUtils.toJson(param);
        // Only a success callback is given. setPage receives the typed Pager produced by the
        // repository's mapper.
        mHttpHelper.request(VoterSuggestionRepository.getInstance().getList(RequestBuilder.forDataAndPager(null, jsonParams)), (ValueCallback2<Pager<VoterSuggertionListBean>>) this::setPage);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_voter_suggestion_item;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, VoterSuggertionListBean item) {
        GlideUtils.loadCircleImage(item.getCompressHeaderImg(), helper.getView(R.id.civ_person), R.drawable.ic_image_def, R.drawable.default_head);
        helper.setText(R.id.tv_num, "\u7f16\u53f7\uff1a"+item.getCode());
        helper.setText(R.id.tv_deputy_name, item.getDeputyName());
        helper.setText(R.id.tv_replyName, item.getMassesName());
        // The submitter name appears twice: alone in tv_replyName, and followed by ":  " as the
        // question label.
        helper.setText(R.id.tv_question_name, item.getMassesName() + ":  ");
        helper.setText(R.id.tv_question, item.getMassesContent());
        String addr = TextHighlighter.isEmpty(item.getReplyName()) ? "" : ":  ";
        helper.setText(R.id.tv_reply_name, item.getReplyName() + addr);
        helper.setText(R.id.tv_answer, item.getReplyContent());
        helper.setText(R.id.tv_time, "\u63d0\u4ea4\u65f6\u95f4:  " + item.getCreateTime());
        // A new listener is set on every bind, because a recycled view would otherwise keep one
        // that opens the wrong row. Here item is the row being bound.
        helper.getView(R.id.btn_gotodetial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("RelationID",item.getID());
                // Opens the detail fragment by class name inside a container activity. The bundle
                // carries only RelationID, so the detail screen falls back to its default title.
                startContainerActivity(VoterSuggestionDetailFragment.class.getCanonicalName(), bundle);
            }
        });
        HZGridView gv_images = helper.getView(R.id.gv_images);
        bindImages(gv_images, item);
    }

    private void bindImages(HZGridView gv_images, VoterSuggertionListBean bean) {
        List<ImageBean> imageBeans = new ArrayList<>();
        for (VoterSuggertionListBean.DocList docList : bean.getDocList()) {
            ImageBean imageBean=new ImageBean();
            imageBean.setUrl(docList.getUrl());
            imageBeans.add(imageBean);
        }
        // A fresh ImageListAdapter on each bind replaces whatever adapter a recycled grid held. A
        // row without attachments gets an empty grid.
        ImageListAdapter imageAdapter = new ImageListAdapter(mContext, imageBeans);
        gv_images.setAdapter(imageAdapter);
        gv_images.setOnItemClickListener(itemClickListener);
    }

    /**
     * Reads URLs from the tapped grid's own adapter, so each row's images stay separate even
     * though all rows share this one listener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageListAdapter adapter = (ImageListAdapter) parent.getAdapter();
            ArrayList<String> list = new ArrayList<>();
            List<ImageBean> dataList = adapter.getData();
            for (ImageBean bean : dataList) {
                list.add(bean.getUrl());
            }
            ARouter.getInstance().build("/module_common/activity/image_look")
                    .withStringArrayList("list", list)
                    .withInt("position", position).navigation();
        }
    };

    @Override
    public String getTitle() {
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "\u9009\u6c11\u5efa\u8bae";
    }
}
