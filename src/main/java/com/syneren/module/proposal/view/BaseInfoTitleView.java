/*
 * Card view for a proposal's heading: its title, the leading deputy, a three-column grid of joint
 * deputies and the paper-signature state. The constructors inflate and bind the layout and set up
 * the grid adapter and the click handlers once. setData fills the texts, stores the signature type
 * and replaces the grid data. Taps on the leader or on a joint deputy go to the ViewBinder set by
 * setOnChildClickListener, and taps on tvView go to the OnSignatureClickListener along with the
 * stored type.
 */
package com.syneren.module.proposal.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.view.ViewBinder;
import com.syneren.lib.log.DensityUtils;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.R2;
import com.syneren.module.proposal.bean.DeputyInfo;
import com.syneren.module.proposal.bean.ProposalBaseInfo;

public class BaseInfoTitleView extends LinearLayout {

    /**
     * Receives the signature type saved by the most recent setData.
     */
    public interface OnSignatureClickListener {
        void onSignatureClick(int status);
    }

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_led)
    TextView tvLed;

    @BindView(R2.id.gv_joint)
    RecyclerView gvJoint;

    @BindView(R2.id.tv_sign)
    TextView tvSign;

    @BindView(R2.id.tv_view)
    TextView tvView;

    /**
     * Saved by setData and read when tvView is tapped, so a tap before any setData passes 0.
     */
    private int signatureType;

    BaseQuickAdapter<DeputyInfo, BaseViewHolder> jointAdapter;

    ViewBinder<DeputyInfo> childClickListener;

    OnSignatureClickListener signatureClickListener;

    public BaseInfoTitleView(Context context) {
        super(context);
        initView(context);
    }

    public BaseInfoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseInfoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BaseInfoTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(
                LayoutInflater.from(context)
                        .inflate(R.layout.custom_base_info_title, this, true)
        );

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        int pro8 = DensityUtils.dp2px(8.0F);
        setPadding(pro8, pro8, pro8, pro8);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_card);

        jointAdapter = new BaseQuickAdapter<DeputyInfo, BaseViewHolder>(R.layout.module_proposal_item_name) {
            @Override
            protected void convert(BaseViewHolder helper, DeputyInfo item) {
                helper.setText(R.id.tv_name, item.getTitle());
            }
        };
        gvJoint.setAdapter(jointAdapter);
        // Lays out three deputies per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        gvJoint.setLayoutManager(layoutManager);

        // Debounced so quick repeated taps count once. The item is looked up by position at tap
        // time, so it follows the latest replaceData.
        jointAdapter.setOnItemClickListener(DebouncedListeners.debounce((adapter, view, position) -> {
            if (childClickListener != null) {
                childClickListener.bind(view, jointAdapter.getItem(position));
            }
        }));

        // setData hides tvView with GONE when no signature was received, so this handler can fire
        // only after a signature was recorded or before any data is set.
        tvView.setOnClickListener(v -> {
            if (signatureClickListener != null) {
                signatureClickListener.onSignatureClick(signatureType);
            }
        });
    }

    /**
     * data.getLeader() must be non-null. When a signature was received, the signature type text is
     * shown and tvView is visible; otherwise a fixed notice takes its place and tvView is hidden.
     */
    public void setData(ProposalBaseInfo data) {
        tvTitle.setText(data.getProposalTitle());
        tvLed.setText(data.getLeader().getDeputyName());

        if (data.isIsSignatureReceived()) {
            tvSign.setText(data.getSignatureTypeStr());
            tvView.setVisibility(VISIBLE);
        } else {
            tvSign.setText("未收到纸质签名");
            tvView.setVisibility(GONE);
        }

        signatureType = data.getSignatureType();

        // Set here rather than in initView because the lambda captures this data's leader; each
        // setData call replaces the previous listener.
        tvLed.setOnClickListener(v -> {
            if (childClickListener != null) {
                childClickListener.bind(tvLed, data.getLeader());
            }
        });

        jointAdapter.replaceData(data.getJoints());
    }

    public void setOnChildClickListener(ViewBinder<DeputyInfo> listener) {
        this.childClickListener = listener;
    }

    public void setOnSignatureClickListener(OnSignatureClickListener listener) {
        this.signatureClickListener = listener;
    }

}
