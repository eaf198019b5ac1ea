/*
 * Forwards analytics events to Utils_Event unchanged, and also builds the parameter map for a
 * successful payment.
 */
package com.quateno.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件(转到Utils_Event)
 */
public class Analytics {

    public static void onEvent(String eventId) {
        Utils_Event.onEvent(eventId);
    }

    public static void onEvent(Context context, String eventId) {
        Utils_Event.onEvent(context, eventId);
    }

    public static void onEventSelf(String eventId) {
        Utils_Event.onEventSelf(eventId);
    }

    /**
     * Sends the event pay_success with four keys. A null argument is put into the map as a null
     * value, since HashMap accepts it.
     */
    public static void onPaySuccess(String passportId, String payId, String userName, String userMobile) {
        Map<String, String> map = new HashMap<>();
        map.put("passportId", passportId);
        map.put("payId", payId);
        map.put("userName", userName);
        map.put("userMobile", userMobile);
        Utils_Event.onEvent("pay_success", map);
    }
}
