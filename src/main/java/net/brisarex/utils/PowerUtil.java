/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast, and each getter queries it
 * afresh through getBatteryStatus; also reports whether the app is exempt from battery
 * optimization. Missing data yields -1, so isCharging returns false and getLevel or getScale
 * return -1.
 */
package net.brisarex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

public class PowerUtil {
  private static final String TAG = PowerUtil.class.getSimpleName();

  /**
   * 获取设备充电状态..
   */
  public static boolean isCharging(Context context) {
    int status = getBatteryStatus(context, BatteryManager.EXTRA_STATUS, -1);
    // A FULL status also counts as charging.
    boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
        || status == BatteryManager.BATTERY_STATUS_FULL;
    return isCharging;
  }

  /**
   * 获取电池电量..
   */
  public static int getLevel(Context context) {
    int level = getBatteryStatus(context, BatteryManager.EXTRA_LEVEL, -1);
    return level;
  }

  /**
   * 获取电池电量刻度..
   */
  public static int getScale(Context context) {
    int scale = getBatteryStatus(context, BatteryManager.EXTRA_SCALE, -1);
    return scale;
  }

  /**
   * 获取电池数据信息..
   */
  private static int getBatteryStatus(Context context, String key, int dv) {
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    // A null receiver registers nothing and only returns the last sticky intent, so no unregister
    // is needed; a null result means none is available.
    Intent batteryStatus = context.registerReceiver(null, intentFilter);
    if (batteryStatus == null) {
      return dv;
    }
    int status = batteryStatus.getIntExtra(key, dv);
    return status;
  }

  /**
   * 是否已忽略电池优化; 6.0以下或查询失败时返回true。
   */
  public static boolean hasIgnoredBatteryOptimization(Context context) {
    // Below API 23 this setting does not exist, so true is returned; true is also returned when
    // the query throws.
    if (Build.VERSION.SDK_INT >= 23) { //6.0才用
      try {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        return hasIgnored;
      } catch (Exception e) {

      }
    }
    return true;
  }
}
