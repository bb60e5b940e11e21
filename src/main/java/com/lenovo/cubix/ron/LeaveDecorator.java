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

public class LeaveDecorator implements DayViewDecorator {

    Drawable drawableP;
    Context context;
    HashSet<CalendarDay> calendarDayList;
    CalendarDay myDate;
    CalendarDay currentDay = CalendarDay.from(new Date());


    public LeaveDecorator(Context context, Collection<CalendarDay> calendarDayCollection) {
        this.context = context;
        drawableP = ContextCompat.getDrawable(context, R.drawable.backgroundleave);
        calendarDayList = new HashSet<>(calendarDayCollection);
    }

    /**
     * @param year  - int value of the year you want to highlight
     * @param month - int value of the month you want to highlight
     * @param day   - int value of day you want to highlight
     * @return - a new CalendarDay for the given year, month and day.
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
