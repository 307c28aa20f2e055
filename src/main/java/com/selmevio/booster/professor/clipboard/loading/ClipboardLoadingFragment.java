/*
 * Shows the stored clipboard history as a selectable list with a tri-state select-all icon and an
 * action button, driven by ClipboardLoadingViewModel. onCreateView inflates the binding,
 * onActivityCreated wires clicks, the RecyclerView and the observers, and each onResume asks the
 * view model to reload. Item taps open the detail screen, checkbox changes go back to the view
 * model to recount, and the action button hands the selected ids to the hosting activity through
 * ClipboardActionListener.
 */
package com.selmevio.booster.professor.clipboard.loading;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.common.core.Logger;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.ClipboardAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.ClipboardLoadingBinding;
import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.clipboard.ClipboardActionListener;
import com.selmevio.booster.professor.clipboard.content.ClipboardManagerContentActivity;
import com.selmevio.booster.professor.util.AppUtils;
import com.calledex.openad.scene.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class ClipboardLoadingFragment extends BaseFragment implements ClipboardAdapter.OnClipboardClickListener,
        View.OnClickListener, ClipboardAdapter.OnClipboardSelectListener {
    public static final String TAG = ClipboardLoadingFragment.class.getSimpleName();

    private ClipboardLoadingBinding binding;
    private ClipboardAdapter adapter;
    private ClipboardActionListener host;
    private ClipboardLoadingViewModel viewModel;
    /**
     * Last value of the empty event; setAdView attaches an ad view only while it is true.
     */
    private boolean empty = false;

    private NativeAdLoader adView;

    /**
     * Only clickability and background colour change, grey when disabled; the view itself stays
     * enabled.
     */
    private void setActionEnabled(boolean enabled) {
        binding.actionButton.setClickable(enabled);
        binding.actionButton.setBackgroundColor(AppUtils.getContext().getResources().getColor(
                enabled ? R.color.primary : android.R.color.darker_gray));
    }

    private void setupRecyclerView() {

        adapter = new ClipboardAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setOnSelectListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.divider_height_1dp));
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupClickListeners() {
        binding.emptyImage.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
    }

    private void observeItems() {
        // Each observer uses the fragment as its lifecycle owner and is registered once per
        // onActivityCreated call.
        viewModel.getItems().observe(this, items -> {
            submitItems(items);
        });
    }

    private void observeLoaded() {
        viewModel.getLoadedEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loaded) {
                if (loaded != null) {
                    binding.contentLayout.setVisibility(loaded ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void observeEmpty() {
        viewModel.getEmptyEvent().observe(this, empty -> {
            updateEmptyView(empty);
        });
    }

    private void observeAllSelected() {
        viewModel.getAllSelectedEvent().observe(this, s -> {
            showAllSelectedIcon(s);
        });
    }

    private void observePartialSelected() {
        viewModel.getPartialSelectedEvent().observe(this, s -> {
            showPartialIcon(s);
        });
    }

    private void observeNoneSelected() {
        viewModel.getNoneSelectedEvent().observe(this, s -> {
            showNoneIcon(s);
        });
    }

    public static ClipboardLoadingFragment newInstance() {

        Bundle args = new Bundle();

        ClipboardLoadingFragment fragment = new ClipboardLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void reloadData() {
        viewModel.loadData();
    }

    private void submitItems(List<ClipboardContentBean> data) {
        Logger.debug(TAG, "subscribeLoadData, data = " + data.size());
        adapter.setItems(data);
    }

    /**
     * Besides switching the scroll view, the flag is stored so a later setAdView knows whether to
     * attach its view.
     */
    private void updateEmptyView(Boolean empty) {
        Logger.debug("dev", "subscribeShowEmpty, b = " + empty);
        binding.scrollView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.empty = empty;
    }

    /**
     * The string payload is unused here; the view model sends null, and only which event arrived
     * picks the icon and the button state.
     */
    private void showAllSelectedIcon(String s) {
        binding.emptyImage.setImageResource(R.drawable.checkbox_all);
        setActionEnabled(true);
    }

    private void showPartialIcon(String s) {
        binding.emptyImage.setImageResource(R.drawable.checkbox_partial);
        setActionEnabled(true);
    }

    private void showNoneIcon(String s) {
        binding.emptyImage.setImageResource(R.drawable.checkbox_none);
        setActionEnabled(false);
    }

    @Override
    public void onItemClick(ClipboardContentBean bean) {
        ClipboardManagerContentActivity.start(AppUtils.getContext(), bean);
    }

    @Override
    public void onItemSelected(ClipboardContentBean bean) {
        // Forwards the bean so the view model adjusts its count from the bean's current selected
        // flag and re-sends an icon event.
        viewModel.onItemToggled(bean);
    }

    /**
     * A loader without a native view is ignored. A valid loader is stored in every case, but its
     * view is added to the bottom bar only when the fragment is added and the last empty event was
     * true.
     */
    public void setAdView(NativeAdLoader ad) {
        if (ad == null || ad.getNativeView() == null) {
            return;
        }
        adView = ad;
        if (isAdded()) {
            if (empty) {
                binding.bottomBar.addView(adView.getNativeView());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            setupClickListeners();
            setupRecyclerView();
            // Fetched before any observe call, since each observer reads this field;
            // ViewModelProviders.of(this) scopes it to this fragment.
            viewModel = ViewModelProviders.of(this).get(ClipboardLoadingViewModel.class);
            //UI 事件订阅
            observeItems();
            observeEmpty();
            observeLoaded();
            observeNoneSelected();
            observeAllSelected();
            observePartialSelected();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ClipboardActionListener;
        // the action button reports through this reference.
        host = (ClipboardActionListener) context;
    }

    @Override
    public void onClick(View v) {
        // The icon goes through toggleSelectAll: with nothing selected every item is selected,
        // otherwise every selection is cleared, so a partial selection becomes none.
        if (v == binding.emptyImage) {
            viewModel.toggleSelectAll();
        }else if (v == binding.actionButton) {
            // Ids come from the beans' selected flags in list order at the moment of the click.
            ArrayList<Integer> selectedIds = viewModel.getSelectedIds();
            if (host != null) {
                host.onItemsSelected(selectedIds);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ClipboardLoadingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the progress bar defers the reload to a later main-thread pass;
        // onActivityCreated has run before onResume, so the view model is already set.
        if (binding != null) {
            //触发重新加载数据的订阅
            binding.progressBar.post(() -> {
                reloadData();
            });
        }
    }

    @Override
    protected String getPageName() {
        return "ClipboardLoadingFragment";
    }
}
