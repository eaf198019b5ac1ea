/*
 * Finds the current process name once and stores it through ApplicationDataIsland, which
 * getProcessName checks before doing any work. It searches ActivityManager's running-process list
 * for this process's pid, and reads /proc/self/cmdline only when that list is null.
 */
package net.brisarex.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.FileInputStream;
import java.util.List;

import net.talrolor.ApplicationDataIsland;

public class InternalUtils {
  private static final String TAG = "utils.internal";

  /**
   * Reads the current process name from /proc/self/cmdline; null on any failure.
   */
  private static String getProcessNameLinux(Context context) {
    FileInputStream in = null;
    try {
      String fn = "/proc/self/cmdline";
      in = new FileInputStream(fn);
      byte[] buffer = new byte[256];
      int len = 0;
      int b;
      // Stops at the first NUL byte or at end of stream (read returns 0 or -1), so only the first
      // argument, the process name, is kept, capped at 256 bytes.
      while ((b = in.read()) > 0 && len < buffer.length) {
        buffer[len++] = (byte) b;
      }
      if (len > 0) {
        String s = new String(buffer, 0, len, "UTF-8");
        return s;
      }
    } catch (Throwable e) {
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Throwable e) {}
      }
    }
    return null;
  }

  public static String getProcessName(Context context) {

    if (ApplicationDataIsland.getProcessName() == null) {
      ActivityManager am =
          (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

      List<ActivityManager.RunningAppProcessInfo> runningApps = null;
      try {

        runningApps = am.getRunningAppProcesses();
      } catch (Throwable e) {
      }

      // If the list exists but has no entry with this pid, nothing is stored, and the next call
      // repeats the whole lookup.
      if (runningApps == null) {
        ApplicationDataIsland.setProcessName(getProcessNameLinux(context));
      } else {
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
          if (procInfo.pid == android.os.Process.myPid()) {
            ApplicationDataIsland.setProcessName(procInfo.processName);
          }
        }
      }
    }
    return ApplicationDataIsland.getProcessName();
  }
}
