/*
 * Shows one suggestion with its replies and lets the user post a reply. initViews wires the reply
 * RecyclerView and the image grid with empty adapters. initData then calls loadDetail, which
 * requests the detail for the RelationID argument and fills the header, the reply list and the
 * image grid. sendReply posts the typed text for the same RelationID and, on success, clears the
 * input, hides the keyboard and calls loadDetail again so the new reply appears. Tapping an image
 * opens the shared image viewer at that position.
 */
package com.syneren.module.voter_suggestion.fragment;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.ui.adapter.ImageListAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.voter_suggestion.R;
import com.syneren.module.voter_suggestion.R2;
import com.syneren.module.voter_suggestion.api.VoterSuggestionRepository;
import com.syneren.module.voter_suggestion.bean.VoterSuggertionDetailBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_voter_suggestion/fragment/detail")
public class VoterSuggestionDetailFragment extends BaseFragment {
    /**
     * View fields are filled by resource id in VoterSuggestionDetailFragment_ViewBinding and set
     * back to null when it unbinds.
     */
    @BindView(R2.id.rv_important)
    RecyclerView mRecyclerView;
    @BindView(R2.id.gv_images)
    HZGridView gv_images;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_content)
    TextView tv_content;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.et_bottom_edt)
    EditText et_bottom_edt;
    @BindView(R2.id.btn_send)
    Button btn_send;
    @BindView(R2.id.ll_reply)
    LinearLayout ll_reply;
    /**
     * Created in initViews. loadDetail replaces its data on every load, so it must exist before
     * initData runs.
     */
    BaseQuickAdapter<VoterSuggertionDetailBean.ReplyList, BaseViewHolder> replyAdapter;
    ImageListAdapter imageAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_voter_suggestion_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        replyAdapter = createReplyAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(replyAdapter);
        imageAdapter = new ImageListAdapter(mContext, new ArrayList<>());
        gv_images.setAdapter(imageAdapter);
        gv_images.setOnItemClickListener(itemClickListener);
    }

    /**
     * 创建回复列表adapter
     *
     * @return adapter
     */
    protected BaseQuickAdapter<VoterSuggertionDetailBean.ReplyList, BaseViewHolder> createReplyAdapter() {
        return new BaseQuickAdapter<VoterSuggertionDetailBean.ReplyList, BaseViewHolder>(R.layout.module_voter_suggestion_reply_item) {

            @Override
            protected void convert(BaseViewHolder helper, VoterSuggertionDetailBean.ReplyList item) {
                convertReply(helper, item);
            }
        };
    }

    /**
     * Protected, so a subclass can override how a reply row is drawn. The default head drawable
     * serves both as placeholder and as error image.
     */
    protected void convertReply(BaseViewHolder helper, VoterSuggertionDetailBean.ReplyList item) {
        GlideUtils.loadCircleImage(item.getCompressHeaderImg(), helper.getView(R.id.iv_person), R.drawable.default_head, R.drawable.default_head);
        helper.setText(R.id.tv_deputy_name, item.getOwnerName());
        helper.setText(R.id.tv_deputy_reply, item.getReplyContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }

    @Override
    protected void initData() {
        super.initData();
        loadDetail();
    }

    /**
     * Reads RelationID from the fragment arguments. The request passes only a success callback to
     * mHttpHelper, and a null bean leaves the screen unchanged.
     */
    private void loadDetail() {
        String jsonParams = new JsonParams.Builder()
                .put("RelationID", this.getArguments().getString("RelationID")).build();
        mHttpHelper.request(VoterSuggestionRepository.getInstance().getDetail(RequestBuilder.forData(jsonParams)), (ValueCallback2<VoterSuggertionDetailBean>) bean -> {
            if (null != bean) {
                // Name and phone are joined with no separator. Because the getters fall back to an
                // empty string, a missing phone adds nothing.
                tv_name.setText(bean.getMassesName() + bean.getPhone());
                tv_content.setText(bean.getMassesContent());
                tv_time.setText("\u63d0\u4ea4\u65f6\u95f4\uff1a " + bean.getCreateTime());
                // When the server says the user cannot reply, the reply box is set to GONE, so it
                // takes no layout space rather than just being hidden.
                ll_reply.setVisibility(bean.isCanReply() ? View.VISIBLE : View.GONE);
                replyAdapter.setNewData(bean.getReplyList());
                //构建图片列表
                List<ImageBean> beans = new ArrayList<>();
                // Only each attachment's URL is copied into an ImageBean; the display name is not
                // used on this screen.
                for (VoterSuggertionDetailBean.DocList docList : bean.getDocList()) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(docList.getUrl());
                    beans.add(imageBean);
                }
                imageAdapter.setData(beans);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    private void sendReply() {
        String result = et_bottom_edt.getText().toString();
        // When the helper reports the text as empty, a prompt toast is shown and nothing is sent.
        if (TextHighlighter.isEmpty(result)){
            ToastHelper.showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
            return;
        }
        String jsonParams = new JsonParams.Builder()
                .put("RelationID", this.getArguments().getString("RelationID"))
                .put("ReplyContent", et_bottom_edt.getText().toString()).build();
        // Unlike loadDetail, this uses requestWithError. A failed save shows the error's message
        // as a toast and leaves the typed text in place for another try.
        mHttpHelper.requestWithError(VoterSuggestionRepository.getInstance().saveOpinion(RequestBuilder.forData(jsonParams)), (ValueCallback2<String>) bean -> {
            ToastHelper.showToast("\u64cd\u4f5c\u6210\u529f");
            et_bottom_edt.clearFocus();
            et_bottom_edt.setText("");
            // The keyboard is hidden using the activity window's token, which needs the fragment
            // to still be attached when the save returns.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            // Reloading, rather than appending the reply locally, keeps the reply list and the
            // CanReply flag in line with the server.
            loadDetail();
        }, (ErrorCallback) e -> {
            ToastHelper.showToast(e.getMessage());
        });
    }

    /**
     * Collects every image URL from the tapped grid's own adapter. It then routes to the common
     * image viewer with that list and the tapped position, so the viewer can page through all the
     * images.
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
        // A non-empty Title argument wins. Otherwise a fixed default title is returned, including
        // when there are no arguments at all.
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "\u9009\u6c11\u5efa\u8bae";
    }
}
