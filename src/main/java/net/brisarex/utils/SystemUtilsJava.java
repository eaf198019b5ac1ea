/*
 * Static helpers that start an APK install and probe device state: battery level and plug status,
 * overlay, usage-stats and background-start permissions, manifest meta-data, VPN use and SIM
 * presence. Each method queries its own system service, content provider or sticky broadcast and
 * shares no state with the others. Failures become a fixed fallback that differs per method, for
 * example 0 for battery level, false for a failed install or VPN query, and true for the SIM
 * check.
 */
package net.brisarex.utils;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

import net.talrolor.BaseApp;
import net.phone.PhoneBrandUtils;

public class SystemUtilsJava {
  private static final String TAG = SystemUtilsJava.class.getSimpleName();

  public static final String KEY_INSTALLER_PROCESSED = "k23701";

  /**
   * Returns true once the installer activity has been started, which says nothing about whether
   * the package gets installed; any exception, such as no matching activity, returns false.
   */
  public static boolean installApk(Context context, String apkPath, Uri installerUri) {
    try {
      File file = new File(apkPath);
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      // NEW_TASK lets a non-Activity context start the installer; the grant below is added with
      // addFlags so this flag is kept.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(KEY_INSTALLER_PROCESSED, "a");
      // From API 24 a content Uri with a read grant is used. Before that, or when no Uri is given,
      // a file Uri is built from apkPath, which on API 24 and later can make startActivity throw
      // and the method return false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
          && installerUri != null) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(installerUri, "application/vnd.android.package-archive");
      } else {
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
      }
      context.startActivity(intent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 获取电池信息
   * @param context application's
   * @return
   *  result: [0-100].
   *  description: 0 : Throwable
   */
  public static int getBattery(Context context) {
    context = context.getApplicationContext();


    // API 21 and later read the capacity property directly; a null manager or a throwing call
    // yields 0.
    if (Build.VERSION.SDK_INT >= 21) {

      BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
      if (bm == null) {
        return 0;
      }
      try {
        // remaining capacity as an integer percentage
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
      } catch (Exception e) {
        return 0;
      }
    } else {
      // For APIs below 21.
      try {
        IntentFilter ifilter =
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scaled to a percentage, e.g. level 45 of scale 50 gives 90; a null intent or a zero
        // scale throws, is reported, and yields 0.
        return level * 100 / scale;
      } catch (Exception e) {
        BaseApp.instance.getEventLogger().reportError(e);
        return 0;
      }
    }
  }

  /**
   * 手机是否正在充电..
   * @param context 上下文
   * @return true->插电了,false->未插电
   */
  public static boolean isPlugged(Context context) {

    // A real no-op receiver is registered here rather than null, so it must be unregistered before
    // returning.
    final BroadcastReceiver temp = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

      }
    };

    final Context appCtx = context.getApplicationContext();

    Intent batteryIntent = null;

    try {
      batteryIntent = appCtx.registerReceiver(temp, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    } catch (NullPointerException | SecurityException ignored) {
    }  catch (Exception e) {
      BaseApp.instance.getEventLogger().reportError(e);
    }

    if (batteryIntent == null) {
      return false;
    }

    // get plugged status
    final int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    // A missing extra reads as -1 and matches no source, giving false; wireless charging is only
    // counted above API 16.
    boolean isPlugged = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
    if (Build.VERSION.SDK_INT > 16) {
      isPlugged = isPlugged || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }

    appCtx.unregisterReceiver(temp);
    return isPlugged;
  }

  /**
   * Below API 23 this returns true, and from API 29 the system setting decides. On API 28 only the
   * two brand checks consult the setting; every other case, such as API 26, or API 28 on another
   * brand, returns true without checking.
   */
  public static boolean canDrawOverlays(Context activity) {
    if (Build.VERSION.SDK_INT < 23) {
      return true;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return Settings.canDrawOverlays(activity);
    } else if ((Build.VERSION.SDK_INT >= 28)
            && (PhoneBrandUtils.isOppo() || PhoneBrandUtils.isVivo())) {
      return android.provider.Settings.canDrawOverlays(activity);
    } else {
      return true;
    }
  }

