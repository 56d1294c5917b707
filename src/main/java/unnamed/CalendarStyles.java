/*
 * Reads the calendar theme's style attributes once and keeps the resulting day and year text
 * styles, plus a paint for range fills, in public fields. The constructor resolves a style for
 * MaterialCalendar and opens its attributes. It turns each style resource id into a style object
 * through ResourcesHelper.fromStyle, builds the Paint from the range fill color, and then recycles
 * the attribute array.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Styles used to draw {@link MaterialCalendar}.
 */
public final class CalendarStyles {
    public Object yearStyle;
    public Object dayStyle;
    public Object dayInvalidStyle;
    public Object dayTodayStyle;
    public Object rangeFillPaint;
    public Object yearTodayStyle;
    public Object yearSelectedStyle;
    public Object daySelectedStyle;

    public CalendarStyles(Context context) {
        int materialCalendarStyle = ThemeAttrs.materialCalendarStyle;

        TypedArray calendarAttrs = context.obtainStyledAttributes(
                EdgeTreatments.resolveStyle(context, MaterialCalendar.class.getCanonicalName(), materialCalendarStyle),
                CalendarStyleable.MaterialCalendar);

        // Each lookup defaults to 0 when the attribute is absent, and that 0 is passed on to
        // fromStyle unchanged.
        int dayStyleResId =
                calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_dayStyle, 0);
        dayStyle = ResourcesHelper.fromStyle(context, dayStyleResId);

        dayInvalidStyle = ResourcesHelper.fromStyle(
                context, calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle = ResourcesHelper.fromStyle(
                context, calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle = ResourcesHelper.fromStyle(
                context, calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColorStateList =
                EdgeTreatments.getColorStateList(context, calendarAttrs, CalendarStyleable.MaterialCalendar_rangeFillColor);
        yearStyle = ResourcesHelper.fromStyle(
                context, calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle = ResourcesHelper.fromStyle(
                context,
                calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle = ResourcesHelper.fromStyle(
                context, calendarAttrs.getResourceId(CalendarStyleable.MaterialCalendar_yearTodayStyle, 0));
        // Only the default color of the state list is used, so a state-dependent range fill color
        // is reduced to one color.
        Paint rangeFillColorPaint = new Paint();
        rangeFillPaint = rangeFillColorPaint;
        rangeFillColorPaint.setColor(rangeFillColorStateList.getDefaultColor());
        // Recycling must stay after every read, because a recycled TypedArray must not be accessed
        // again.
        calendarAttrs.recycle();
    }

}
