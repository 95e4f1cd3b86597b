/*
 * Draws a horizontal row of step circles joined by bars. All sizes derive from a 50 dp base:
 * onMeasure picks the width, onSizeChanged spaces the circle centres evenly and centres the row,
 * and onDraw paints the connector bars and then one icon per step chosen by its state. A state of
 * -1 shows a numbered default icon, 0 shows the attention icon on a white disc, and 1 shows the
 * complete icon. setSteps records the index of the last finished step, which decides how many bars
 * get the completed colour. A registered OnDrawListener is told after each resize and at each
 * draw, so a parent can place labels at the shared circle centres.
 */
package com.hz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.hz.widget.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepsViewIndicator extends View {

    /**
     * 50 dp converted to pixels, for example 150 px at 3x density.
     */
    private int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    private float centerY;
    private float leftY;
    private float rightY;
    private int stepCount = 0;

    private List<StepBean> steps;

    private float stepSpacing;
    private int currentIndex;
    private int uncompletedColor = ContextCompat.getColor(getContext(), R.color.uncompleted_color);
    private int completedColor = ContextCompat.getColor(getContext(), R.color.completed_color);
    private float lineWidth;
    private float circleRadius;
    private Paint uncompletedPaint;
    private Paint completedPaint;
    private Path linePath;
    private PathEffect dashEffect;
    private int viewWidth;
    private List<Float> circleCenters;
    private Drawable completeIcon;
    private Drawable attentionIcon;
    private Drawable defaultIcon;

    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }
    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private OnDrawListener drawListener;

    public void setOnDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    private void initPaints() {
        steps = new ArrayList<>();
        linePath = new Path();
        dashEffect = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        circleCenters = new ArrayList<>();
        uncompletedPaint = new Paint();
        completedPaint = new Paint();
        uncompletedPaint.setAntiAlias(true);
        uncompletedPaint.setColor(uncompletedColor);
        uncompletedPaint.setStyle(Paint.Style.STROKE);
        uncompletedPaint.setStrokeWidth(2f);
        completedPaint.setAntiAlias(true);
        completedPaint.setColor(completedColor);
        completedPaint.setStyle(Paint.Style.STROKE);
        completedPaint.setStrokeWidth(2f);
        // Both paints end up filled, so the connector rectangles are drawn solid.
        uncompletedPaint.setStyle(Paint.Style.FILL);
        completedPaint.setStyle(Paint.Style.FILL);
        // With a 150 px base this gives a 22.5 px bar, a 42 px radius and 127.5 px between
        // circles.
        lineWidth = defaultSize * 0.15f;
        circleRadius = defaultSize * 0.28f;
        stepSpacing = defaultSize * 0.85f;
        completeIcon = ContextCompat.getDrawable(getContext(),R.mipmap.ic_complted_step);
        attentionIcon = ContextCompat.getDrawable(getContext(),R.mipmap.ic_attention_step);
        defaultIcon = ContextCompat.getDrawable(getContext(),R.mipmap.ic_default_step);
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = defaultSize, height = defaultSize;
        // EXACTLY and AT_MOST both take the full offered width.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            width = viewWidth;
        } else {
            // Natural width: 3 steps at radius 42 and spacing 127.5 give 252 + 255 = 507. With no
            // steps, the negative result is floored to 0.
            width = Math.max(0, (int) (stepCount * circleRadius * 2 + (stepCount - 1) * stepSpacing));
            viewWidth = width;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The height stays at the base size unless the parent offers less.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerY = getHeight() * 0.5f;
        // leftY and rightY are the top and bottom of the connector bar, which is lineWidth tall
        // around the vertical middle.
        leftY = centerY - lineWidth / 2;
        rightY = centerY + lineWidth / 2;
        // The circle centres are rebuilt only here, when the size changes.
        circleCenters.clear();
        for (int i = 0; i < stepCount; i++) {
            float offset = (viewWidth - stepCount * circleRadius * 2 - (stepCount - 1) * stepSpacing) / 2;
            // With a width of 1080 and the sizes above, offset = (1080 - 507) / 2 = 286.5, giving
            // centres at 328.5, 540 and 751.5.
            circleCenters.add(offset + circleRadius + i * circleRadius * 2 + stepSpacing * i);
        }
        if (drawListener != null) drawListener.onIndicatorChanged();
    }
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener runs before every draw, so the parent's labels are laid out again on each
        // frame.
        if (drawListener != null) drawListener.onIndicatorChanged();
        uncompletedPaint.setColor(uncompletedColor);
        // The colours are reapplied on every draw. This undoes the white set on completedPaint by
        // an attention step and picks up the colour setters.
        completedPaint.setColor(completedColor);

        for (int i = 0; i < circleCenters.size() - 1; i++) {
            float center = circleCenters.get(i), nextCenter = circleCenters.get(i + 1);
            // Bar i follows circle i and is drawn as completed while i <= currentIndex. If the
            // first step has state -1, every bar is drawn as uncompleted.
            if (i <= currentIndex&&steps.get(0).getState()!=-1) {
                // Each bar runs 10 px into both neighbouring circles, so its ends sit under the
                // icons.
                canvas.drawRect(center + circleRadius-10, leftY, nextCenter - circleRadius+10, rightY, completedPaint);
            } else {
                canvas.drawRect(center + circleRadius-10, leftY, nextCenter - circleRadius+10, rightY, uncompletedPaint);
            }
        }

        for (int i = 0; i < circleCenters.size(); i++) {
            float currentCenter = circleCenters.get(i);
            Rect bounds = new Rect((int)(currentCenter-circleRadius),(int)(centerY-circleRadius),(int)(currentCenter+circleRadius),(int)(centerY+circleRadius));
            // steps must have at least as many entries as there are circle centres.
            StepBean step = steps.get(i);
                // A step whose state is not -1, 0 or 1 gets no icon.
                if(step.getState()==-1) {//default
                    defaultIcon.setBounds(bounds);
                    defaultIcon.draw(canvas);
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(uncompletedColor);
                    paint.setStrokeWidth(12);
                    paint.setTextSize(18);
                    paint.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    // Half the text height minus the descent is the distance from the text's
                    // vertical middle to its baseline, so drawing at centerY + v centres the
                    // number on the circle.
                    float v = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;// 基线中间点到baseline的距离
                    float dy = centerY + v;
                    // Steps are numbered from 1.
                    canvas.drawText(String.valueOf(i+1), currentCenter, dy, paint);
                }else if(step.getState()==0) {//attention
                    completedPaint.setColor(Color.WHITE);
                    // The white disc is slightly wider than the icon and sits behind the attention
                    // icon.
                    canvas.drawCircle(currentCenter, centerY, circleRadius * 1.1f, completedPaint);
                    attentionIcon.setBounds(bounds);
                    attentionIcon.draw(canvas);
                }else if(step.getState()==1) {//finished
                    completeIcon.setBounds(bounds);
                    completeIcon.draw(canvas);
                }
        }
    }




    public List<Float> getCircleCenterPointPositionList() {
        // Returns the live list, so a caller sees the centres change after each resize.
        return circleCenters;
    }

    public int setSteps(List<StepBean> steps) {
        this.steps = steps;
        stepCount = this.steps.size();
        if (steps != null && steps.size() > 0) {
            for (int i = 0; i < stepCount; i++) {
                if(steps.get(i).getState()==1){
                    // The loop ends on the last index with state 1. If there is none, currentIndex
                    // keeps its earlier value.
                    currentIndex = i;
                }
            }
        }
        // Triggers a new measure; the circle centres change only if the resulting size differs.
        requestLayout();
        return currentIndex;
    }

    public void setUnCompletedLineColor(int color) {
        // Takes effect on the next onDraw, since no redraw is requested here.
        this.uncompletedColor = color;
    }


    public void setCompletedLineColor(int color) {
        this.completedColor = color;
    }


    public interface OnDrawListener {
        void onIndicatorChanged();
    }

    public float getCircleRadius() {
        // In pixels: 0.28 of the base size.
        return circleRadius;
    }

    /**
     * 未完成图标
     */
    public void setDefaultIcon(Drawable icon) {
        // The new icon is used from the next draw on.
        this.defaultIcon = icon;
    }

    /**
     * 完成的图标
     */
    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
    }

    /**
     * 当前步骤的图标
     */
    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
    }
}
