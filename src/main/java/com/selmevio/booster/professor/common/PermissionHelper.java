/*
 * Runs the storage permission flow for CommonMeidaActivity. requestStoragePermission goes straight
 * to initAfterPermission when both read and write storage are held, shows the activity's rationale
 * dialog when the system says one is due, and otherwise asks the system. The system's answer comes
 * back through the activity to handlePermissionResult, which starts the screen on a grant and
 * finishes it on a denial. Both request paths use request code 1, the only code handled.
 */
package com.selmevio.booster.professor.common;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionHelper {
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Given to the rationale dialog. Holding the activity weakly means proceed and cancel do
     * nothing once the activity has been collected.
     */
    private static final class PermissionRequestCallback implements PermissionRequest {
        private final WeakReference<CommonMeidaActivity> activityRef;

        @Override
        public void proceed() {
            CommonMeidaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity,
                    STORAGE_PERMISSIONS, 1);
        }

        @Override
        public void cancel() {
            CommonMeidaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Declining the rationale finishes the activity with the denied toast.
            activity.onStorageDenied();
        }

        private PermissionRequestCallback(CommonMeidaActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    static void handlePermissionResult(CommonMeidaActivity activity,
                                       int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case 1:
                // verifyPermissions passes only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initAfterPermission();
                } else {
                    // On denial, no rationale pending (never ask again) goes to
                    // onStorageNeverAskAgain, and a pending rationale goes to onStorageDenied.
                    // Both finish the activity.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                            STORAGE_PERMISSIONS)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    static void requestStoragePermission(CommonMeidaActivity activity){
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.initAfterPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.showRationaleDialog(new PermissionRequestCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity,
                    STORAGE_PERMISSIONS, 1);
        }
    }
}
