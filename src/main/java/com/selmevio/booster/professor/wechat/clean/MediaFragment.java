/*
 * Shows one category of chat media as a three-column grid that the user can select from and
 * delete, with a banner ad below it. The category number comes from the arguments set by
 * newInstance, and it picks the title, the description and the kind of adapter. The shared view
 * model holds the data and the selection for each category. Taps change the selection in the view
 * model first, then the adapter and the select-all icon are refreshed. Leaving the view cancels
 * view-model tasks, clears this category's selection, dismisses the wait dialog and destroys the
 * ad loader.
 */
package com.selmevio.booster.professor.wechat.clean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import base.common.core.Logger;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.binding.WechatCardBinding;
import com.selmevio.booster.professor.util.AdPlacementNames;
import com.selmevio.booster.professor.util.AppUtils;
import com.android.common.filegadget.util.FileIntents;
import com.selmevio.booster.professor.wechat.ChatCleanViewModel;
import com.selmevio.booster.professor.wechat.adapter.ChatCleanGridAdapter;
import com.selmevio.booster.professor.wechat.adapter.ChatCleanMultiAdapter;
import com.selmevio.booster.professor.wechat.adapter.ChatCleanPicAdapter;
import com.selmevio.booster.professor.wechat.dialog.WaitDialog;
import com.calledex.openad.model.AdContainer;
import com.calledex.openad.model.AdError2;
import com.calledex.openad.base.banner.BannerAdListener;
import com.calledex.openad.scene.BannerLoader;

public class MediaFragment extends BaseCleanFragment<ChatCleanViewModel> {

    private WechatCardBinding binding;

    private ChatCleanMultiAdapter adapter;
    private WaitDialog loadingDialog;

    private BannerLoader adLoader;

    /**
     * The category number from the arguments, or 0 when there are none. Any unlisted value gets
     * the image texts but the grid adapter, because the two switches place default differently.
     */
    private int type;

    public MediaFragment() {
    }

    public static MediaFragment newInstance(int type) {
        MediaFragment f = new MediaFragment();
        Bundle args = new Bundle();
        args.putInt("argument_type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("argument_type");
        }
    }

