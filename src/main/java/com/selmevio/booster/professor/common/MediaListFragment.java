/*
 * Result page that shows the scan results in a three-column grid. The adapter and list depend on
 * the shared view model's mode type. Both adapters work on the view model's own lists, so checking
 * an item or calling selectAll changes the same objects. Per-item toggles and the select-all box
 * both keep the count in stats, which also drives the delete button, and the delete button hands
 * off to the host activity through MediaPageListener.
 */
package com.selmevio.booster.professor.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selmevio.booster.professor.adapter.FileAdapter;
import com.selmevio.booster.professor.adapter.FileSelectAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.FragmentCleanListBinding;

public class MediaListFragment extends BaseFragment {
    public static final String TAG = MediaListFragment.class.getSimpleName();

    private MediaViewModel viewModel;
    private FragmentCleanListBinding binding;
    private FileAdapter adapter;
    private FileSelectAdapter gridAdapter;
    private MediaPageListener listener;

    private void setupList() {
        binding.listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Type 1 is the picture path, whose CleanItem entries come from getMediaList; otherwise
        // the VideoInfo list from getScanGroups is shown.
        if(viewModel.getMode().getType()== 1){
            gridAdapter = new FileSelectAdapter(getActivity(), viewModel.getMediaList());
            gridAdapter.setOnCheckedListener(checked -> onGridItemToggle(checked));
            binding.listView.setAdapter(gridAdapter);
        }else{
            adapter = new FileAdapter(getActivity(), viewModel.getScanGroups());
            adapter.setOnSelectionListener(checked -> onListItemToggle(checked));
            binding.listView.setAdapter(adapter);
        }

        // Listeners are bound after the adapter is set, so the select-all handler finds the
        // adapter for the current mode.
        bindListeners();
    }

    /**
     * Called for a single item's toggle. After the count is updated, the box and the delete button
     * both follow whether the count is above zero, so the box means something is selected rather
     * than all are selected. Setting the box fires onSelectAllChanged, whose guards make that call
     * return early.
     */
    private void updateSelection(boolean checked) {
        viewModel.setSelectAllChecked(checked);
        if (viewModel.getStats().getCount() > 0) {
            binding.cleanButton.setEnabled(true);
            binding.selectAllBox.setChecked(true);
        } else {
            binding.cleanButton.setEnabled(false);
            binding.selectAllBox.setChecked(false);
        }
    }

    private void onGridItemToggle(boolean checked) {
        updateSelection(checked);
    }

    private void onListItemToggle(boolean checked) {
        updateSelection(checked);
    }

    /**
     * Example: with 2 items checked the box is on, and unchecking it passes both guards, clears
     * every flag and sets the count to 0. Checking it while the count is 0 selects every item. A
     * change fired by updateSelection always matches the count.
     */
    private void onSelectAllChanged(CompoundButton button, boolean isChecked) {
        // Ignore changes that already match the current selection count.
        if (viewModel.getStats().getCount() > 0 && isChecked) {
            return;
        }

        if (viewModel.getStats().getCount() == 0 && !isChecked) {
            return;
        }

        binding.cleanButton.setEnabled(isChecked);
        viewModel.selectAll(isChecked);
        // Every row is redrawn because selectAll changed the checked flag on each item.
        if(viewModel.getMode().getType()==1){
            gridAdapter.notifyDataSetChanged();
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void onDeleteClick(View button) {
        if (listener != null) {
            listener.showDeletingFragment();
        }
    }

    public static MediaListFragment newInstance() {
        MediaListFragment fragment = new MediaListFragment();

        return fragment;
    }

    private void bindListeners() {
        binding.selectAllBox.setOnCheckedChangeListener(
                (button, isChecked) -> onSelectAllChanged(button, isChecked));
        binding.cleanButton.setOnClickListener(v -> onDeleteClick(v));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(MediaViewModel.class);
        // The list is shown only after a scan has published its result, by which time the view
        // model holds the summary object that scan built, if it built one.
        binding.setItem(viewModel.getStats());
        setupList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MediaPageListener, or this cast throws
        // ClassCastException.
        listener = (MediaPageListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCleanListBinding
                .inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected String getPageName() {
        return "MeidaListFragment";
    }
}
