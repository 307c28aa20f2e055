/*
 * Gates the similar-photo scan on read and write external storage for a SimilarPhotoLoadFragment,
 * using request code 2 for both the request and its result. When both permissions are held, the
 * scan starts at once. Otherwise a rationale dialog or a direct request comes first. The result
 * then either starts the scan or closes the screen through the fragment's denied or refused
 * handlers.
 */
package com.selmevio.booster.professor.similarphoto;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SimilarPhotoPermissions
{
	private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	static void requestStoragePermission(SimilarPhotoLoadFragment fragment)
	{
		FragmentActivity activity = fragment.getActivity();
		String[] permissions = storagePermissions;
		if (PermissionUtils.hasSelfPermissions(activity, permissions))
		{
			fragment.startScan();
		} else
		{
			if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions))
			{
				fragment.showRationale(new StoragePermissionRequest(fragment));
			} else
			{
				fragment.requestPermissions(permissions, 2);
			}
		}
	}

	static void handlePermissionResult(SimilarPhotoLoadFragment fragment, int requestCode, int[] grantResults)
	{
		if (requestCode == 2)
		{
			// Every requested permission must be granted before the scan starts.
			if (PermissionUtils.verifyPermissions(grantResults))
			{
				fragment.startScan();
			} else
			{
				// After a denial, no rationale usually means the system will not ask again, and
				// that case goes to the denied handler.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions))
				{
					fragment.onStoragePermissionDenied();
				}else
				{
					fragment.onStoragePermissionRefused();
				}
			}
		}
	}

	private static final class StoragePermissionRequest implements PermissionRequest
	{
		/**
		 * Held weakly so a pending rationale dialog does not keep a destroyed fragment reachable;
		 * both actions do nothing once the fragment is collected.
		 */
		private final WeakReference<SimilarPhotoLoadFragment> fragmentRef;

		private StoragePermissionRequest(SimilarPhotoLoadFragment fragment)
		{
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void proceed()
		{
			SimilarPhotoLoadFragment fragment = fragmentRef.get();
			if (fragment == null)
			{
				return;
			}

			fragment.requestPermissions(storagePermissions, 2);
		}

		@Override
		public void cancel()
		{
			SimilarPhotoLoadFragment fragment = fragmentRef.get();
			if (fragment == null)
			{
				return;
			}

			fragment.onStoragePermissionRefused();
		}
	}
}