    @Override
    protected ChatCleanViewModel createViewModel() {
        return ViewModelProviders.of(activity).get(ChatCleanViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WechatCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing this category's selection when the view is torn down means a recreated view
        // starts with nothing selected.
        viewModel.cancelTasks();
        viewModel.clearSelection(type);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        // These observers follow the view's lifecycle, so they stop at onDestroyView and are not
        // registered twice when the view is recreated.
        viewModel.getDataChanged().observe(getViewLifecycleOwner(), isChanged -> onDataChanged(isChanged));
        viewModel.getDeleteState().observe(getViewLifecycleOwner(), state -> onStateChanged(state));
        loadAd();
    }

    private void onStateChanged(Integer state) {
        if (state == null) return;
        // 201 shows the wait dialog, creating it once and reusing it afterwards. 202 refreshes the
        // whole list and hides the dialog. Null and other codes are ignored.
        if (state == 201) {
            if (loadingDialog == null) {
                loadingDialog = new WaitDialog(activity);
            }
            loadingDialog.show();
        } else if (state == 202) {
            adapter.notifyDataSetChanged();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void loadAd() {
        AdContainer.Builder builder = new AdContainer.Builder();
        builder.setPlacementId(AdPlacementNames.bannerPlacement("wechat"));
        // The width is the screen width in dp.
        builder.setExpressSize(new int[]{AppUtils.getScreenWidthDp(), 0});
        builder.setContext(activity);
        builder.setContainer(binding.container);
        AdContainer container = builder.build();

        adLoader = new BannerLoader(container);

        adLoader.setListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdReady(View view) {
                // A ready ad replaces whatever the container held, while a failed load empties and
                // hides the container.
                binding.container.removeAllViews();
                binding.container.addView(view);
            }

            @Override
            public void onAdFailed(AdError2 adError2) {
                binding.container.removeAllViews();
                binding.container.setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression() {

            }
        });

        adLoader.load();
    }

    private void updateFavoriteIcon(int type) {
        // A partial selection also counts as not all selected and gets the none-selected checkbox
        // image.
        if (viewModel.isAllSelected(type)) {
            binding.avatar.setImageResource(R.drawable.checkbox_all);
        } else {
            binding.avatar.setImageResource(R.drawable.checkbox_none);
        }
    }

    private void applyTypeTexts() {
        int title;
        int desc;
        switch (type) {
            // Because default sits with case 1, any unlisted type falls back to the image title
            // and description.
            default:
            case 1:
                title = R.string.wx_clean_title_image;
                desc = R.string.wx_clean_desc_image;
                break;

            case 2:
                title = R.string.wx_clean_title_video;
                desc = R.string.wx_clean_desc_video;
                break;

            case 3:
                title = R.string.wx_clean_title_voice;
                desc = R.string.wx_clean_desc_voice;
                break;

            case 4:
                title = R.string.wx_clean_title_emoji;
                desc = R.string.wx_clean_desc_emoji;
                break;

            case 5:
                title = R.string.wx_clean_title_favorite;
                desc = R.string.wx_clean_desc_favorite;
                break;

            case 6:
                title = R.string.wx_clean_title_download;
                desc = R.string.wx_clean_desc_download;
                break;

            case 7:
                title = R.string.wx_clean_title_saved_image;
                desc = R.string.wx_clean_desc_saved_image;
                break;

            case 8:
                title = R.string.wx_clean_title_saved_video;
                desc = R.string.wx_clean_desc_saved_video;
                break;
        }

        // Every type uses the same bar color; only the title and the description differ.
        setBarTitle(title);
        setBarColor(ContextCompat.getColor(App.getInstance(), R.color.wx_media_bar));
        binding.title.setText(desc);
    }

    private ChatCleanMultiAdapter createAdapter() {
        // Types 1, 2, 4, 7 and 8 get the picture adapter, and 3, 5, 6 and any other value get the
        // grid adapter. Each adapter is built on that type's data from the view model.
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
                return new ChatCleanPicAdapter(viewModel.getMediaData(type));

            default:
            case 3:
            case 5:
            case 6: {
                return new ChatCleanGridAdapter(viewModel.getMediaData(type));
            }
        }
    }

    private void setupList() {
        applyTypeTexts();

        binding.setViewModel(viewModel);

        adapter = createAdapter();
        binding.list.setAdapter(adapter);

        // The grid has three columns, and the adapter decides for each position how many of them
        // an item spans.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(layoutManager, position);
            }
        });

        binding.list.setLayoutManager(layoutManager);

        adapter.initData();

        // Set adapter action listener
        adapter.setListener(new ChatCleanMultiAdapter.ActionListener() {

            @Override
            public void onOpenFile(String path) {
                // An empty path is ignored. If no intent is built, or starting the activity
                // throws, the tap does nothing.
                if (TextUtils.isEmpty(path)) return;
                Logger.logWithTag("MediaFragment", "onOpenFile filePath = " + path);

                Intent intent = FileIntents.getOpenIntent(path);
                if (intent != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (Exception ignored) {}
                }
            }

            @Override
            public void onGroupSelect(int category, String bucket, boolean chosen) {
                // The view model receives the inverse of chosen, so chosen is read as the state
                // before the tap. A group-wide change needs a full list refresh.
                viewModel.setGroupSelected(type, bucket, !chosen);
                adapter.notifyDataSetChanged();
                updateFavoriteIcon(type);
            }

            @Override
            public void onFileSelect(int category, String path, boolean chosen) {
                // The inverse of chosen is stored here too. category also serves as the adapter
                // position to refresh, so only that item is rebound.
                viewModel.setItemSelected(type, path, category, !chosen);
                adapter.notifyItemChanged(category);
                updateFavoriteIcon(type);
            }
        });

        // Toggle select-all for this type
        binding.avatar.setOnClickListener(this::onFavoriteClick);

        binding.button.setOnClickListener(this::onCleanAllClick);
    }

    private void onFavoriteClick(View view) {
        // Flips select-all for this type from its current state, then redraws every item and the
        // icon.
        viewModel.setAllSelected(type, !viewModel.isAllSelected(type));
        adapter.notifyDataSetChanged();
        updateFavoriteIcon(type);
    }

    private void onCleanAllClick(View view) {
        // Asks the view model to delete this type's selected items; this method changes no views
        // itself.
        viewModel.deleteSelected(type);
    }

    private void onDataChanged(Integer event) {
        // Any non-null value refreshes the whole list; the number itself is not inspected.
        if (event == null) return;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return "MediaFragment";
    }
}
