/*
 * Handles the storage permission for CleanActivity with request code 0. requestStoragePermissions
 * starts the scan if the permission is held, shows a rationale dialog when Android advises one, or
 * otherwise asks the system. handlePermissionResult maps the answer to a scan, a never-ask-again
 * message or a denied message. The rationale dialog reports back through a callback that holds the
 * activity weakly.
 */
package com.selmevio.booster.professor.clean;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CleanPermissions {
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void handlePermissionResult(CleanActivity activity, int requestCode, int[] grantResults) {
        // Other request codes are ignored; 0 matches the code passed to requestPermissions below.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startScan();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                activity.showPermissionNeverAskAgain();
            } else {
                activity.showPermissionDenied();
            }
        }
    }

    static void requestStoragePermissions(CleanActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.startScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
            activity.showRequirePermission(new PermissionRationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 0);
        }
    }

    private static final class PermissionRationaleCallback implements PermissionRequest {
        /**
         * A weak reference keeps the pending dialog from holding a destroyed activity in memory.
         * If the activity has been collected, both actions do nothing.
         */
        private final WeakReference<CleanActivity> activityRef;

        private PermissionRationaleCallback(CleanActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            CleanActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 0);
        }

        @Override
        public void cancel() {
            CleanActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showPermissionDenied();
        }
    }
}
