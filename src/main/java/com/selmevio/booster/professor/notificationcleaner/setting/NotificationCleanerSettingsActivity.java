/*
 * Settings screen listing installed apps, each with a toggle that decides whether its package is
 * in the stored not-clear set. onCreate binds the layout, gets the view model, sets up the toolbar
 * and the list, registers the observers and then starts loadApps. The adapter is given the view
 * model's own apps list, which the view model refills in place, so the list observer only has to
 * call notifyDataSetChanged. Each toggle is passed to the view model to persist, then confirmed
 * with a toast.
 */
package com.selmevio.booster.professor.notificationcleaner.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.SelectableAdapter;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.bean.AppItem;
import com.selmevio.booster.professor.binding.AbstractRecyclerBinding3;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class NotificationCleanerSettingsActivity extends BaseActivity implements SelectableAdapter.OnSelectableToggleListener {
    private AbstractRecyclerBinding3 binding;

    private NotificationCleanerSettingsViewModel viewModel;

    private SelectableAdapter adapter;

    @Override
    protected String getPageName() {
        return "NotificationCleanerSettingsActivity";
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.choose_sender);
        // View.setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NotificationCleanerSettingsActivity.class);
        // Request code 26 is what the launching activity's onActivityResult receives for this
        // screen.
        activity.startActivityForResult(intent, 26);
    }

    private void observeAppList() {
        viewModel.getAppListLiveData().observe(this, new Observer<List<AppItem>>() {
            @Override
            public void onChanged(@Nullable List<AppItem> items) {
                // The delivered list is ignored because the adapter already holds the same list
                // instance that was just refilled.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void observeLoading() {
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                // A null value leaves the animation's visibility unchanged.
                if (loading != null) {
                    binding.animation.setVisibility(loading ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setupRecyclerView() {
        // Must run before observeAppList and loadApps, because the list observer uses adapter.
        adapter = new SelectableAdapter(viewModel.getApps());
        adapter.setOnToggleListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.notification_cleaner_settings_activity);
        viewModel = ViewModelProviders.of(this).get(NotificationCleanerSettingsViewModel.class);
        setupToolbar();
        setupRecyclerView();
        observeAppList();
        observeLoading();
        // Called last so the adapter and the observers that its results reach already exist.
        viewModel.loadApps();
    }

    @Override
    public void onToggle(int position, AppItem appItem) {
        // Both the saved set and the toast follow the item's isEnabled value as it is now: enabled
        // removes the package from the not-clear set and shows the allowed text, otherwise the
        // package is added and the prevented text is shown.
        viewModel.toggleNotificationFor(appItem);
        String message = getResources().getString(
                appItem.isEnabled() ? R.string.content_toast_allowed : R.string.content_toast_prevented, appItem.getName());
        Toasty.normal(context, message).show();
    }
}
