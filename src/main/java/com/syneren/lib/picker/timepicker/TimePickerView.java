/*
 * Builds a full-screen FrameLayout around the builder's layout, finds six WheelViews in it by id,
 * and fills them from the builder's date and year range. The year wheel's index counts from
 * startYear, the month wheel's from 0, and the day wheel's from 0 for day 1; getTime reverses
 * these offsets. The year and month wheels share one listener that rebuilds the day list to the
 * length of the chosen month whenever either stops. Builder fields are read in the constructor and
 * setupWheels, and the decor view again on each show.
 */
package com.syneren.lib.picker.timepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syneren.lib.picker.R;
import com.syneren.lib.picker.timepicker.lib.WheelView;
import com.syneren.lib.picker.timepicker.listener.CustomListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date/time wheels (year, month, day, hour, minute, second) in a custom layout that holds
 * WheelViews with those ids. Only the embedded form is built: show() adds the picker to the decor
 * view given to the builder, dismiss() removes it.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final ViewGroup rootView;
    /**
     * Ordered year, month, day, hour, minute, second, the same order as the ids, type and labels
     * arrays.
     */
    private final WheelView[] wheels = new WheelView[6];
    /**
     * Year of the year wheel's first item; getTime and the day listener add the wheel index to it.
     */
    private int startYear;
    private boolean cancelable = true;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;

        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(builder.backgroundColor);
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        root.addView(content);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the wheels closes the picker unless it was made not cancelable.
                if (cancelable) {
                    dismiss();
                }
            }
        });
        // A clickable content view takes its own taps, so only taps on the root around it reach
        // the dismiss listener.
        content.setClickable(true);
        rootView = root;
        if (builder.customListener != null) {
            // Runs on the inflated content before the wheels are looked up.
            builder.customListener.customLayout(content);
        }

        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < ids.length; i++) {
            // All six ids must be in the layout, since the result is used straight away.
            wheels[i] = (WheelView) content.findViewById(ids[i]);
            wheels[i].setTextSize(builder.textSize);
            wheels[i].setTextColorCenter(builder.textColor);
            wheels[i].isCenterLabel(builder.centerLabel);
            wheels[i].setLabel(builder.labels[i]);
            // Hidden wheels still get items and positions below, and getTime reads them.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
        }
        setupWheels();
    }

    private void setupWheels() {
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Without a range the years run from 1900 to 2100 inclusive.
        startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;

        wheels[0].setCyclic(false);
        wheels[0].setItems(numbers(startYear, endYear));
        // A date outside the range gives an index past one end; as this wheel is not cyclic,
        // getCurrentItem clamps it to the first or last year.
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setItems(numbers(1, 12));
        // Calendar months count from 0, so the month field is the wheel index directly, and item 0
        // reads "01".
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        // The day list starts with the length of the starting date's month.
        wheels[2].setItems(numbers(1, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setItems(numbers(0, 23));
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setItems(numbers(0, 59));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setItems(numbers(0, 59));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));

        // The day wheel follows the number of days of the chosen year and month.
        WheelView.OnItemSelectedListener dayUpdater = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Day 1 of the chosen year and month, so getActualMaximum gives that month's
                // length.
                c.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
                int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The old day is read before setItems replaces the list. If day 31 (index 30) was
                // chosen and a 30-day month is picked, min(30, 29) keeps index 29, day 30.
                int day = Math.min(wheels[2].getCurrentItem(), days - 1);
                wheels[2].setItems(numbers(1, days));
                wheels[2].setCurrentItem(day);
            }
        };
        wheels[0].setOnItemSelectedListener(dayUpdater);
        wheels[1].setOnItemSelectedListener(dayUpdater);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Pads to two digits: 7 becomes "07", 12 stays "12", and four-digit years are
            // unchanged.
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        // Counts as showing while attached to any parent, not only the decor view.
        return rootView.getParent() != null;
    }

    public void show() {
        // Without a decor view, show does nothing.
        if (!isShowing() && builder.decorView != null) {
            builder.decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * The date the wheels point at now; wheels that are not shown keep the builder's date.
     */
    public Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Each index is turned back into its field: startYear plus the year index, the month index
        // as the 0-based month, the day index plus 1, and the time indexes as they are.
        c.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        return c.getTime();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        /**
         * Inflated by the constructor, so it must be set through setLayoutRes before build.
         */
        private int layoutRes;
        private CustomListener customListener;
        /**
         * By default all six wheels are shown with empty labels.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int textColor = 0xFF2A2A2A;
        private int textSize = 18;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean centerLabel = true;
        private ViewGroup decorView;
        private int backgroundColor = 0xFFFFFFFF;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /**
         * Which wheels show: year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Each label goes to its wheel; with centerLabel on, WheelView adds it only to the middle
         * row.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Only false (embedded in the decor view) is supported.
         */
        public Builder setDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
