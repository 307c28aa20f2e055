/*
 * Base activity for the promote screens. On create it enables vector drawables from resources in
 * compat widgets and, when an action bar exists, takes the title, the toolbar colour and the
 * status bar colour from AppsPromote and removes the bar's shadow. It also turns the home arrow
 * into a back press.
 */
package com.android.common.promote;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class BaseBackActivity extends AppCompatActivity {

    /**
     * 设置状态栏颜色
     */
    private void applyStatusBarColor() {
        // The status bar colour is set only on Lollipop and newer. The colour id is resolved with
        // Context.getColor from M onward and with the older Resources.getColor below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(getColor(AppsPromote.getStatusBarColor()));
            } else {
                window.setStatusBarColor(getResources().getColor(AppsPromote.getStatusBarColor()));
            }
        }
    }

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar nothing here is applied, and that includes the status bar colour,
        // because applyStatusBarColor is called only further down.
        if (actionBar == null) {
            return;
        }

        // A null or empty configured name falls back to the app_activity_name string.
        if (TextUtils.isEmpty(AppsPromote.getActivityName())) {
            setTitle(R.string.app_activity_name);
        } else {
            setTitle(AppsPromote.getActivityName());
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getColor(AppsPromote.getToolBarColor())));
        } else {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(AppsPromote.getToolBarColor())));
        }
        applyStatusBarColor();
        // 取消actionbar下面自带的阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(0.f);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow enabled in setupActionBar arrives as android.R.id.home and is handled as
        // a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
