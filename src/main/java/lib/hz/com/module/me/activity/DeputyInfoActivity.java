/*
 * Shows the current user's deputy profile: a name, a delegation, an avatar and a list of key/value
 * rows. initView sets up the RecyclerView with its adapter and then calls onRetry, which requests
 * the deputy detail with an empty data body. On success, showInfo fills the header views and
 * replaces the list. On failure, the status layout shows its error state, from which onRetry can
 * run again. Views and the close button are wired through the ButterKnife bindings declared on the
 * fields.
 */
package lib.hz.com.module.me.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.log.GlideUtils;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.R2;
import lib.hz.com.module.me.bean.DeputyInfo;
import lib.hz.com.module.me.data.JobSummaryRepository;

@SuppressWarnings("all")
@Route(path = "/module_me/activity/deputy")
public class DeputyInfoActivity extends SimpleToolbarActivity {

    @BindView(R2.id.iv_chart)
    ImageView iv_chart;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_position)
    TextView tvPosition;
    @BindView(R2.id.RecyclerView)
    RecyclerView mRecyclerView;

    BaseQuickAdapter<KeyValue, BaseViewHolder> adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_me_activity_deputy_info;
    }

    @Override
    protected void initView() {
        adapter = createAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // The first load and the error-state retry both go through onRetry, so they send the same
        // request.
        onRetry();
    }

    @Override
    protected void onRetry() {
        httpHelper.subscribe(JobSummaryRepository.getInstance().getDeputyDetail(RequestBuilder.forData(""))
                , info -> showInfo(info)
                , (ErrorCallback) e -> statusLayoutManager.showError());
    }

    private void showInfo(DeputyInfo info) {
        // The status layout is switched to content before the views are filled, so the previous
        // error or loading state is replaced.
        statusLayoutManager.showContent();
        tvName.setText(info.getDeputyName());
        tvPosition.setText(info.getDelegationName());
        GlideUtils.loadImage(info.getHeaderImg(),R.drawable.default_head,iv_chart);
        // replaceData swaps the whole list, so a successful retry does not add the rows a second
        // time.
        adapter.replaceData(info.getDeputyDic());
    }

    protected BaseQuickAdapter<KeyValue, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.module_me_item_deputy_info) {
            @Override
            protected void convert(BaseViewHolder helper, KeyValue item) {
                bindValue(helper, item);
            }
            // Each row puts the key in tv_text and the value in tv_value.
            protected void bindValue(BaseViewHolder holder, KeyValue item) {
                holder.setText(R.id.tv_text, item.getKey());
                holder.setText(R.id.tv_value, item.getValue());
            }
        };
    }

    @OnClick(R2.id.btn_close)
    public void onBtnCloseClicked(){
        finish();
    }
}
