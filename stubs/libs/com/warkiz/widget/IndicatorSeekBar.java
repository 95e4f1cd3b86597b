// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which is not served
// here. A seek bar between min and max: draws its track, the reached part, a round thumb and an
// indicator above the thumb with the current value; the user drags the thumb while it is seekable.
// getProgress()/getProgressFloat() report the value, setOnSeekChangeListener hears the user's drags.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    /** What the listener gets while the user drags. */
    public static class SeekParams {
        /**
         * Carries only these four fields. The library's SeekParams also gives the thumb's tick
         * position and the tick text.
         */
        public final IndicatorSeekBar seekBar;
        public final int progress;
        public final float progressFloat;
        public final boolean fromUser;

        SeekParams(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
            this.seekBar = seekBar;
            this.progress = progress;
            this.progressFloat = progressFloat;
            this.fromUser = fromUser;
        }
    }

    public interface OnSeekChangeListener {
        void onSeeking(SeekParams seekParams);

        void onStartTrackingTouch(IndicatorSeekBar seekBar);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private boolean userSeekAble = true;
    private OnSeekChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the layout attributes, so min, max, progress, colours and sizes written in XML
     * are ignored and stay at 0, 100, 0 and the fixed values below. The library reads them from
     * its isb_ attributes.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        reachedPaint.setColor(Color.parseColor("#FF4081"));
        thumbPaint.setColor(Color.parseColor("#FF4081"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMin(float min) {
        this.min = min;
        progress = clamp(progress);
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        progress = clamp(progress);
        invalidate();
    }

    /** Moves the thumb to the value, kept within min and max. */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    /** Whether the user can drag the thumb. */
    public void setUserSeekAble(boolean seekAble) {
        this.userSeekAble = seekAble;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Within [min, max]; with min above max (bad bounds) the value sits at min. */
    private float clamp(float value) {
        if (value > max) {
            value = max;
        }
        if (value < min) {
            value = min;
        }
        return value;
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float indicatorHeight() {
        return textPaint.getTextSize() + 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(indicatorHeight() + 4 * density + thumbRadius() * 2)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float fraction() {
        float range = max - min;
        if (range <= 0) {
            return 0;
        }
        return (progress - min) / range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float cy = getPaddingTop() + indicatorHeight() + 4 * density + thumbRadius();
        float half = 1.5f * density;
        float thumbX = left + (right - left) * fraction();
        canvas.drawRoundRect(new RectF(left, cy - half, right, cy + half), half, half, trackPaint);
        canvas.drawRoundRect(new RectF(left, cy - half, thumbX, cy + half), half, half, reachedPaint);
        canvas.drawCircle(thumbX, cy, thumbRadius(), thumbPaint);

        // The indicator: a bubble above the thumb with the value.
        String text = String.valueOf(getProgress());
        float textWidth = textPaint.measureText(text);
        float bubbleHalf = textWidth / 2 + 6 * density;
        float top = getPaddingTop();
        RectF bubble = new RectF(thumbX - bubbleHalf, top, thumbX + bubbleHalf, top + indicatorHeight());
        canvas.drawRoundRect(bubble, 4 * density, 4 * density, thumbPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, thumbX, bubble.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userSeekAble || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void seekTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        if (right <= left) {
            return;
        }
        float f = Math.max(0, Math.min(1, (x - left) / (right - left)));
        float value = clamp(min + (max - min) * f);
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onSeeking(new SeekParams(this, getProgress(), progress, true));
            }
        }
    }
}
