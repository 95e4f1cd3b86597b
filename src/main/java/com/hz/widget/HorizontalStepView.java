/*
 * A compound view that pairs a HorizontalStepsViewIndicator with a row of step-name labels placed
 * under its circles. setSteps hands the steps to the indicator, which returns the index of the
 * last finished step. The indicator then calls onIndicatorChanged after each size change and at
 * the start of each draw, and that callback rebuilds every label from the current circle centres.
 * Labels up to and including the returned index get the completed text colour.
 */
package com.hz.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.widget.bean.StepBean;

import java.util.List;

public class HorizontalStepView extends LinearLayout implements HorizontalStepsViewIndicator.OnDrawListener {

    private HorizontalStepsViewIndicator indicator;
    private RelativeLayout stepsContainer;
    private List<StepBean> steps;
    private int completedIndex;
    private TextView label;
    /**
     * Both colours are read from resources when the view is constructed.
     */
    private int uncompletedTextColor = ContextCompat.getColor(getContext(), R.color.uncompleted_text_color);
    private int completedTextColor = ContextCompat.getColor(getContext(), R.color.completed_text_color);
    /**
     * Measured in sp and applied the next time the labels are rebuilt.
     */
    private int textSize = 14;
    public HorizontalStepView(Context context) {
        this(context, null);
    }
    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        View view =LayoutInflater.from(getContext()).inflate(R.layout.widget_horizontal_stepsview, this);
        indicator = (HorizontalStepsViewIndicator) view.findViewById(R.id.steps_indicator);
        // Registering here makes the labels follow every indicator resize and redraw.
        indicator.setOnDrawListener(this);
        stepsContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }



    public HorizontalStepView setSteps(List<StepBean> steps) {
        this.steps = steps;
        // If no step has state 1, the indicator returns its earlier index, which is 0 before any
        // step has been finished.
        this.completedIndex= indicator.setSteps(steps);
        return this;
    }
    public HorizontalStepView setTextSize(int textSize) {
        // Zero or negative sizes are ignored, and the previous size is kept.
        if(textSize>0)
            this.textSize = textSize;
        return this;
    }

    @Override
    public void onIndicatorChanged() {
        if (stepsContainer != null) {
            // Old labels are dropped first so repeated calls do not stack duplicates.
            stepsContainer.removeAllViews();
            List<Float> circleCenterPointPositionList = indicator.getCircleCenterPointPositionList();
            if (null != steps && null != circleCenterPointPositionList && circleCenterPointPositionList.size() > 0) {
                for (int i = 0; i < steps.size(); i++) {
                    label = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.lib_steps_text_view, null);
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    label.setText(steps.get(i).getName());
                    int w =View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // Measuring with UNSPECIFIED specs gives the label's natural width before it
                    // is placed.
                    label.measure(w,h);
                    int measuredWidth = label.getMeasuredWidth();
                    // Center the label under its step circle
                    label.setX(circleCenterPointPositionList.get(i)-(measuredWidth/2));
                    label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Steps at or before completedIndex are coloured as completed.
                    if(i<=completedIndex){
                        label.setTextColor(completedTextColor);
                    }else {
                        label.setTextColor(uncompletedTextColor);
                    }
                    stepsContainer.addView(label);
                }
            }
        }
    }
}
