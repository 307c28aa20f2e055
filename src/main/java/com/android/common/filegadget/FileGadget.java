package com.android.common.filegadget;

import android.app.Application;

/**
 * Entry point of the file tools. The app's start calls {@link #init} once; the screens read the
 * application and the settings from here.
 */
public class FileGadget {

    /**
     * Limits of the MediaStore queries and the colors of the screens.
     */
    public static class Settings {
        /** Most files kept by the biggest-files query. */
        public int biggestFilesLimit = 100;
        /** Most files kept by the oldest-files query. */
        public int oldestFilesLimit = 100;
        /** Most files kept by the recent-files query. */
        public int recentFilesLimit = 100;
        /** Most distinct sizes compared by digest in the duplicate scan. */
        public int duplicateLimit = 100;
        /** Files of this many bytes or fewer are left out of the duplicate scan. */
        public long minDuplicateSize = 1024;
        /** Background resource of the toolbars. */
        public int toolbarBackgroundRes = R.color.colorPrimary;
        /** Background resource of an enabled action button. */
        public int buttonBackgroundRes = R.color.colorPrimary;
    }

    private static final FileGadget INSTANCE = new FileGadget();

    private Application application;
    private Settings settings = new Settings();

    public static FileGadget getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, Settings settings) {
        INSTANCE.application = application;
        if (settings != null) {
            INSTANCE.settings = settings;
        }
    }

    public Application getApplication() {
        return application;
    }

    public Settings getSettings() {
        return settings;
    }
}
