/*
 * Marks a fixed set of calendar dates with the absent background drawable. The constructor copies
 * the dates into a hash set and loads the drawable once. The calendar widget then asks
 * shouldDecorate about each day and, for a match, decorate sets that drawable as the day's
 * selection background.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

public class AbsentDecorator implements DayViewDecorator {
    CalendarDay myDate;
    CalendarDay currentDay = null;
    Context context;
    HashSet<CalendarDay> calendarDayList;
    Drawable drawableP;

    public AbsentDecorator(Context context, Collection<CalendarDay> dates) {
        currentDay = CalendarDay.from(new Date());
        this.context = context;
        // Loaded once here, so every matching day shares this single drawable instance.
        this.drawableP = ContextCompat.getDrawable(context, R.drawable.backgroundabsent);

        // Copying into a new HashSet collapses duplicate dates and gives quick lookups. Later
        // changes to the caller's collection do not reach this decorator.
        calendarDayList = new HashSet<>(dates);
    }
    /**
     * Static helper that wraps the CalendarDay constructor and touches no instance state.
     */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }
    @Override
    public boolean shouldDecorate(CalendarDay day) {

       return calendarDayList.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawableP);
    }
}