  /**
   * Android版本大于20时通过AppOpsManager检查使用情况访问权限..
   * @param context 上下文
   * @return true已获得权限,false未获得权限
   */
  public static boolean hasAppUsageStatsPermission(Context context) {
    if (Build.VERSION.SDK_INT <= 20) {
      return true;
    }

    try {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      int mode;
      appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
              applicationInfo.uid, applicationInfo.packageName);
      mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
              applicationInfo.uid, applicationInfo.packageName);
      // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED give false; an unknown package
      // gives false, while other exceptions propagate to the caller.
      return (mode == AppOpsManager.MODE_ALLOWED);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
  * 获取应用是否可以管理后台弹出界面的权限
  */
  public static boolean canStartActivityFromBackground(Context context) {
    // Only two manufacturer strings, compared in lower case, get a real check; every other device
    // returns true.
    if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
      if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        return true;
      }
      AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      try {
        // vendor-specific op code, checked through the hidden int-based checkOpNoThrow
        int op = 10021;
        Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
        // The hidden int overload is reached by reflection; outside a binder call,
        // Binder.getCallingUid() is the app's own uid. Any reflection or unboxing failure returns
        // false.
        Object result = method.invoke(ops, op, Binder.getCallingUid(), context.getPackageName());
        int mode = (Integer) result;
        return mode == AppOpsManager.MODE_ALLOWED;
      } catch (Exception e) {
        return false;
      }

    } else if (Build.MANUFACTURER.toLowerCase().equals("vivo")) {
      // At M or below this branch returns true without querying.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        try {
          String pkgname = context.getPackageName();
          final String AUTHORITY = "content://com.vivo.permissionmanager.provider.permission/start_bg_activity";

          try {
            // Looks up this package's row in the vendor permission provider: currentstate 1 gives
            // false and any other value gives true, while no provider, no row or a query error
            // gives false.
            Cursor cursor = context.getContentResolver().query(Uri.parse(AUTHORITY), null,
                    "pkgname = ?",
                    new String[]{pkgname}, null);
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                int currentstate = cursor.getInt(cursor.getColumnIndex("currentstate"));
                cursor.close();
                if (currentstate == 1) {
                  return false;
                } else {
                  return true;
                }
              } else {
                cursor.close();
              }
            }
          } catch (Throwable e) {
            e.printStackTrace();
          }
          return false;
        } catch (Exception e) {
          e.printStackTrace();
          return false;
        }
      } else {
        return true;
      }

    }
    return true;
  }

  public static String getMetaDataValueFromManifest(Context context, String metaKeyName) {
    String value = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      // Returns the meta-data value's toString, so an integer entry comes back as its decimal
      // text; a missing key or package gives null.
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (applicationInfo != null && applicationInfo.metaData != null) {
        Object o = applicationInfo.metaData.get(metaKeyName);
        if (o!= null) {
          value = o.toString();
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return value;
  }

  public static boolean isUsingPrivateNetworkChannel(Context context) {
    try {
      final ConnectivityManager cm =
              (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      final Network[] nets = cm.getAllNetworks();
      Log.i(TAG, "Network count: " + nets.length);
      for (int i = 0; i < nets.length; i++) {
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(nets[i]);
        Log.i(TAG, "Network " + i + ": " + nets[i].toString());
        Log.i(TAG, "VPN transport is: "
                + networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        Log.i(TAG, "NOT_VPN capability is: "
                + networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));
        // Returns true as soon as one network has VPN transport and lacks NOT_VPN. Any exception,
        // including a null capabilities object for a network that has gone away, ends the scan and
        // returns false.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)) {
          return true;
        }
      }
    } catch (Exception e) {
    }
    return false;
  }

  public static boolean hasSimCard(Context context) {
    // Starts as true, so only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN give false; states such as
    // PIN_REQUIRED or READY, or a thrown exception, all leave true.
    boolean result = true;
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
              .getSystemService(Context.TELEPHONY_SERVICE);
      switch (telephonyManager.getSimState()) {
        case TelephonyManager.SIM_STATE_ABSENT:
          result = false; // 没有SIM卡
          break;
        case TelephonyManager.SIM_STATE_UNKNOWN:
          result = false;
          break;
      }
      Log.d(TAG, "hasSimCard() RESULT = " + (result ? "有SIM卡" : "无SIM卡"));
    } catch (Exception e) {
    }
    return result;
  }


}
