package com.qb.adsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The device id the SDK sends with its requests: the Android id, or else an id generated once and
 * kept in preferences.
 */
public class DeviceIds {
    private static final String KEY_DEVICE_ID = "qb_device_id";

    public static String getDeviceId(Context context) {
        String id = DeviceInfoHelper.getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // When there is no Android id, the generated id is stored on the first call and reused
        // after that, so it stays the same across calls.
        id = PrefsUtils.getString(context, KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = Md5Utils.generateUniqueId();
            PrefsUtils.putString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}
