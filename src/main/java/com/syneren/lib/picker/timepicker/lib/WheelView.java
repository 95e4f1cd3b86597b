/*
 * Draws seven rows around a fixed middle band from items, initPosition and totalScrollY: the
 * scroll in pixels divided by itemHeight gives how many rows the wheel has moved from
 * initPosition. Finger moves change totalScrollY on the UI thread, while flings and settle scrolls
 * run as tasks on one shared background thread and are tracked in future; each new task cancels
 * the one before it. A cyclic wheel wraps indexes modulo the item count. A non-cyclic one clamps
 * them and stops drags a quarter row past either end.
 */
package com.syneren.lib.picker.timepicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of text items. The middle row is the current item. Drags move it directly,
 * flings run FlingTask, and every stop settles on a whole row through ScrollTask, after which
 * onItemSelectedListener hears the new index.
 */
public class WheelView extends View {

    /**
     * CLICK settles with no offset; FLING and DAGGLE settle to the nearest whole row.
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    // Read and written by FlingTask, ScrollTask, WheelHandler and ItemSelectRunnable.
    final WheelHandler handler;
    OnItemSelectedListener onItemSelectedListener;
    /**
     * Pixels scrolled away from initPosition; positive values move toward later items.
     */
    float totalScrollY;
    /**
     * In pixels, twice the text size.
     */
    float itemHeight;
    /**
     * The index in the middle row when totalScrollY is 0.
     */
    int initPosition;
    boolean isLoop = true;

    /**
     * Rows on screen; the measured height is this many rows.
     */
    private static final int ITEMS_VISIBLE = 7;

    // One timer thread (a daemon) runs the fling and settle steps of every wheel.
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WheelView");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * This wheel's running fling or settle task, or null.
     */
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<String> items = new ArrayList<>();
    private String label;
    private boolean centerLabel = true;
    private float textSize;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // When the list shrinks below the current index, the index moves to the last item and the
        // scroll resets; a day wheel at index 30 given 28 items moves to 27.
        if (initPosition >= this.items.size()) {
            initPosition = Math.max(0, this.items.size() - 1);
            totalScrollY = 0;
        }
        invalidate();
    }

    public void setCurrentItem(int index) {
        initPosition = index;
        // Resetting the scroll makes the given index exact.
        totalScrollY = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    /**
     * The size is in sp; the row height follows from it.
     */
    public void setTextSize(float sp) {
        // Converts sp to px with scaledDensity: 18 sp at scaledDensity 2 gives 36 px text and 72
        // px rows.
        textSize = sp * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize);
        itemHeight = textSize * 2f;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // With initPosition 5, itemHeight 72 and totalScrollY -150, round(-2.08) is -2, so the
        // position is 3.
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // The double modulo keeps negative positions in range: -1 with 12 items gives 11.
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // true also interrupts a task that is running.
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Starts the fling; FlingTask slows it down and then asks for a settle scroll.
     */
    void scrollBy(float velocityY) {
        cancelFuture();
        // Starts at once and repeats every 5 ms until cancelled.
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Scrolls the remaining part of a row so that a whole row sits in the middle.
     */
    void smoothScroll(ACTION action) {
        cancelFuture();
        float offset = 0;
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            // The positive remainder of the scroll within a row. More than half a row rounds
            // forward, otherwise back. With itemHeight 72, a scroll of 100 leaves 28, so it goes
            // back 28; a scroll of -10 leaves 62, so it goes forward 10 to 0.
            offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            if (offset > itemHeight / 2.0F) {
                offset = itemHeight - offset;
            } else {
                offset = -offset;
            }
        }
        // CLICK passes an offset of 0.
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, Math.round(offset)), 0, 10, TimeUnit.MILLISECONDS);
    }

    protected final void onItemSelected() {
        if (onItemSelectedListener != null) {
            // Posted on the view's UI-thread queue, so the listener runs there about 200 ms later.
            postDelayed(new ItemSelectRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the width it is given, and sets the height to seven rows whatever the height spec
        // says.
        int height = (int) (itemHeight * ITEMS_VISIBLE);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);

        // floor keeps the offset in [0, itemHeight) for negative scrolls too: -100 with 72 px rows
        // gives change -2 and offset 44.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        // half is 4, so nine rows are drawn, one past each visible edge, so a row partly scrolled
        // into view is painted.
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            // Only the row within half a row of the middle counts as the center and uses
            // paintCenter.
            boolean center = Math.abs(rowCenter - centerY) < itemHeight / 2;
            String text = items.get(index);
            // The label goes on every row when centerLabel is false, and only on the center row
            // otherwise.
            if (label != null && (!centerLabel || center)) {
                text = text + label;
            }
            // Puts the baseline a third of the text size below the row center so the text sits
            // about in the middle.
            float baseline = rowCenter + textSize / 3f;
            canvas.drawText(text, centerX, baseline, center ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; when it reports the event as handled, the
        // release below does not start a settle scroll.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle in progress.
                cancelFuture();
                previousY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which scrolls toward later items.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY = totalScrollY + dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    // Allows a quarter row past either end: with initPosition 0 and 72 px rows,
                    // the scroll cannot go below -18.
                    totalScrollY = Math.max(top - itemHeight * 0.25f, Math.min(bottom + itemHeight * 0.25f, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Covers ACTION_UP, ACTION_CANCEL and any other action.
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached wheel stops its scheduled task so the shared thread stops moving it.
        cancelFuture();
    }
}
