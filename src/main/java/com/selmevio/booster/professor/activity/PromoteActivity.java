/*
 * Lists the promoted apps held in the static AppUtils.promoteApps in a vertical RecyclerView under
 * a toolbar. onCreate sets up the toolbar first and then the list. If the list is null or empty,
 * the activity finishes at once.
 */
package com.selmevio.booster.professor.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.PromoteAppAdapter;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.RecyclerToolbarBinding2;
import com.selmevio.booster.professor.bean.PromoteApp;
import com.selmevio.booster.professor.util.AppUtils;

import java.util.List;

public class PromoteActivity extends BaseActivity
{
    private RecyclerToolbarBinding2 binding;

    @Override
    protected String getPageName()
    {
        return null;
    }

    private void initPromoteList()
    {
        List<PromoteApp> promoteApps = AppUtils.promoteApps;

        // finish does not stop the rest of this method, so the return is what prevents the adapter
        // from being built over an empty list.
        if(promoteApps == null || promoteApps.size() == 0)
        {
            finish();

            return;
        }

        PromoteAppAdapter appAdapter = new PromoteAppAdapter(this, AppUtils.promoteApps);

        // LinearLayoutManager with its defaults gives a single vertical column.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(appAdapter);
    }

    private void initToolbar()
    {
        binding.toolbar.setTitle(R.string.recommend_apps);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            binding.toolbar.setElevation(0F);
        }

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promote);
        // The toolbar is set up before the list check, so it is configured even when the screen
        // finishes at once.
        initToolbar();
        initPromoteList();
    }
}
