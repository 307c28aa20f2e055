/*
 * Shows a full-width dialog describing one installed app (icon, name, version, package size, last
 * update date and package name) with three actions: close, open the system settings page for the
 * package, or start the system uninstall screen for it. The constructor only stores the context
 * and the app; onCreate inflates the layout, widens the window and then calls initViews, which has
 * to run after setContentView because it finds every view by id. A remote config value can hide
 * the uninstall button on one distribution channel.
 */
package com.selmevio.booster.professor.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.bean.AppBean;
import com.selmevio.booster.professor.parse.ParseRemoteConfig;
import com.selmevio.booster.professor.util.AppStorageUtils;
import com.selmevio.booster.professor.util.AppUtils;
import com.sdk.clean.util.SizeFormatter;
import com.selmevio.booster.professor.util.DateUtils;

public class UninstallDialog extends AlertDialog {

    private TextView appNameView;
    private TextView versionView;
    private TextView sizeView;
    private TextView dateView;
    private TextView packageView;
    private ImageView iconView;
    private AppBean app;
    private TextView closeButton;
    private TextView uninstallButton;
    private TextView detailsButton;
    /**
     * Context given to the constructor, kept for starting the uninstall activity and for opening
     * the app's settings page.
     */
    private Context context;

    public UninstallDialog(Context context, AppBean app) {
        super(context, R.style.AppTheme_Dialog);
        this.context = context;
        this.app = app;
    }

    /**
     * Target of the details button's method reference; forwards the app's package name to
     * AppStorageUtils.openAppSettings.
     */
    private void openAppDetails(View v) {
        AppStorageUtils.openAppSettings(context, app.getPackname());
    }

    /**
     * Finds views by id and wires the buttons, so it only works after setContentView; before that,
     * findViewById has no layout to search.
     */
    public void initViews() {
        detailsButton = findViewById(R.id.uninstall_details);
        detailsButton.setOnClickListener(this::openAppDetails);
        appNameView = findViewById(R.id.uninstall_app_name);
        versionView = findViewById(R.id.uninstall_version);
        sizeView = findViewById(R.id.uninstall_pkg_size);
        dateView = findViewById(R.id.uninstall_installed_on);
        packageView = findViewById(R.id.uninstall_package_name);
        iconView = findViewById(R.id.uninstall_app_icon);
        closeButton = findViewById(R.id.uninstall_close);
        uninstallButton = findViewById(R.id.uninstall_uninstall);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The uninstall button can be switched off by remote config on the oppo channel
        if ("oppo".equals(AppUtils.getChannel())) {
            // Only the exact value "close" hides the button; any other result from getString2
            // leaves it visible.
            String oppoUninstallVisit = ParseRemoteConfig.getInstance().getString2("app_manager_uninstall");
            if ("close".equals(oppoUninstallVisit)) {
                uninstallButton.setVisibility(View.GONE);
            }
        }


        uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // This second setAction replaces the first, so the intent carries ACTION_DELETE;
                // with a URI such as package:com.example.app it asks the system to show its
                // uninstall confirmation for that package.
                intent.setAction(Intent.ACTION_DELETE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + app.getPackname()));
                context.startActivity(intent);
                // Dismissing right after starting the activity means the dialog is not left behind
                // the uninstall screen.
                dismiss();
            }
        });

        if (app != null) {
            iconView.setImageDrawable(app.getAppIcon());
            appNameView.setText(app.getAppName());
            versionView.setText("  " + app.getVersion());
            // append keeps whatever label text the layout already holds and adds two spaces plus
            // the value, whereas versionView uses setText and shows only the padded version.
            sizeView.append("  " + SizeFormatter.formatSize(app.getPkgSize()));
            dateView.append("  " + DateUtils.formatDate(app.getLastUpdateTime()));
            packageView.append("  " + app.getPackname());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_uninstall_dialog);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // MATCH_PARENT stretches the dialog across the window width, and the height stays as
            // the theme sets it.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
            dialogWindow.setAttributes(lp);
        }
        initViews();
    }
}
