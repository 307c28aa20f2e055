/*
 * Covers the two ways that refusing storage ends on VideoManagerActivity. A denied result with no
 * rationale due finishes with the never-ask-again toast. Refusing the rationale dialog finishes
 * with the storage-needed toast.
 */
package com.selmevio.booster.professor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.videomanager.VideoManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Storage refused on the media screens: refused for good ("never ask again") closes with the
 * settings hint; refusing the rationale closes with the plain "storage needed" message, as in the
 * clean screen and PermissionsDispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * Both storage permissions; DENIED gives a matching denied result for each.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void neverAskAgainAndARefusedRationaleEndDifferently() {
        VideoManagerActivity neverAsk = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        // No rationale flag is set yet, so this denial ends as a refusal for good.
        neverAsk.onRequestPermissionsResult(1, STORAGE, DENIED);
        assertTrue(neverAsk.isFinishing());
        assertEquals(neverAsk.getString(R.string.permission_storage_never_ask), ShadowToast.getTextOfLatestToast());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With the rationale flag set for both permissions, the next activity shows the rationale
        // dialog during setup.
        for (String permission : STORAGE) {
            pm.setShouldShowRequestPermissionRationale(permission, true);
        }
        VideoManagerActivity rationale = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button refuses; idling the looper runs the finish and the toast that
        // follow.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rationale.isFinishing());
        assertEquals(rationale.getString(R.string.permission_need_storage), ShadowToast.getTextOfLatestToast());
    }
}
