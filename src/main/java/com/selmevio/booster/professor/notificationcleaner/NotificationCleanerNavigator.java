/*
 * Lets the cleaner fragment ask its host activity to swap the content frame.
 */
package com.selmevio.booster.professor.notificationcleaner;

import com.selmevio.booster.professor.util.ImageLoader;

public interface NotificationCleanerNavigator extends ImageLoader {

    void showList();

    void showEmptyPage();
}
