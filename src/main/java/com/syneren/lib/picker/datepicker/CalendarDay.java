/*
 * Immutable value for one calendar day. It is built from its three fields or from a Date read in
 * the default time zone, and turned back into a midnight Date. Equality and hash use only the
 * three fields, so days made either way compare equal.
 */
package com.syneren.lib.picker.datepicker;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar; month is 0-based as in Calendar.
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Midnight of this day in the default time zone.
     */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Packs the fields as decimal digits: year 1, month 2, day 9 gives (100 + 2) * 100 + 9 =
        // 10209.
        return (year * 100 + month) * 100 + day;
    }
}
