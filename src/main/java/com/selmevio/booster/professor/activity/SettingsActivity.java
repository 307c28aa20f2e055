/*
 * Shows the app settings: a temperature unit picker, a lock screen toggle, cache clearing, and
 * entries to the privacy policy, user agreement and about pages. onCreate inflates the bound
 * layout, sets up the toolbar, then initViews reads the stored preferences and wires each row's
 * click handler. The unit choice is kept in PreferenceManager2 under key_is_celsius_unit and
 * mirrored in selectedIndex, which the single-choice dialog edits and onUnitConfirmed commits.
 */
package com.selmevio.booster.professor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.common.filegadget.util.file.FileUtils;
import com.selmevio.booster.professor.R;
import common.core.base.prefs.PreferenceManager2;
import base.common.core.task.TaskExecutor;

import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.CleanItemsBinding;

import es.dmoral.toasty.Toasty;

public class SettingsActivity extends BaseActivity
{
    private CleanItemsBinding binding;
    /**
     * Index into unitLabels of the unit shown as checked in the dialog; 0 means Celsius and is
     * what gets stored as true under key_is_celsius_unit.
     */
    private int selectedIndex;
    /**
     * Dialog labels in the order the stored boolean maps to: Celsius at 0, Fahrenheit at 1.
     */
    private String[] unitLabels = new String[2];

    private void initViews() {
        unitLabels[0] = getString(R.string.unit_celsius);
        unitLabels[1] = getString(R.string.unit_fahrenheit);
        final int unit = PreferenceManager2.getInstance().getBoolean("key_is_celsius_unit", true) ? 1 : 0;
        // index 0 is the Celsius label, index 1 the other unit
        this.selectedIndex = unit ^ 0x1;
        // With the Celsius default, unit is 1, so selectedIndex becomes 0 and the row shows the
        // Celsius label; a stored false gives unit 0, index 1 and the Fahrenheit label.
        this.binding.sizeText.setText(this.getString((unit == 0) ? R.string.unit_fahrenheit : R.string.unit_celsius));
        this.binding.contentLayout.setOnClickListener(view -> onUnitRowClick(view));
        // The lock screen switch defaults to on when nothing is stored; the listener set two lines
        // below persists every change, whether it comes from a tap on the box or on its row.
        this.binding.selectAllCheckBox.setChecked(PreferenceManager2.getInstance().getBoolean("key_lock_screen_switch", true));
        this.binding.firstItemLayout.setOnClickListener(view -> onLockScreenRowClick(view));
        this.binding.selectAllCheckBox.setOnCheckedChangeListener((button, checked) -> PreferenceManager2.getInstance().putBoolean("key_lock_screen_switch", checked));
        this.binding.footerLayout.setOnClickListener(view -> onClearCacheClick(view));
        this.binding.secondItemLayout.setOnClickListener(view -> onPrivacyPolicyClick(view));
        this.binding.thirdItemLayout.setOnClickListener(view -> onUserAgreementClick(view));
        this.binding.headerLayout.setOnClickListener(view -> onAboutClick(view));
    }

    private void onUnitRowClick(final View view) {
        // Reloads the index from preferences before opening, so a choice picked and then cancelled
        // in an earlier dialog is not shown as the current unit.
        this.syncSelectedUnit();
        this.showUnitDialog();
    }

    private void onLockScreenRowClick(final View view) {
        final CheckBox selectAllCheckBox = this.binding.selectAllCheckBox;
        // Only flips the box; the change listener set in initViews writes the new value to
        // preferences.
        selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
    }

    private void onClearCacheClick(final View view) {
        // Deletion runs on the TaskExecutor, off the main thread; the toast is shown right away
        // without waiting for the task to finish.
        TaskExecutor.getInstance().execute(() -> this.clearCache());
        Toasty.normal(this.context, R.string.settings_cache_cleared).show();
    }

    private void onPrivacyPolicyClick(final View view) {
        // The page title is taken from the row's own label text, so the web page is titled with
        // what the user tapped.
        WebViewActivity.start(this, this.binding.titleText.getText().toString(), "http://policy.example/app/private_policy.html");
    }

    private void onUserAgreementClick(final View view) {
        WebViewActivity.start(this, this.binding.countText.getText().toString(), "http://policy.example/app/user_pirvate.html");
    }

    private void onAboutClick(final View view) {
        AboutusActivity.start(this);
    }

    private void clearCache() {
        FileUtils.deleteRecursively(this.getCacheDir());
    }

    private void onUnitConfirmed(final DialogInterface dialogInterface, final int n) {
        // Commits the dialog's current choice: index 0 stores true for Celsius, any other index
        // stores false, and the row label switches to the chosen unit.
        final String s = this.unitLabels[this.selectedIndex];
        PreferenceManager2.getInstance().putBoolean("key_is_celsius_unit", this.selectedIndex == 0);
        this.binding.sizeText.setText(s);
        dialogInterface.dismiss();
    }

    private void onUnitSelected(final DialogInterface dialogInterface, final int selectedIndex) {
        // Only records the tapped item; nothing is saved until the positive button calls
        // onUnitConfirmed.
        this.selectedIndex = selectedIndex;
    }

    private void setupToolbar() {
        this.binding.toolbar.setTitle(R.string.settings_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.binding.toolbar.setElevation(0.0f);
        }
        this.setSupportActionBar(this.binding.toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void showUnitDialog() {
        // Opens with selectedIndex checked; the negative button just dismisses, leaving the stored
        // unit untouched.
        new AlertDialog.Builder(this.context, R.style.SettingsAlertDialog).setTitle(R.string.settings_temperature_unit).setSingleChoiceItems(this.unitLabels, this.selectedIndex, (dialogInterface, selectedIndex) -> onUnitSelected(dialogInterface, selectedIndex)).setNegativeButton(17039360, (dialogInterface, n) -> dialogInterface.dismiss()).setPositiveButton(17039370, (dialogInterface, selectedIndex) -> onUnitConfirmed(dialogInterface, selectedIndex)).show();
    }

    public static void launch(final Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void launchFrom(final Context context, final String from) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        // This is the same extra key that SplashActivity reads as a routing source.
        intent.putExtra("com.bat.clean.from", from);
        context.startActivity(intent);
    }

    private void syncSelectedUnit() {
        this.selectedIndex = (PreferenceManager2.getInstance().getBoolean("key_is_celsius_unit", true) ? 0 : 1);
    }

    @Override
    protected String getPageName() {
        return "SettingsPage";
    }

    @Override
    protected void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.settings_activity);
        this.setupToolbar();
        this.initViews();
    }
}
