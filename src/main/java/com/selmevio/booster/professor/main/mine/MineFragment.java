/*
 * Builds the profile tab: a header showing the number of days since install, and four entries for
 * feedback, more apps, settings and sharing. The views are bound in onViewCreated, because the
 * binding exists only once onCreateView has inflated the layout. Each entry opens its screen or
 * the share sheet through a click handler.
 */
package com.selmevio.booster.professor.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.common.promote.AppsListActivity;
import com.selmevio.booster.professor.activity.FeedBackActivity;
import com.selmevio.booster.professor.activity.SettingsActivity;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.AbstractMineBinding;
import com.selmevio.booster.professor.util.AppUtils;
import com.calledex.openad.config.ConfigRepository;
import com.selmevio.booster.professor.R;

public class MineFragment extends BaseFragment {

    private AbstractMineBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    @Override
    protected String getPageName() {
        return "MineFragment";
    }

    private void bindViews() {
        // The header string is formatted with the install age in days taken from AppUtils.
        binding.titleView.setText(getResources().getString(R.string.mine_subtitle_text,
            AppUtils.getDaysSinceInstall(AppUtils.getContext())));
        binding.itemFour.setOnClickListener(this::onShareClick);
        binding.itemThree.setOnClickListener(this::onSettingsClick);
        binding.itemOne.setOnClickListener(this::onFeedbackClick);
        // The apps entry is hidden or shown from the promotion flag in the ad config repository
        // each time the view is bound. Its click listener is attached either way.
        if (ConfigRepository.getInstance().isPromotionHidden()) {
            binding.itemTwo.setVisibility(View.GONE);
        } else {
            binding.itemTwo.setVisibility(View.VISIBLE);
        }
        binding.itemTwo.setOnClickListener(this::onAppsClick);
    }

    private void onShareClick(View v) {
        // Hands the app name and the formatted share message to the shared-text helper, with the
        // host activity as context.
        AppUtils.shareText(hostActivity, getString(R.string.app_name),
            getString(R.string.msg_share, "http://app.example/share/"));
    }

    private void onSettingsClick(View v) {
        SettingsActivity.launch(hostActivity);
    }

    private void onFeedbackClick(View v) {
        FeedBackActivity.start(getActivity());
    }

    private void onAppsClick(View v) {
        AppsListActivity.start2(hostActivity, "grid");
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
