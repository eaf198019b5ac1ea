/*
 * Static analytics facade with no instances: single event names are forwarded to the event logger
 * held by BaseApp.instance, and a channel string is kept in a static field.
 */
package net.talmetec;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import net.talrolor.BaseApp;

/**
 * App Analytics
 */

public class AnalyticsLogger {
  private static final String TAG = AnalyticsLogger.class.getSimpleName();

  /**
   * Empty until setChannel runs; getChannel returns whatever was set last, shared by all callers
   * in the process.
   */
  private static String channel = "";

  private AnalyticsLogger() {}

  public static void init(Context context) {
  }

  public static void logEvent(String event) {
    BaseApp.instance.getEventLogger().logEvent(event);
  }

  public static void logEvent(String firebaseEventName, Bundle map) {
    Map<String, Object> args = new HashMap<>(map.size());
    for (String key : map.keySet()) {
      Object value = map.get(key);
      if (value != null) {
        args.put(key, value.toString());
      }
    }
  }

  public static void dotFunc(Context context, String key, String label) {
    logEvent(key);
  }

  public static void setChannel(String ch) {
    channel = ch;
  }

  public static String getChannel(Context context) {
    return channel;
  }
}
