package com.sdk.clean.database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The rules that tell which folders of the external storage belong to which app, and which
 * folders are ad caches. They ship as the tables below; extractDatabase loads them into the
 * lookups once.
 */
public class BatDatabase {

    /** Folders, relative to the external storage root, and the package that creates them. */
    private static final String[][] APP_FOLDERS = {
            {"tencent/MicroMsg", "com.tencent.mm"},
            {"tencent/QQfile_recv", "com.tencent.mobileqq"},
            {"tencent/MobileQQ", "com.tencent.mobileqq"},
            {"sina/weibo", "com.sina.weibo"},
            {"netease/cloudmusic", "com.netease.cloudmusic"},
            {"kugou", "com.kugou.android"},
            {"baidu/searchbox", "com.baidu.searchbox"},
            {"UCDownloads", "com.UCMobile.intl"},
            {"Telegram", "org.telegram.messenger"},
            {"WhatsApp", "com.whatsapp"},
            {"Viber", "com.viber.voip"},
            {"Snapchat", "com.snapchat.android"},
    };

    /** Folder names, in lower case, that ad SDKs use for their caches. */
    private static final String[] AD_FOLDERS = {
            "adcache", ".adcache", "ad_cache", ".ad_cache", "admob", ".admob", "gdtdownload",
            "ksadsdk", "bytedownload", "splashad", ".splashad",
    };

    private static volatile Map<String, String> folderOwners;

    private static volatile Set<String> adFolders;

    public static synchronized void extractDatabase() {
        if (folderOwners != null) {
            return;
        }
        Map<String, String> owners = new HashMap<>();
        for (String[] row : APP_FOLDERS) {
            owners.put(row[0], row[1]);
        }
        Set<String> ads = new HashSet<>();
        for (String name : AD_FOLDERS) {
            ads.add(name);
        }
        adFolders = ads;
        folderOwners = owners;
    }

    /**
     * Folders of the table, relative to the external storage root, mapped to their package.
     */
    public static Map<String, String> getAppFolders() {
        extractDatabase();
        return folderOwners;
    }

    public static boolean isAdFolder(String folderName) {
        extractDatabase();
        return adFolders.contains(folderName.toLowerCase(Locale.ROOT));
    }
}
