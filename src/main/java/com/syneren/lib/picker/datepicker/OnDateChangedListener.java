package com.syneren.lib.picker.datepicker;

/**
 * Told when a day of the calendar is tapped.
 */
public interface OnDateChangedListener {
    void onDateChanged(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
