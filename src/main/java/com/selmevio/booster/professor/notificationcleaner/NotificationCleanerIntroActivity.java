/*
 * Explains why the cleaner needs notification listener access and sends the user to the system
 * settings page that grants it. The action button starts NotificationPermissionIntentService with
 * the caller's source, then opens the listener settings. When the result for request code 17 comes
 * back, access is checked again. If it is granted the cleaner opens; if not,
 * NotificationPermissionIntentService.stopRequested is set and an error toast is shown. The intro
 * closes either way, and the icon view closes it at once.
 */
package com.selmevio.booster.professor.notificationcleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import base.common.core.Logger;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.NotificationIntroBinding;
import com.selmevio.booster.professor.service.NotificationPermissionIntentService;
import com.selmevio.booster.professor.util.NotificationListenerUtils;
import com.selmevio.booster.professor.util.WeakHandler;

import es.dmoral.toasty.Toasty;

public class NotificationCleanerIntroActivity extends BaseActivity implements View.OnClickListener {

    private NotificationIntroBinding binding;
    /**
     * WeakHandler is not used anywhere in this class.
     */
    private WeakHandler weakHandler = new WeakHandler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (!NotificationListenerUtils.isNotificationListenerEnabled(this)) {
                // Sets the service's static flag so it knows the request was refused.
                NotificationPermissionIntentService.stopRequested = true;
                Logger.log("onActivityResult notification permission unable");
                Toasty.error(this,R.string.notification_access_denied).show();
            } else {
                Logger.log("onActivityResult notification permission enabled");
                // Opens the cleaner with the drawer source label, not the source this intro was
                // started with.
                NotificationCleanerActivity.startFromDrawer(this);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_view:
                finish();
                break;
            case R.id.action_button:
                // The service is started before leaving for settings, so it is already running
                // while the user is on the settings page.
                NotificationPermissionIntentService.start(context,getIntent().getStringExtra("com.bat.clean.from"));
                NotificationListenerUtils.openNotificationListenerSettings(this);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_intro_activity);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.iconView.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
    }

    @Override protected String getPageName() {
        return "NotificationCleanerIntroPage";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The source string is passed through unchanged so the action button can give it to
     * NotificationPermissionIntentService.
     */
    public static void startIntro(Context context,String source) {
        Intent intent = new Intent(context, NotificationCleanerIntroActivity.class);
        intent.putExtra("com.bat.clean.from",source);
        context.startActivity(intent);
    }

}
