/*
 * Two fixed package lists for the notification cleaner settings: the first names packages left out
 * of the settings app list, and the second seeds the set of packages whose notifications are kept.
 */
package com.selmevio.booster.professor.notificationcleaner.setting;

import java.util.ArrayList;
import java.util.List;

public class DefaultNotificationAppLists {

    /**
     * packages of default apps
     */
    public static List<String> getSystemDefaultApps() {
        // Each call builds a new list, so callers may change it without affecting later calls.
        List<String> list = new ArrayList<>();
        list.add("com.google.android.dialer");    // google dialer
        list.add("com.android.mms");              // android mms
        return list;
    }

    /**
     * packages whose notifications are not cleared by default
     */
    public static List<String> getCommonNotificationApps() {
        // Callers only test membership or add the entries to a Set, so order and repeated entries
        // make no difference.
        List<String> list = new ArrayList<>();
        list.add("com.tencent.mobileqq");
        list.add("com.facebook.katana");
        list.add("com.android.vending");
        list.add("com.android.email");
        list.add("com.tencent.mm");
        list.add("com.android.settings");
        list.add("com.pinterest");
        list.add("com.android.deskclock");
        list.add("com.android.calendar");
        list.add("com.android.systemui");
        list.add("com.google.android.apps.plus");
        list.add("com.google.android.gm");
        list.add("com.whatsapp");
        list.add("com.instagram.android");
        list.add("com.google.android.gm");
        list.add("com.google.android.talk");
        list.add("com.yahoo.mobile.client.android.mail");
        list.add("jp.naver.line.android");
        list.add("com.viber.voip");
        list.add("com.twitter.android");
        list.add("com.google.android.apps.messaging");
        list.add("com.eg.android.AlipayGphone");
        return list;
    }
}
