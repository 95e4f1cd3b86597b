/*
 * Builds its whole layout in code: a header with two arrow views around the title, then seven rows
 * of seven TextViews, the first holding week-day names and the other six the 42 day tiles.
 * showMonth is the only place tiles are filled. It normalises the year and month, places the days
 * from the month's first weekday, and tags each used tile with its CalendarDay; a tap reads that
 * tag back. The selected day is kept across month changes and is highlighted whenever its month is
 * shown.
 */
package com.syneren.lib.picker.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month view: a title row with previous/next arrows, the week days, and six rows of day tiles.
 * Tapping a day of the shown month selects it and tells the OnDateChangedListener.
 */
public class MaterialCalendarView extends LinearLayout {

    /**
     * Columns start on Sunday, matching how showMonth computes firstColumn.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView titleView;
    /**
     * Six rows of seven cover any month: one that starts in the last column and has 31 days ends
     * at tile 6 + 30 = 36.
     */
    private final TextView[] tiles = new TextView[42];
    /**
     * Row 0 holds the week-day names; rows 1 to 6 hold the tiles.
     */
    private final LinearLayout[] rows = new LinearLayout[7];
    private OnDateChangedListener listener;
    private CalendarDay selected;
    /**
     * Always the normalised values from showMonth, so the arrows may pass a month of -1 or 12.
     */
    private int shownYear;
    private int shownMonth;
    private int tileWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int tileHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow(context, "<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A month of -1 is rolled by Calendar in showMonth into the last month of the year
                // before.
                showMonth(shownYear, shownMonth - 1);
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        TextView next = arrow(context, ">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(shownYear, shownMonth + 1);
            }
        });
        header.addView(previous);
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);

        for (int r = 0; r < rows.length; r++) {
            rows[r] = new LinearLayout(context);
            addView(rows[r], new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int c = 0; c < 7; c++) {
                TextView tile = new TextView(context);
                tile.setGravity(Gravity.CENTER);
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                tile.setPadding(0, padding, 0, padding);
                if (r == 0) {
                    tile.setText(WEEK_DAYS[c]);
                    tile.setTextColor(Color.GRAY);
                } else {
                    // Row r, column c maps to tile (r - 1) * 7 + c; row 2, column 3 is tile 10.
                    final int index = (r - 1) * 7 + c;
                    tiles[index] = tile;
                    tile.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTileClicked(index);
                        }
                    });
                }
                rows[r].addView(tile);
            }
        }
        // Covers the week-day row as well, since rows includes row 0.
        applyTileSize();
        Calendar today = Calendar.getInstance();
        // Starts on the current month with nothing selected.
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
    }

    private TextView arrow(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextSize(18);
        return view;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Width of a day tile in px; a LayoutParams constant (e.g. WRAP_CONTENT) shares the row
     * evenly.
     */
    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
        applyTileSize();
    }

    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
        applyTileSize();
    }

    public void setSelectedDate(Date date) {
        // The shown month does not change, so a date in another month is highlighted only once
        // that month is shown.
        selected = date == null ? null : CalendarDay.from(date);
        showMonth(shownYear, shownMonth);
    }

    /**
     * Shows the month that holds this date.
     */
    public void setCurrentDate(Date date) {
        // Leaves the selection as it is.
        CalendarDay day = CalendarDay.from(date);
        showMonth(day.getYear(), day.getMonth());
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    private void applyTileSize() {
        for (LinearLayout row : rows) {
            for (int c = 0; c < row.getChildCount(); c++) {
                // A positive width is used as a fixed size; anything else, such as WRAP_CONTENT
                // (-2) or 0, becomes width 0 with weight 1, so the seven tiles split the row. The
                // height is used as given in both cases.
                LayoutParams params = tileWidth > 0
                        ? new LayoutParams(tileWidth, tileHeight)
                        : new LayoutParams(0, tileHeight, 1);
                row.getChildAt(c).setLayoutParams(params);
            }
        }
    }

    private void showMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the time of day and any earlier fields, so set gives exactly day 1 of the
        // month.
        c.clear();
        c.set(year, month, 1);
        // Reading the fields back applies Calendar's rollover: month 12 of one year comes back as
        // month 0 of the next.
        shownYear = c.get(Calendar.YEAR);
        shownMonth = c.get(Calendar.MONTH);
        titleView.setText(shownYear + "年" + (shownMonth + 1) + "月");

        // Calendar.SUNDAY is 1, so this is 0 for a month starting on Sunday and 6 for Saturday.
        int firstColumn = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < tiles.length; i++) {
            // A 30-day month starting on Wednesday (firstColumn 3) leaves tiles 0 to 2 blank, puts
            // day 1 on tile 3 and day 30 on tile 32, and blanks tiles 33 to 41.
            int day = i - firstColumn + 1;
            TextView tile = tiles[i];
            if (day < 1 || day > days) {
                tile.setText("");
                // A null tag is what makes onTileClicked ignore blank tiles.
                tile.setTag(null);
                tile.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            CalendarDay calendarDay = new CalendarDay(shownYear, shownMonth, day);
            tile.setTag(calendarDay);
            tile.setText(String.valueOf(day));
            // equals returns false for a null selection, so nothing is highlighted then.
            boolean isSelected = calendarDay.equals(selected);
            tile.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
            tile.setBackgroundColor(isSelected ? 0xFFD32F2F : Color.TRANSPARENT);
        }
    }

    private void onTileClicked(int index) {
        CalendarDay day = (CalendarDay) tiles[index].getTag();
        if (day == null) {
            return;
        }
        selected = day;
        // Redraws the month so the highlight moves to the tapped day.
        showMonth(shownYear, shownMonth);
        if (listener != null) {
            // The last argument is always true from this path.
            listener.onDateChanged(this, day, true);
        }
    }
}
