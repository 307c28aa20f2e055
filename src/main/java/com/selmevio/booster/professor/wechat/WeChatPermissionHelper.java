/*
 * Handles the single write-external-storage permission for WeChatCleanupActivity under request
 * code 4. If already granted, the chat list is shown at once; otherwise it either shows the
 * rationale dialog, whose callback requests the permission, or asks the system directly. The
 * system's answer comes back through onPermissionResult, which shows the list on success or picks
 * a toast that also finishes the activity.
 */
package com.selmevio.booster.professor.wechat;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WeChatPermissionHelper {
    private final static String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStorageAccess(WeChatCleanupActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.showChatListFragment();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showRationaleDialog(new PermissionRequestCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, 4);
            }
        }
    }

    static void onPermissionResult(WeChatCleanupActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChatListFragment();
                } else {
                    // After a denial, a false rationale flag means the system will not prompt
                    // again, which gets the harsher denied message.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.showPermissionDeniedToast();
                    } else {
                        target.showNoPermissionToast();
                    }
                }
                break;
            // Other request codes are not this helper's and are ignored.
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a dialog callback that outlives it does not keep it alive; once
     * collected, proceed and cancel do nothing.
     */
    private static final class PermissionRequestCallback implements PermissionRequest {
        private final WeakReference<WeChatCleanupActivity> activityRef;

        private PermissionRequestCallback(WeChatCleanupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            WeChatCleanupActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSIONS, 4);
        }

        @Override
        public void cancel() {
            WeChatCleanupActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            target.showNoPermissionToast();
        }
    }
}
