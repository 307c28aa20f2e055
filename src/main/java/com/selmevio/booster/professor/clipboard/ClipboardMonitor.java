/*
 * Process-wide singleton that saves the current clipboard text to the provider table. It does so
 * whenever the primary clip changes or the table reports a change. startMonitoring registers both
 * listeners, and each one calls saveCurrentClipboard. That method reads the clip on the calling
 * thread and queues the insert on TaskExecutor. Text already present is rejected by the save
 * helper, so saving again after a table change does not add the same text twice.
 */
package com.selmevio.booster.professor.clipboard;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import base.common.core.Logger;
import base.common.core.task.TaskExecutor;

import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.util.AppUtils;

public class ClipboardMonitor {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ClipboardMonitor instance;
    private ClipboardManager clipboardManager;

    private ClipboardMonitor(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardMonitor.class) {
                if (instance == null) {
                    // Only the context from the first call is used; later calls return the
                    // existing instance and ignore their argument.
                    instance = new ClipboardMonitor(context);
                }
            }
        }
        return instance;
    }

    public void startMonitoring() {
        // Each call registers a new clip listener and a new content observer.
        clipboardManager.addPrimaryClipChangedListener(new PrimaryClipListener());

        ContentResolver contentResolver = AppUtils.getContext().getContentResolver();
        // A Handler built without a Looper binds to the calling thread's Looper, so the calling
        // thread must have one; onChange is delivered on that thread.
        ContentObserver observer = new ProviderContentObserver(new Handler());
        // With notifyForDescendants set to false, only changes reported on this exact table uri
        // trigger the observer.
        contentResolver.registerContentObserver(Uri.parse("content://com.selmevio.booster.professor.clipboard_manager/clipboard_manager_table"), false, observer);
    }

    public void saveCurrentClipboard() {
        // The clip is read synchronously; only the duplicate check and the insert run on the
        // executor.
        final ClipboardContentBean contentBean = ClipboardManagerUtils.getCurrentClipboardContent();
        // Skips scheduling when the clipboard is empty or not text.
        if (!TextUtils.isEmpty(contentBean.getText())) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ClipboardManagerUtils.saveClipboardContent(contentBean);
                }
            });
        }
    }

    public class PrimaryClipListener implements ClipboardManager.OnPrimaryClipChangedListener {

        @Override
        public void onPrimaryClipChanged() {
            Logger.debug("jdoe", "MyOnPrimaryClipChangedListener onPrimaryClipChanged");
            saveCurrentClipboard();
        }
    }

    public class ProviderContentObserver extends ContentObserver {


        public ProviderContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Logger.debug("jdoe", "ClipboardManagerProviderContentObserver onChange");
            // Any change to the table triggers a fresh save of the current clip, whatever caused
            // the change.
            saveCurrentClipboard();
        }
    }

}
