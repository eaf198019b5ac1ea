/*
 * Keeps a per-prefix count of events for the current day, storing the count and the day of year it
 * belongs to as two integers through TimeSettings. A stored day that differs from today makes the
 * count read as zero.
 */
package net.velverex;

import android.content.Context;

import java.util.Calendar;

public class DailyCounter {

    private static final String TAG = DailyCounter.class.getSimpleName();
    private final String prefix;
    private final Context context;

    public static final String KEY_DATE = "_ddate";
    public static final String KEY_COUNT = "_dcount";

    public DailyCounter(Context c, String prefix) {
        this.prefix = prefix;
        this.context = c;
    }

    public int getTodayCount() {
        int todayIndex = getDayIndexOfYear();
        int taday = TimeSettings.getInt(context, prefix + KEY_DATE, 0);
        int count = 0;
        // Example: stored day 45 and today 46 give 0 without clearing the stored count; the next
        // setTodayCount overwrites both.
        if (todayIndex == taday) {
            count = TimeSettings.getInt(context, prefix + KEY_COUNT, 0);
        }
        return count;
    }

    public static int getDayIndexOfYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public void setTodayCount(int count) {
        TimeSettings.setInt(context, prefix + KEY_COUNT, count);
        int todayIndex = getDayIndexOfYear();
        // The date is written with the count so that getTodayCount accepts the count today.
        TimeSettings.setInt(context, prefix + KEY_DATE, todayIndex);
    }

    public int increaseTodayCount() {
        int currentCount = getTodayCount();
        currentCount = currentCount + 1;
        setTodayCount(currentCount);
        return currentCount;
    }
}
