/*
 * Runs the start screen's permission step: requestStartPermissions either goes straight to the
 * splash when phone-state and storage access are already held or asks the system for them.
 * handlePermissionResult, fed from the activity's result callback, sends a full grant to the
 * splash and any denial to the timed skip.
 */
package com.selmevio.booster.professor.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StartActivityPermissions {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStartPermissions(StartActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.skipToSplash();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, 3);
        }
    }

    static void handlePermissionResult(StartActivity target, int requestCode, int[] grantResults) {
        // Code 3 matches the request made above; results for other request codes are ignored.
        if (requestCode == 3) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.skipToSplash();
            } else {
                target.skipAfterTimeout();
            }
        }
    }
}
