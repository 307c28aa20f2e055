/*
 * Builds ready-to-post reminder descriptions for three cleaning prompts through static factories,
 * each filling a fresh instance with texts, icons, a priority, a request code, a key and
 * SplashActivity as the target class. Texts are resolved from string resources through
 * AppUtils.getContext(), so each factory call relies on the context it returns. Two of the
 * factories choose their title and content at random between two variants each. Callers read the
 * result through getters; setters also allow building a reminder by hand.
 */
package com.selmevio.booster.professor.bean;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.activity.SplashActivity;
import com.selmevio.booster.professor.util.AppUtils;

import java.util.Random;

public class NotificationReminder {
    private String key;
    private CharSequence title;
    private CharSequence contentText;
    private CharSequence expandedText;
    private int iconRes;
    private int largeIconRes;
    private int requestCode;
    private int priority;
    private Class activityClass;

    public static NotificationReminder createWechatCleanReminder() {
        NotificationReminder reminder = new NotificationReminder();

        // Title and content draw separate random booleans, so all four title/content pairings can
        // occur, for example title1 with text2.
        reminder.setTitle(randomBoolean() ? AppUtils.getContext().getString(R.string.wechat_clean_title1)
                : AppUtils.getContext().getString(R.string.wechat_clean_title2));
        reminder.setContentText(randomBoolean() ? AppUtils.getContext().getString(R.string.wechat_clean_text1)
                : AppUtils.getContext().getString(R.string.wechat_clean_text2));
        reminder.setExpandedText(AppUtils.getContext().getString(R.string.wechat_clean_expanded_text));
        // Priority 5, request code 33 and the key below identify this reminder; the three
        // factories use distinct request codes (33, 34, 23) and distinct keys.
        reminder.setPriority(5);
        reminder.setActivityClass(SplashActivity.class);
        reminder.setIconRes(R.drawable.ic_launcher_48x48);
        reminder.setRequestCode(33);
        reminder.setLargeIconRes(R.drawable.wechat_clean);
        reminder.setKey("remind_notification_wechat_clean");

        return reminder;
    }

    /**
     * Unlike the other two factories, this one always uses the same title and content strings.
     */
    public static NotificationReminder createSimilarPictureReminder() {
        NotificationReminder reminder = new NotificationReminder();

        reminder.setTitle(AppUtils.getContext().getString(R.string.similar_picture_title));
        reminder.setContentText(AppUtils.getContext().getString(R.string.similar_picture_text));
        reminder.setExpandedText(AppUtils.getContext().getString(R.string.similar_picture_expanded_text));
        reminder.setPriority(6);
        reminder.setActivityClass(SplashActivity.class);
        reminder.setIconRes(R.drawable.ic_launcher_48x48);
        reminder.setRequestCode(34);
        reminder.setLargeIconRes(R.drawable.similar_picture);
        reminder.setKey("remind_notification_similar_picture");

        return reminder;
    }

    public static NotificationReminder createJunkReminder() {
        NotificationReminder reminder = new NotificationReminder();

        reminder.setTitle(randomBoolean() ? AppUtils.getContext().getString(R.string.notification_reminder_junk_files_title1)
                : AppUtils.getContext().getString(R.string.notification_reminder_junk_files_title2));
        reminder.setContentText(randomBoolean() ? AppUtils.getContext().getString(R.string.notification_reminder_junk_files_text1)
                : AppUtils.getContext().getString(R.string.notification_reminder_junk_files_text2));
        reminder.setExpandedText(AppUtils.getContext().getString(R.string.notification_reminder_junk_files_expanded_text));
        // Priority 2 here against 5 and 6 in the other factories; what the number means is left to
        // whoever reads getPriority.
        reminder.setPriority(2);
        reminder.setActivityClass(SplashActivity.class);
        reminder.setIconRes(R.drawable.ic_launcher_48x48);
        reminder.setRequestCode(23);
        reminder.setLargeIconRes(R.drawable.junk_files);
        reminder.setKey("remind_notification_junk_files");

        return reminder;
    }

    /**
     * Creates a new Random on each call, so every pick comes from a freshly seeded generator with
     * an even chance of true or false.
     */
    private static boolean randomBoolean() {
        return new Random().nextBoolean();
    }

    public CharSequence getExpandedText() {
        return expandedText;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public int getLargeIconRes() {
        return largeIconRes;
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public int getPriority() {
        return priority;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Only the key maps null to an empty string; title, texts and activity class return null on an
     * instance that no factory or setter filled.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setExpandedText(CharSequence expandedText) {
        this.expandedText = expandedText;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    public void setLargeIconRes(int largeIconRes) {
        this.largeIconRes = largeIconRes;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
