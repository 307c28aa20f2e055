package com.selmevio.booster.professor.base;

import android.content.Intent;

import com.selmevio.booster.professor.activity.UsagePermissionWizardActivity;
import com.selmevio.booster.professor.util.UsageAccessUtils;

/**
 * Base of the screens that need usage access: requestUsagePermission goes on at once when access
 * is granted, else opens the wizard and goes on when the screen resumes with access granted.
 */
public abstract class BaseUsagePermissionActivity extends BaseTransitionActivity {

    private boolean waitingForPermission;

    public abstract void onPermissionGranted();

    protected void refresh() {
    }

    /**
     * The permission guide is the wizard activity, which closes itself: nothing to hide here.
     */
    protected void hidePermissionGuide() {
    }

    /**
     * The content is the subclass's layout, already shown.
     */
    protected void showContent() {
    }

    protected String getPageKey() {
        return getPageName();
    }

    protected String getLogTag() {
        return getPageName();
    }

    protected String getModuleName() {
        return getPageName();
    }

    protected void requestUsagePermission(int titleRes) {
        if (UsageAccessUtils.hasUsageStatsPermission()) {
            onPermissionGranted();
            return;
        }
        waitingForPermission = true;
        Intent intent = new Intent(this, UsagePermissionWizardActivity.class);
        intent.putExtra("com.bat.clean.extra_page_title", titleRes);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingForPermission && UsageAccessUtils.hasUsageStatsPermission()) {
            waitingForPermission = false;
            onPermissionGranted();
        }
    }
}
