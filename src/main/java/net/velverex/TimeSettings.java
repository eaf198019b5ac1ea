/*
 * Stores integers under caller-chosen keys in one private SharedPreferences file, and hands out
 * one DailyCounter per prefix that uses getInt and setInt for storage.
 */
package net.velverex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class TimeSettings {


    private static final String SP_Name_Action_Time = "ATAT";


    public static long homePressedTimestamp = 0;

    public static int getInt(Context context, String timeKey, int timeDef) {
        SharedPreferences sp = context.getSharedPreferences(SP_Name_Action_Time, Context.MODE_PRIVATE);
        int time = 0;
        time = sp.getInt(timeKey, timeDef);
        return time;
    }

    public static void setInt(Context context, String timeKey, int value) {
        SharedPreferences sp = context.getSharedPreferences(SP_Name_Action_Time, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // immediate getInt already sees the new value.
        sp.edit().putInt(timeKey, value).apply();
    }

    private static final Map<String, DailyCounter> counterMap = new HashMap<>(8);

    /**
     * Synchronized so that callers with the same prefix get one counter; it keeps the Context from
     * the first call for that prefix.
     */
    public static synchronized DailyCounter ofDailyCounter(Context c, String prefix) {
        DailyCounter counter = counterMap.get(prefix);
        if (null == counter) {
            counter = new DailyCounter(c, prefix);
            counterMap.put(prefix, counter);
        }
        return counter;
    }

}
