/*
 * Shows a calendar page preset to a time in milliseconds taken from its arguments, treating 0 as
 * the current time, and reports every date change to an optional listener.
 */
package com.syneren.lib.picker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.picker.datepicker.CalendarDay;
import com.syneren.lib.picker.datepicker.MaterialCalendarView;
import com.syneren.lib.picker.datepicker.OnDateChangedListener;

import java.util.Date;

public class DatePickerFragment extends Fragment implements OnDateChangedListener {

    /**
     * Must be created through this factory, because onCreate reads the value back from the
     * arguments and would fail on a null Bundle.
     */
    public static DatePickerFragment newInstance(long defDateAndTime) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong("defDateAndTime", defDateAndTime);

        fragment.setArguments(args);
        return fragment;
    }

    private long timeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeMillis = getArguments().getLong("defDateAndTime", 0);
    }

    private OnDateSelectedListener listener;

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_picker, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initCalendar();
    }

    /**
     * Runs from onActivityCreated, after onCreateView, because it looks the calendar up in
     * getView().
     */
    protected void initCalendar() {
        MaterialCalendarView calendarView = (MaterialCalendarView) getView().findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        calendarView.setTileWidth(-2);
        calendarView.setTileHeight(-2);

        // Zero doubles as "no default", so a default of exactly the epoch start also becomes the
        // current time.
        if (timeMillis == 0) {
            timeMillis = System.currentTimeMillis();
        }

        Date current = new Date(timeMillis);
        calendarView.setSelectedDate(current);
        calendarView.setCurrentDate(current);

    }

    @Override
    public void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The selected flag is not checked, so a deselection is forwarded just like a new
        // selection.
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarDay date);
    }
}
