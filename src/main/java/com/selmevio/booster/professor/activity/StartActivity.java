/*
 * First-run consent screen that shows the agreement text with tappable privacy policy and user
 * agreement links and waits for the user to agree or cancel. Agreeing stores key_is_started, which
 * SplashActivity checks on every launch, and then hands the permission request to
 * StartActivityPermissions, which also receives the result through onRequestPermissionsResult.
 * enterApp is the way on into the app: it starts SplashActivity, initialises SDKs through
 * ReminderHelper and finishes.
 */
package com.selmevio.booster.professor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import common.core.base.prefs.PreferenceManager2;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.ReminderHelper;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.view.URLSpanEx;

public class StartActivity extends BaseActivity
{
    private Button agreeButton;
    private TextView cancelView;
    private TextView descriptionView;

    private void initViews() {
        this.descriptionView = (TextView)this.findViewById(R.id.start_description);
        this.agreeButton = (Button)this.findViewById(R.id.start_agree);
        this.cancelView = (TextView)this.findViewById(R.id.start_cancel);
        // Cancel only finishes; key_is_started stays unset, so the next launch of SplashActivity
        // comes back here.
        this.cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void onCancelClick(final View view) {
        this.finish();
    }

    private void openPrivacyPolicy() {
        WebViewActivity.startWithSource(this, this.getString(R.string.start_privacy_policy), "http://policy.example/app/private_policy.html", "source_origin");
    }

    private void openUserAgreement() {
        WebViewActivity.startWithSource(this, this.getString(R.string.start_user_agreement), "http://policy.example/app/user_pirvate.html", "source_origin");
    }

    private void onAgreeClick(final View view) {
        // Disabled first so a repeated tap cannot store the flag and request permissions twice.
        this.agreeButton.setEnabled(false);
        PreferenceManager2.getInstance().putBoolean("key_is_started", true);
        StartActivityPermissions.requestStartPermissions(this);
    }

    private void enterApp() {
        // SplashActivity now finds key_is_started set and goes on to its ad and routing flow
        // instead of returning here.
        SplashActivity.launch(this);
        ReminderHelper.initSdks(App.getInstance());
        this.finish();
    }

    private void setupAgreementText() {
        final String string = AppUtils.getContext().getString(R.string.start_agreement_text);
        final String string2 = AppUtils.getContext().getString(R.string.start_privacy_policy);
        final String string3 = AppUtils.getContext().getString(R.string.start_user_agreement);
        final SpannableString text = new SpannableString(string);
        // Each link span covers the first occurrence of its title inside the agreement text; a
        // title found at index 10 with length 14 spans 10 to 24. Both titles must appear in that
        // text, since indexOf returns -1 otherwise.
        text.setSpan(new URLSpanEx("http://policy.example/app/private_policy.html", () -> this.openPrivacyPolicy()), string.indexOf(string2), string2.length() + string.indexOf(string2), 33);
        text.setSpan(new URLSpanEx("http://policy.example/app/user_pirvate.html", () -> this.openUserAgreement()), string.indexOf(string3), string3.length() + string.indexOf(string3), 33);
        this.descriptionView.setText(text);
        this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreeButton.setOnClickListener(view -> this.onAgreeClick(view));
    }

    public static void launch(final Context context) {
        context.startActivity(new Intent(context, StartActivity.class));
    }

    /**
     * skipToSplash and skipAfterTimeout both lead to the same exit through enterApp.
     */
    void skipToSplash() {
        this.enterApp();
    }

    void skipAfterTimeout() {
        this.enterApp();
    }

    @Override
    protected String getPageName() {
        return "StartActivity";
    }

    @Override
    protected void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_start);
        this.initViews();
        this.setupAgreementText();
    }

    @Override
    public void onRequestPermissionsResult(final int n, @NonNull final String[] array, @NonNull final int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);
        // The request code and grant results go to StartActivityPermissions, which decides the
        // next step.
        StartActivityPermissions.handlePermissionResult(this, n, array2);
    }

    @Override
    public void onBackPressed() {
    }
}
