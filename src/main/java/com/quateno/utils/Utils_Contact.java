/*
 * Queries the phone-number rows of the device contacts, sorted by display name, and folds them
 * into one BN_Contact_Info per contact id. Each kept number has spaces and dashes stripped, and
 * each contact gets an index letter for grouping. A null context, a null cursor or a failure gives
 * a list rather than an exception.
 */
package com.quateno.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.quateno.bean.BN_Contact_Info;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 读取手机通讯录
 */
public class Utils_Contact {

    /**
     * 所有有电话号码的联系人(每个联系人取第一个号码);无权限或出错时返回空列表
     */
    public static List<BN_Contact_Info> getAllContacts(Context context) {
        // The LinkedHashMap keeps the name order of the query while keying by contact id, so a
        // later row for the same contact is dropped.
        Map<String, BN_Contact_Info> contacts = new LinkedHashMap<>();
        if (context == null) {
            return new ArrayList<>();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            if (cursor == null) {
                return new ArrayList<>();
            }
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(0);
                // The query returns one row per number, so a contact with two numbers appears
                // twice; only the first row the cursor gives for it is kept.
                if (contactId == null || contacts.containsKey(contactId)) {
                    continue;
                }
                String name = cursor.getString(1);
                String phone = cursor.getString(2);
                BN_Contact_Info info = new BN_Contact_Info();
                info.setContactId(contactId);
                info.setName(name);
                // For example "138 0000-1111" becomes "13800001111"; other characters such as '+'
                // or parentheses are left in.
                info.setPhone(phone == null ? null : phone.replace(" ", "").replace("-", ""));
                info.setLetter(firstLetter(name));
                contacts.put(contactId, info);
            }
        } catch (Exception e) {
            // Any failure, for example a SecurityException without contacts permission, ends the
            // loop, and whatever was collected so far is returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }

    private static String firstLetter(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        // Uppercasing uses the default locale, so under a Turkish locale "i" becomes a dotted
        // capital outside A–Z and maps to "#".
        String first = name.substring(0, 1).toUpperCase(Locale.getDefault());
        char c = first.charAt(0);
        // Only A–Z is kept, so "alice" gives "A", while a digit, symbol or Chinese first character
        // such as in "张三" gives "#".
        return (c >= 'A' && c <= 'Z') ? first : "#";
    }
}
