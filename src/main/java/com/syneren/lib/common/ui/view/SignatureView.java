/*
 * Signature pad that records finger strokes into one Path and draws it on screen. Touch events go
 * through dispatchTouchEvent to handleTouch, which starts a stroke on down, adds smoothed curve
 * segments on move and ends with a straight line on up. The points list records each accepted
 * touch point and backs hasStrokes. getBitmap renders the optional background and the path onto
 * white and crops the result to the inked area.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SignatureView extends View {

    private int penColor = Color.BLACK;

    private Paint paint = null;
    private Path path = null;
    private float lastX, lastY;
    private boolean drawing = false;
    private float density = 1.0f;
    /**
     * Set in initPaint to 5 dp in pixels; at a density of 2 that is 10 px.
     */
    private float strokeWidth = 0.0f;
    private List<Point> points = new ArrayList<Point>();
    private Bitmap background = null;

    private class Point {
        public float x = 0.0f;
        public float y = 0.0f;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public SignatureView(Context context) {
        super(context);
        initPaint();
    }

    public SignatureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    public SignatureView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        path = new Path();
        points.clear();

        density = getResources().getDisplayMetrics().density;
        strokeWidth = 5.0f * density;

        paint.setAntiAlias(true);
        paint.setColor(penColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
    }

    public void clear() {
        path.reset();
        points.clear();
        invalidate();
    }

    /**
     * Down, move and up are consumed; any other action returns false and is not handled by this
     * view.
     */
    private boolean handleTouch(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                drawing = true;
                startStroke(eventX, eventY);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored unless a down has started a stroke.
                if (drawing) addPoint(eventX, eventY);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // On lift, a straight segment joins the last curve to the exact final touch point.
                path.lineTo(eventX, eventY);
                points.add(new Point(eventX, eventY));
                drawing = false;
                invalidate();
                return true;
            }
        }

        return false;
    }

    private void addPoint(float x, float y) {
        float x1 = Math.abs(x - lastX);
        float y1 = Math.abs(y - lastY);

        // Moves of under 1 px on both axes are skipped, so lastX and lastY keep the previous
        // sample, but a redraw is still requested.
        if (x1 >= 1.0f || y1 >= 1.0f) {
            // The previous sample is the control point and the midpoint is the end; with last
            // (10,10) and new (20,30), the curve ends at (15,20).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            points.add(new Point(x, y));
            lastX = x;
            lastY = y;
        }
        invalidate();
    }

    private void startStroke(float x, float y) {
        path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
        points.add(new Point(x, y));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Overriding dispatchTouchEvent sends every event to handleTouch before any listener or
        // onTouchEvent could see it.
        return handleTouch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public boolean hasStrokes() {
        // This returns true when the list is null or holds any point, and false only after clear
        // or before the first touch.
        if (points == null || points.size() > 0) {
            return true;
        }
        return false;
    }

    public Bitmap getBitmap() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The measured size is used, so the view must have been measured and be non-zero in size,
        // or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The background is drawn only into this exported bitmap, never in onDraw.
        if (background != null) canvas.drawBitmap(background, 0, 0, null);
        canvas.drawPath(path, paint);

        // crop to the bounds of all non-white pixels
        int l = w;
        int r = 0;
        int t = h;
        int b = 0;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if (bitmap.getPixel(i, j) != Color.WHITE) {
                    if (i < l) l = i;
                    if (j < t) t = j;
                    if (i > r) r = i;
                    if (j > b) b = j;
                }
            }
        }
        // When no pixel differs from white, the uncropped full-size bitmap is returned.
        if (r < l || b < t) return bitmap;
        // Bounds are inclusive, hence the +1; ink spanning x 10 to 49 gives a width of 40.
        bitmap = Bitmap.createBitmap(bitmap, l, t, r - l + 1, b - t + 1);
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        background = bitmap;
    }
}
