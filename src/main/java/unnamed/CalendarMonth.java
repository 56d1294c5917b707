/*
 * Represents one calendar month. The constructor moves the given calendar to day 1 and copies it
 * through UtcCalendars.copyOf. It then caches the month, year, week length, month length, a
 * formatted name and the epoch millis, all taken from that copy. Equality and hashing use only
 * month and year, while ordering compares the whole stored calendar. Only year and month are
 * written to a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarMonth implements Comparable, Parcelable {

    public static final Creator<CalendarMonth> CREATOR = new ParcelableCreator(2);
    public final Calendar calendar;

    public CalendarMonth(Calendar calendar) {
        // Day 1 is set before copying, so the caller's calendar is changed as well.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar normalized = UtcCalendars.copyOf(calendar);
        this.calendar = normalized;
        this.month = normalized.get(Calendar.MONTH);
        this.year = normalized.get(Calendar.YEAR);
        // For a Gregorian calendar getMaximum(DAY_OF_WEEK) is 7; getFirstDayOffset adds it to wrap
        // negative offsets.
        this.daysInWeek = normalized.getMaximum(Calendar.DAY_OF_WEEK);
        this.daysInMonth = normalized.getActualMaximum(Calendar.DAY_OF_MONTH);

        SimpleDateFormat format = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.longName = format.format(normalized.getTime());
        this.timeInMillis = normalized.getTimeInMillis();
    }

    /**
     * month follows java.util.Calendar and counts from 0; the constructor forces the day to 1.
     */
    public static CalendarMonth of(int year, int month) {
        Calendar calendar = UtcCalendars.create(null);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return new CalendarMonth(calendar);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Counts the blank cells before day 1 in a week grid. Example: day 1 falls on Wednesday (4)
     * and weeks start on Monday (2), which gives 2. If day 1 falls on Sunday (1), the result is
     * -1, which wraps to 6.
     */
    public final int getFirstDayOffset() {
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
        return firstDayOfWeek < 0 ? firstDayOfWeek + daysInWeek : firstDayOfWeek;
    }


    @Override
    public final int compareTo(Object o) {
        return this.calendar.compareTo(((CalendarMonth) o).calendar);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth o = (CalendarMonth) obj;
        return this.month == o.month && this.year == o.year;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.month, this.year});
    }

    @Override
    public final void writeToParcel(Parcel par, int flags) {
        // Year is written before month, so whatever reads the Parcel must take them in that order.
        par.writeInt(this.year);
        par.writeInt(this.month);
    }

    public final int daysInWeek;
    public final int daysInMonth;
    public final int month;
    public final int year;
    public final String longName;
    public final long timeInMillis;
}
