/*
 * Card view that shows two review stages of a proposal's base info, each with a status text, a
 * date and an opinion. It inflates its own layout into itself, binds the TextViews through
 * ButterKnife and styles itself as a full-width vertical card. setData then fills both stages and
 * shows each stage's opinion only when that stage's status is 201.
 */
package com.syneren.module.proposal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.module.proposal.R;
import com.syneren.module.proposal.R2;
import com.syneren.module.proposal.bean.ProposalBaseInfo;

public class BaseInfoCheckView extends LinearLayout {
    @BindView(R2.id.tv_first_check)
    TextView tvFirstCheck;

    @BindView(R2.id.tv_first_date)
    TextView tvFirstDate;

    @BindView(R2.id.tv_first_idea)
    TextView tvFirstContent;

    @BindView(R2.id.tv_second_check)
    TextView tvSecondCheck;

    @BindView(R2.id.tv_second_date)
    TextView tvSecondDate;

    @BindView(R2.id.tv_second_idea)
    TextView tvSecondContent;

    public BaseInfoCheckView(Context context) {
        super(context);
        initView(context);
    }

    public BaseInfoCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseInfoCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public BaseInfoCheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(LayoutInflater.from(context)
                        .inflate(R.layout.custom_base_info_check, this, true)
        );
        // Gives the view full width and content height as its own layout params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_card);
    }

    /**
     * data.getFirstCheck() and data.getSecondCheck() must be non-null. For either stage, status
     * 201 shows the opinion, and any other value hides it with GONE so it takes no space, leaving
     * only the status and the date.
     */
    public void setData(ProposalBaseInfo data) {
        tvFirstCheck.setText(data.getFirstCheck().getStatusVal());
        tvFirstDate.setText(data.getFirstCheck().getCreateTime());

        // The first opinion is set before the status check, so its text is updated whatever the
        // status is.
        tvFirstContent.setText(data.getFirstCheck().getContent());
        if (data.getFirstCheck().getStatus() == 201) {
            tvFirstContent.setText(data.getFirstCheck().getContent());

            tvFirstContent.setVisibility(VISIBLE);
        } else {
            tvFirstContent.setVisibility(GONE);
        }

        tvSecondCheck.setText(data.getSecondCheck().getStatusVal());
        tvSecondDate.setText(data.getSecondCheck().getCreateTime());
        if (data.getSecondCheck().getStatus() == 201) {
            tvSecondContent.setText(data.getSecondCheck().getContent());

            tvSecondContent.setVisibility(VISIBLE);
        } else {
            tvSecondContent.setVisibility(GONE);
        }
    }
}
