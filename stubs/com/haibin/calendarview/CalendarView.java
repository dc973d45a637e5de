// Stand-in for com.haibin.calendarview (not served): a month calendar on the platform's CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Extends the platform's CalendarView, unlike the library's class, which is a FrameLayout.
 */
public class CalendarView extends android.widget.CalendarView {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
