/*
 * Collects static helpers around ringtones and phone roles: permission and role checks, intents
 * that open the system screens granting them, vendor detection, and copying an audio file into
 * MediaStore. That copy can then become the system ringtone or one contact's own ringtone. Several
 * helpers take the context from SApplication.getContext(), while the ringtone and screen helpers
 * take the caller's Activity. Failures are printed and swallowed, so callers learn of them only
 * from a null, a false or a callback that never runs.
 */
package com.quateno.utils;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.quateno.bean.BN_Contact_Info;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 铃声、默认拨号应用、系统设置权限与机型判断
 */
public class Utils_Media {

    /**
     * setMyRingtone runs this only after the default ringtone was set without an exception.
     */
    public interface CallBack {
        void callback();
    }

    /**
     * 监控SDK使用开关(保存在sugarBean中)
     */
    public static final String KEY_MON_SDK_SETTING = "MON_SDK_SETTING";

    /**
     * Writes the switch under KEY_MON_SDK_SETTING into the "sugarBean" preferences. If
     * SApplication has no context yet, nothing is stored.
     */
    public static void monSdkSetting(boolean enable) {
        Context context = SApplication.getContext();
        if (context == null) {
            return;
        }
        new Utils_SharedPreferences(context, "sugarBean").put(KEY_MON_SDK_SETTING, enable);
    }

    /**
     * 应用首次安装时间
     */
    public static long appInstallTime() {
        // Any lookup failure, including a null context, which throws inside the try, returns the
        // current time. A caller measuring time since install then gets about zero instead of an
        // error.
        Context context = SApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * 来电秀所需权限(通讯录、电话状态)是否都已授予
     */
    public static boolean permissionTools() {
        // Both permissions must be granted; if either is missing, the result is false.
        Context context = SApplication.getContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canWriteSetting() {
        // Settings.System.canWrite exists only from API 23; below that, true is returned without
        // any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(SApplication.getContext());
        }
        return true;
    }

    /**
     * Opens the system screen where the user lets this package modify system settings. The outcome
     * arrives in the activity's onActivityResult under requestCode and can be checked again with
     * canWriteSetting. Below API 23 nothing is opened, and a launch failure is only printed.
     */
    public static void forwardWriteSetting(Activity activity, int requestCode) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求成为默认拨号应用
     */
    public static void forwardDefaultDialer(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent;
            // From API 29 the dialer role is requested through RoleManager. Older versions send
            // the TelecomManager change-default-dialer intent naming this package. Either way, the
            // result comes back under requestCode, and isDefaultPhoneCallApp tells whether it took
            // effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) activity.getSystemService(Context.ROLE_SERVICE);
                intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
            } else {
                intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one activity answers a plain intent with this action, so starting it will
     * not fail for lack of a handler. A null context or an empty action gives false.
     */
    public static boolean intentExist(Context context, String action) {
        if (context == null || TextUtils.isEmpty(action)) {
            return false;
        }
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }

    public static boolean isDefaultPhoneCallApp(Context context) {
        // getDefaultDialerPackage exists only from API 23, so older devices always report false.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return telecomManager != null && context.getPackageName().equals(telecomManager.getDefaultDialerPackage());
    }

    public static boolean isHuawei() {
        return brandIs(FinalDataBase.BRAND_HUAWEI) || brandIs(FinalDataBase.BRAND_HUAWEI_HONOR);
    }

    public static boolean isOppo() {
        // Three FinalDataBase brand constants count as one vendor family here, so one check covers
        // their ROMs.
        return brandIs(FinalDataBase.BRAND_OPPO) || brandIs(FinalDataBase.BRAND_OPPO_REALME) || brandIs(FinalDataBase.BRAND_ONEPLUS);
    }

    public static boolean isVivo() {
        return brandIs(FinalDataBase.BRAND_VIVO);
    }

    public static boolean isXiaomi() {
        return brandIs(FinalDataBase.BRAND_MI) || brandIs(FinalDataBase.BRAND_RED_MI);
    }

    private static boolean brandIs(String brand) {
        // Either build field may match, ignoring case; the FinalDataBase constants hold the names
        // compared.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 设置系统铃声:把音频加入媒体库后设为type(RingtoneManager.TYPE_*)的默认铃声
     */
    public static void setMyRingtone(Activity activity, File file, String title, int type, CallBack callBack) {
        // Copies the file into MediaStore first and, only if that yields a Uri, makes it the
        // default for type, for example RingtoneManager.TYPE_RINGTONE. Setting the default needs
        // the write-settings permission (see canWriteSetting). A SecurityException there is
        // printed and the callback skipped.
        if (activity == null) {
            return;
        }
        Uri uri = insertRingtone(activity, file, title);
        if (uri == null) {
            return;
        }
        try {
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
            if (callBack != null) {
                callBack.callback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给联系人设置专属铃声
     */
    public static void setContactRing(Activity activity, BN_Contact_Info info, File file, String title) {
        // A contact id is required, as filled in by Utils_Contact. The ringtone Uri string goes
        // into that contact's CUSTOM_RINGTONE column, which needs write-contacts permission; a
        // failure is only printed.
        if (activity == null || info == null || TextUtils.isEmpty(info.getContactId())) {
            return;
        }
        Uri uri = insertRingtone(activity, file, title);
        if (uri == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
            activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Contacts._ID + "=?", new String[]{info.getContactId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new audio row flagged as a ringtone only, copies the file's bytes into it and
     * returns its Uri. The result is null when the file is missing, the insert returns no Uri, or
     * the copy throws.
     */
    private static Uri insertRingtone(Context context, File file, String title) {
        if (file == null || !file.isFile()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, TextUtils.isEmpty(title) ? file.getName() : title);
        // Only a lowercase ".mp3" suffix gives audio/mpeg; every other name, ".MP3" included, is
        // labeled audio/aac.
        values.put(MediaStore.MediaColumns.MIME_TYPE, file.getName().endsWith(".mp3") ? "audio/mpeg" : "audio/aac");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // RELATIVE_PATH exists only from API 29; older versions set no target folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            out = resolver.openOutputStream(uri);
            // When no output stream opens, the copy is skipped, but the Uri is still returned.
            if (out != null) {
                in = new FileInputStream(file);
                // Copies in 8 KB chunks until read returns -1 at end of file.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
