// Stand-in for NumberProgressBar (dona278's fork of daimajia's NumberProgressBar, package
// com.dona278.numberprogressbar), which is not served here.
// A horizontal progress bar with the percentage drawn inside it: the reached bar, the "NN%" text,
// then the unreached bar.
package com.dona278.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    /**
     * Fixed at 100 in this stub; daimajia's NumberProgressBar lets setMax change it.
     */
    private final int max = 100;
    private int progress = 0;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No XML attribute of the bar is read here, so the colours and text size below are fixed; the
     * library takes them from its attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        int reached = Color.rgb(66, 145, 241);
        reachedPaint.setColor(reached);
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(reached);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    /** Shows the progress, kept within 0 and max. */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wanted = Math.round(Math.max(fm.descent - fm.ascent, 2 * density)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right <= left) {
            return;
        }
        float cy = getHeight() / 2f;
        float reachedHalf = 1f * density;
        float unreachedHalf = 0.5f * density;
        float offset = 3 * density;

        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float total = right - left;
        float reachedEnd = left + total * progress / max;
        float textStart = reachedEnd + (progress > 0 ? offset : 0);
        if (textStart + textWidth > right) {
            textStart = right - textWidth;
            reachedEnd = textStart - offset;
        }
        if (progress > 0 && reachedEnd > left) {
            canvas.drawRect(new RectF(left, cy - reachedHalf, reachedEnd, cy + reachedHalf), reachedPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, textStart, cy - (fm.ascent + fm.descent) / 2, textPaint);
        float unreachedStart = textStart + textWidth + offset;
        if (unreachedStart < right) {
            canvas.drawRect(new RectF(unreachedStart, cy - unreachedHalf, right, cy + unreachedHalf), unreachedPaint);
        }
    }
}
