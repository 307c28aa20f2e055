/*
 * Supplies the entries for the advanced tab's two grids as lists of FeatureItem. Each entry pairs
 * a target activity class with two string resources, an icon and a string key. Both methods build
 * a new list on every call, so a caller can keep or change the result without affecting later
 * calls.
 */
package com.selmevio.booster.professor.main.advanced;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.android.common.filegadget.ui.clean.FileCleanActivity;
import com.android.common.filegadget.ui.duplicate.DuplicateFileActivity;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.appmanager.AppManagerActivity;
import com.selmevio.booster.professor.bean.FeatureItem;
import com.selmevio.booster.professor.browser.WebBrowserActivity;
import com.selmevio.booster.professor.clipboard.ClipboardManagerActivity;
import com.selmevio.booster.professor.networkmonitor.NetworkMonitorActivity;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.phoneinfo.PhoneInfoActivity;
import com.selmevio.booster.professor.similarphoto.SimilarPhotoActivity;
import com.selmevio.booster.professor.videomanager.VideoManagerActivity;
import com.selmevio.booster.professor.wechat.WeChatCleanupActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel for the list of tools.
 */
public class ToolListViewModel extends AndroidViewModel {

    /**
     * The single Application parameter is what lets the default view model factory build this
     * AndroidViewModel, as AdvancedFragment requests it.
     */
    public ToolListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns ten entries in a fixed order, which is the order the top grid's adapter receives
     * them. Four of them open the same FileCleanActivity and differ only in their strings, icon
     * and key.
     */
    public List<FeatureItem> getToolItems() {
        List<FeatureItem> data = new ArrayList<>();
        data.add(new FeatureItem(ClipboardManagerActivity.class, R.string.feature_clipboard_manager_title,
            R.string.feature_clipboard_manager_subtitle,
            R.drawable.ic_clipboard_manager, "main_list_clipboard_manager"));
        data.add(new FeatureItem(NetworkMonitorActivity.class, R.string.feature_network_monitor_title,
            R.string.feature_network_monitor_subtitle, R.drawable.ic_network_monitor, "main_list_network_monitor"));
        data.add(new FeatureItem(WebBrowserActivity.class, R.string.web_browser_title,
            R.string.web_browser_subtitle, R.drawable.menu_privacy_browser, "main_list_privacy_browser"));
        // Like several entries here, this one passes the same string resource in both string
        // slots.
        data.add(new FeatureItem(AppManagerActivity.class, R.string.feature_app_manager_title,
            R.string.feature_app_manager_title, R.drawable.ic_app_manager, "main_list_app_manager"));
        data.add(new FeatureItem(PhoneInfoActivity.class, R.string.feature_phone_info_title,
            R.string.feature_phone_info_subtitle, R.drawable.ic_phone_info, "main_list_phone_info"));
        data.add(new FeatureItem(DuplicateFileActivity.class, R.string.feat_duplicate_files,
            R.string.feat_duplicate_files, R.drawable.ic_duplicate_file, "main_list_file_duplicate"));
        data.add(new FeatureItem(FileCleanActivity.class, R.string.title_top_large_files,
            R.string.title_top_large_files, R.drawable.ic_recent_file, "main_list_recent_file"));
        data.add(new FeatureItem(FileCleanActivity.class, R.string.title_empty_folders,
            R.string.title_empty_folders_subtitle, R.drawable.ic_empty_folder, "main_list_empty_file"));
        data.add(new FeatureItem(FileCleanActivity.class, R.string.title_oldest_files,
            R.string.title_oldest_files, R.drawable.ic_oldest_file, "main_list_oldest_file"));
        data.add(new FeatureItem(FileCleanActivity.class, R.string.title_biggest_file,
            R.string.title_biggest_file, R.drawable.ic_biggest_file, "main_list_biggest_file"));
        return data;
    }

    /**
     * Returns the four chat and media tools for the bottom grid, again as a new list on each call.
     */
    public List<FeatureItem> getWeChatToolItems() {
        List<FeatureItem> data = new ArrayList<>();
        data.add(new FeatureItem(WeChatCleanupActivity.class, R.string.feature_wechat_cleaner_title,
            R.string.feature_wechat_cleaner_title, R.drawable.ic_wechat_files, "main_list_chat_clean"));
        data.add(new FeatureItem(SimilarPhotoActivity.class, R.string.feature_clean_similar_photo,
            R.string.feature_clean_similar_photo_subtitle, R.drawable.ic_similar_photo, "main_list_similar_photo"));
        data.add(new FeatureItem(NotificationCleanerActivity.class, R.string.feat_notification_title,
            R.string.feat_notification_cleaner_subtitle, R.drawable.ic_notifications, "main_list_notification_cleaner"));
        data.add(new FeatureItem(VideoManagerActivity.class, R.string.wechat_video_manager_title,
            R.string.wechat_video_manager_subtitle, R.drawable.ic_wechat_video_manager, "main_list_video_manager"));
        return data;
    }
}
