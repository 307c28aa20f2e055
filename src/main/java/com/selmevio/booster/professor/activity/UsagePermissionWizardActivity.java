/*
 * Guides the user to the system usage access settings screen. onCreate reads a title resource from
 * the intent, uses it for the toolbar and inside the message text, runs a chained entrance
 * animation and wires the button that opens the settings page. When that settings page returns
 * with request code 16, the wizard finishes.
 */
package com.selmevio.booster.professor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.AbstractButtonBinding;
import com.selmevio.booster.professor.util.StatusBarUtils;

public class UsagePermissionWizardActivity extends BaseActivity {
    private AbstractButtonBinding binding;
    /**
     * String resource id passed by the caller in com.bat.clean.extra_page_title; it stays 0 when
     * absent, which is not a valid resource id, so callers must supply it.
     */
    private int titleRes;

    private void playEntranceAnimation() {
        // Three animations run in sequence: the icon enters, then on its end the button becomes
        // visible and enters, then on that end the button pulses.
        final Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.wizard_icon_enter);
        this.binding.iconView.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                final Animation loadAnimation = AnimationUtils.loadAnimation(UsagePermissionWizardActivity.this.context, R.anim.wizard_button_enter);
                UsagePermissionWizardActivity.this.binding.actionButton.startAnimation(loadAnimation);
                // The button is made visible only when its own entrance starts, so it does not
                // appear before the icon animation has ended.
                UsagePermissionWizardActivity.this.binding.actionButton.setVisibility(View.VISIBLE);
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        UsagePermissionWizardActivity.this.binding.actionButton.startAnimation(AnimationUtils.loadAnimation(UsagePermissionWizardActivity.this.context, R.anim.wizard_button_pulse));
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationStart(final Animation animation) {
            }
        });
    }

    private void updateMessage() {
        // The title string is inserted into the usage permission message format, so the message
        // names the same feature as the toolbar.
        this.binding.titleView.setText(this.getString(R.string.usage_permission_message, this.getString(this.titleRes)));
    }

    private void bindOpenSettingsButton() {
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Request code 16 ties this launch to the check in onActivityResult.
                UsagePermissionWizardActivity.this.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 16);
            }
        });
    }

    private void setupToolbar() {
        this.binding.toolbar.setTitle(this.titleRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.binding.toolbar.setElevation(0.0f);
        }
        this.setSupportActionBar(this.binding.toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected String getPageName() {
        return "UsagePermissionWizardPage";
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Finishes on return from usage access settings whatever the result code, so the caller
        // regains control.
        if (n == 16) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.binding = DataBindingUtil.setContentView(this, R.layout.usage_permission_wizard_activity);
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.wizard_status_bar), 0);
        if (this.getIntent() != null) {
            // Read before setupToolbar and updateMessage, which both use titleRes.
            this.titleRes = this.getIntent().getIntExtra("com.bat.clean.extra_page_title", 0);
        }
        this.setupToolbar();
        this.playEntranceAnimation();
        this.updateMessage();
        this.bindOpenSettingsButton();
    }
}
