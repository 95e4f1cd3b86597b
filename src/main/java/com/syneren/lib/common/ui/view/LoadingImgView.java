/*
 * ImageView that draws a loading overlay on top of its image: a translucent grey band and a
 * centred percentage. setProgress stores a fraction and posts a redraw, and onDraw sizes the band
 * from that fraction.
 */
package com.syneren.lib.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class LoadingImgView extends ImageView {

    private Paint bgPaint, textPaint;
    private float progress;
    private Rect textBounds;
    /**
     * While true, onDraw shows only the image and skips the overlay.
     */
    private boolean stopped = false;
    private float textWidth;
    private float barTop;

    public LoadingImgView(Context context) {
        super(context);
        init();
    }

    public LoadingImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgPaint = new Paint();
        bgPaint.setColor(Color.LTGRAY);
        bgPaint.setAlpha(150);

        textPaint = new Paint();
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(25);
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stopped){
            return;
        }
        // Progress is treated as a 0 to 1 fraction; for example, 0.5 becomes "50%".
        String text = (int)(progress*100) + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = getWidth();
        // The band runs from barTop down to the bottom, so it shrinks as progress grows; with a
        // height of 200 and a progress of 0.25 it covers y 50 to 200.
        barTop = getHeight() * progress;
        canvas.drawRect(0, barTop, textWidth, getHeight(), bgPaint);
        // Integer halves of the view and text sizes centre the text, with the baseline shifted
        // down by half the text height.
        canvas.drawText(text, getWidth()/2 - textBounds.width()/2,
                getHeight()/2 + textBounds.height()/2, textPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate lets progress be reported from a non-UI thread.
        postInvalidate();
    }
}
