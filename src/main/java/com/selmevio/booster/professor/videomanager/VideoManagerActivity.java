/*
 * Video manager screen: onCreate inflates video_manager_activity through data binding and then
 * builds the toolbar, which needs that binding to exist. The overrides give CommonMeidaActivity
 * this page's id, page name, ad placement and media type. The page id is the class's simple name.
 */
package com.selmevio.booster.professor.videomanager;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.AbstractToolbarBinding2;
import com.selmevio.booster.professor.common.CommonMeidaActivity;
import com.selmevio.booster.professor.common.MediaPageListener;

public class VideoManagerActivity extends CommonMeidaActivity implements MediaPageListener {
    public static final String TAG = VideoManagerActivity.class.getSimpleName();

    /**
     * Assigned in onCreate, and initToolbar reads its toolbar, so it is null until the content
     * view has been inflated.
     */
    private AbstractToolbarBinding2 binding;

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        binding.toolbar.setTitle(R.string.video_manager_title);
        // View.setElevation exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // 使用应用程序导航栏中的应用程序图标
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // 启用应用程序的按钮效果
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected String getPageId() {
        return TAG;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.video_manager_activity);
        // Must come after the setContentView call above, which assigns binding.
        initToolbar();
    }

    @Override
    protected String getPageName() {
        return "VideoManagerPage";
    }

    @Override
    protected String getAdPlacement() {
        return "video";
    }

    @Override
    protected int getMediaType() {
        return 2;
    }
}
