/*
 * Base activity of the file screens. onCreate binds the layout and obtains the screen's view
 * model. requestStoragePermission asks for the read permissions of the running Android version and
 * calls onStoragePermissionGranted once all are held; on denial it shows a toast and finishes. It
 * also holds one reusable loading dialog, a toolbar setup and a short vibration, and it dismisses
 * the dialog on destroy.
 */
package com.android.common.filegadget.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.android.common.filegadget.R;
import com.android.common.filegadget.ui.dialog.DeleteProgressDialog;
import com.android.common.filegadget.util.ViewModelTypes;

/**
 * Base of the file screens: sets the content view from {@link #getLayoutResId()} as binding B and
 * makes view model VM, the type named in the subclass's type arguments (DefaultViewModel when it
 * names none).
 */
public abstract class BaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Marks the storage request so that onRequestPermissionsResult ignores results of other
     * requests.
     */
    private static final int REQUEST_STORAGE = 1001;

    /**
     * Both fields are null until onCreate has run, so subclasses read them only after calling
     * super.onCreate.
     */
    protected B binding;
    protected VM viewModel;
    /**
     * Made on first show and reused afterwards.
     */
    private DeleteProgressDialog loadingDialog;

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * Runs once storage may be read. Denial finishes the screen.
     */
    protected void onStoragePermissionGranted() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        Class<VM> type = ViewModelTypes.getViewModelClass(this);
        if (type == null) {
            // ViewModelProviders keeps the instance across configuration changes such as rotation,
            // so a recreated activity gets the same view model.
            viewModel = (VM) ViewModelProviders.of(this).get(DefaultViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(this).get(type);
        }
    }

    private static String[] storagePermissions() {
        // From Android 13 (TIRAMISU), external storage reads are split into per-media permissions
        // for images, video and audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    protected void requestStoragePermission() {
        String[] permissions = storagePermissions();
        for (String permission : permissions) {
            // If any one permission is missing, the whole set is requested, and the answer arrives
            // later in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE);
                return;
            }
        }
        // All permissions are already held, so the hook runs at once, within this call.
        onStoragePermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // An empty result array, as for a cancelled request, counts as denied. Otherwise every
        // entry must be granted: {GRANTED, DENIED}, for example, gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onStoragePermissionGranted();
        } else {
            Toast.makeText(this, R.string.file_gadget_storage_denied, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Makes the toolbar the action bar with a back arrow that closes the screen.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @SuppressWarnings("deprecation")
    protected void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Vibrates for 50 milliseconds, through the older overload that takes only a duration.
            vibrator.vibrate(50);
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DeleteProgressDialog(this);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so that a dialog still showing does not outlive its activity's window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
