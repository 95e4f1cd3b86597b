/*
 * Renders each vote question as a card. A card either offers the options as radio buttons or
 * checkboxes, or lists each option's result with a bar. showResult, set by the activity, picks
 * both the row layout when a holder is created and what bindVoting fills in, so it must be set
 * before rows are created. In choice mode every checked change is written into the VotingEntity
 * through check, and the activity reads those entities when submitting.
 */
package lib.hz.com.module.opinion_collect.activity.onlinesurvey;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.hz.com.module.opinion_collect.R;
import lib.hz.com.module.opinion_collect.bean.VotingEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OnlineVotingAdapter extends BaseQuickAdapter<VotingEntity, BaseViewHolder> {
    private int[] histogramColors = {
            R.drawable.module_opinion_collect_item_online_voting_result_child_histogram_0,
            R.drawable.module_opinion_collect_item_online_voting_result_child_histogram_1,
            R.drawable.module_opinion_collect_item_online_voting_result_child_histogram_2};
    private boolean showResult;

    public OnlineVotingAdapter() {
        // Starts with no data; rows arrive later from the activity once the detail is loaded.
        super(null);
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // The layout id passed in is replaced, so each holder's layout follows showResult at the
        // moment the holder is created.
        layoutResId = showResult
                ? R.layout.module_opinion_collect_item_online_voting_result
                : R.layout.module_opinion_collect_item_online_voting;
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VotingEntity entity) {
        bindVoting(helper, entity);
    }

    protected void bindVoting(BaseViewHolder helper, VotingEntity voting) {
        // Each bind appends option views to the row's group instead of clearing it, so the holder
        // is kept from being reused for another item.
        helper.setIsRecyclable(false);
        if (showResult) {
            // Numbering is 1-based from the adapter position; the first question reads "1. "
            // followed by its title.
            helper.setText(R.id.item_tv_title, String.format("%s. %s", helper.getAdapterPosition() + 1, voting.getTitle()));
            helper.setText(R.id.item_tv_result, String.format("投票结果(总数%s人)：", voting.getTotal()));

            Context context = helper.itemView.getContext();
            LinearLayout voteResult = helper.getView(R.id.item_layout_voting_result);
            // Result rows follow the order of getOptions, and each row gets its option's index.
            for (int i = 0, size = voting.getOptions().size(); i < size; i++) {
                View view = createResultView(context, voting, voting.getOptions().get(i), i);
                voteResult.addView(view);
            }

        } else {
            helper.setText(R.id.item_tv_title, String.format("%s. %s", helper.getAdapterPosition() + 1, voting.getTitle()));

            Context context = helper.itemView.getContext();
            RadioGroup radioGroup = helper.getView(R.id.item_rg_voting);
            // Inside the RadioGroup, radio buttons exclude each other within one question, while
            // checkboxes in the same group stay independent.
            for (int i = 0, size = voting.getOptions().size(); i < size; i++) {
                final View view = createOptionView(context, voting, voting.getOptions().get(i), i);
                radioGroup.addView(view);
            }
        }
    }

    private View createOptionView(Context context, final VotingEntity entity, final VotingEntity.Item item, final int position) {
        CompoundButton view;
        // isRadio selects single choice; otherwise several options can be ticked.
        if (entity.isRadio()) {
            view = new AppCompatRadioButton(context);
        } else {
            view = new AppCompatCheckBox(context);
        }

        view.setButtonDrawable(R.drawable.ic_radiobutton);
        view.setCompoundDrawablePadding(AutoSizeUtils.dp2px(context, 4));
        view.setPadding(
                AutoSizeUtils.dp2px(context, 12),
                AutoSizeUtils.dp2px(context, 4),
                0,
                AutoSizeUtils.dp2px(context, 4));
        view.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // RadioGroup tracks its checked child by id, so every button needs a unique id for single
        // choice to work.
        view.setId(View.generateViewId());
        view.setText(item.getText());
        view.setTextColor(Color.parseColor("#6B6B6B"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both checking and unchecking are reported with the option's index, so the
                // entity's checked positions follow the buttons. A radio switch reports false for
                // the old option and true for the new one.
                entity.check(isChecked, position);
            }
        });
        return view;
    }

    private View createResultView(Context context, VotingEntity entity, VotingEntity.Item item, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.module_opinion_collect_item_online_voting_result_child, null);
        TextView tvTitle = view.findViewById(R.id.result_result_tv_title);
        tvTitle.setText(item.getText());

        TextView tvNum = view.findViewById(R.id.result_result_tv_num);
        tvNum.setText(String.format("%s人", item.getTotal()));

        TextView tvPercentage = view.findViewById(R.id.result_result_tv_percentage);
        // The percent is a fraction, and the int cast truncates: 0.456 shows as "45%", and 0.999
        // as "99%".
        tvPercentage.setText(((int) (100 * item.getPercent())) + "%");

        // The bar's share of the row follows the option's percentage, kept below 1
        View histogram = view.findViewById(R.id.result_result_tv_histogram);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) histogram.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = Math.max(item.getPercent(), 0);
        // Worked cases: 0.456 keeps width 0.456, 1.0 is capped to 0.99, and -0.1 is raised to 0.
        layoutParams.matchConstraintPercentWidth = Math.min(layoutParams.matchConstraintPercentWidth, 0.99f);
        histogram.setLayoutParams(layoutParams);
        return view;
    }
}
