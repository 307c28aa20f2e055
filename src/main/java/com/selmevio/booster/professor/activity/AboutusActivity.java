/*
 * Shows the about-us screen. start launches it, and onCreate inflates the data-bound layout and
 * then calls initToolbar, which installs the bound toolbar as the support action bar with an up
 * arrow.
 */
package com.selmevio.booster.professor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.ToolbarTitleBinding;

public class AboutusActivity extends BaseActivity
{
    private ToolbarTitleBinding binding;


    private void initToolbar()
    {
        binding.toolbar.setTitle(R.string.about_us);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            binding.toolbar.setElevation(0F);
        }

        // getSupportActionBar returns the bar for this toolbar only after setSupportActionBar has
        // run, so these two steps must stay in this order.
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, AboutusActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.aboutus_activity);

        // initToolbar reads binding, so it must run after setContentView has assigned it; calling
        // it earlier would dereference null.
        initToolbar();
    }

    @Override
    protected String getPageName()
    {
        return "AboutusPage";
    }
}
