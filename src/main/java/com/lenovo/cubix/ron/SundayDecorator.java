/*
 * MaterialCalendarView decorator that gives every Sunday the holiday background as its selection
 * drawable. The calendar asks shouldDecorate about each day, and decorate applies the drawable
 * that the constructor loads once.
 */
package com.lenovo.cubix.ron;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Calendar;

public class SundayDecorator implements DayViewDecorator {
    Context context;
    private Drawable drawableH;
    ArrayList<CalendarDay> cList;
    CalendarDay currentDay= CalendarDay.from(2018,5,13);


    public SundayDecorator(Activity context)
    {
        // Loaded once and shared by every decorated day.
        drawableH=ContextCompat.getDrawable(context,R.drawable.backgroundholiday);
        this.context=context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        // Compares the weekday field with Calendar.SUNDAY, so the result does not depend on which
        // day the locale treats as the first of the week.
        if(day.getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY)
            return true;

        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawableH);
    }
}
