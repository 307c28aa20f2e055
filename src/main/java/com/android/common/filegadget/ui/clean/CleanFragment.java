/*
 * Shows one tab of the clean screen: files of one file_type_* key, fed by a CleanViewModel shared
 * with the host activity. onAttach captures the activity and optional listener, onCreate fetches
 * the view model and key, and onViewCreated builds the adapter before subscribing, so emissions
 * always find an adapter. Taps open the file elsewhere, long presses notify the host, and checkbox
 * taps toggle through the view model, whose change returns via getLastToggled.
 */
package com.android.common.filegadget.ui.clean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.FileListBinding;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.util.FileIntents;
import com.android.common.filegadget.list.adapter.FileDetailAdapter;

import java.util.List;

public class CleanFragment extends Fragment {

    /**
     * Both values live in the arguments bundle, so they survive fragment recreation; type is the
     * clean mode (1000 to 1003) and fileType a file_type_* key.
     */
    public static CleanFragment newInstance(int type, String fileType) {
        CleanFragment fragment = new CleanFragment();
        Bundle args = new Bundle();
        args.putInt("argument_clean_type", type);
        args.putString("argument_file_type", fileType);
        fragment.setArguments(args);
        return fragment;
    }

    private AppCompatActivity activity;
    private CleanViewModel viewModel;
    private FileDetailAdapter adapter;
    private String fileType;
    private OnCleanListener listener;
    private FileListBinding binding;

    public interface OnCleanListener {

        void onDismiss();
    }

    private void setupList() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // The clean mode, not the file-type key, is what the adapter receives.
        int fileTypeAction = args.getInt("argument_clean_type");
        adapter = new FileDetailAdapter(fileTypeAction);
        binding.recyclerFile.setAdapter(adapter);
        adapter.setListener(new FileDetailAdapter.Listener() {

            // Tells the host first, then asks the view model to show the file's details.
            @Override
            public void onItemLongClick(FileProfile profile) {
                if (listener != null) {
                    listener.onDismiss();
                }
                viewModel.showFileInfo(activity, profile);
            }

            @Override
            public void onItemClick(int action, String filePath) {
                // Taps reported with action 1000 are ignored, as are blank paths and paths for
                // which FileIntents builds no intent.
                if (action == 1000) {
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                Intent intent = FileIntents.getOpenIntent(filePath);
                if (intent == null) {
                    return;
                }
                // startActivity throws when no app handles the intent; the exception is swallowed,
                // so the tap does nothing.
                try {
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onSelectClick(int position) {
                // Only the view model changes here; the row redraw arrives later through
                // getLastToggled and onSelectionChanged.
                viewModel.toggleFile(fileType, position);
            }
        });
    }

    private void showEmptyState() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // 1000 empty, 1001 biggest, 1002 oldest, 1003 recent; any other mode reuses the empty-file
        // picture.
        int fileType = args.getInt("argument_clean_type");
        int resId;
        if (1000 == fileType) {
            resId = R.drawable.ic_empty_file_empty;
        } else if (1001 == fileType) {
            resId = R.drawable.ic_biggest_file_empty;
        } else if (1002 == fileType) {
            resId = R.drawable.ic_oldest_file_empty;
        } else if (1003 == fileType) {
            resId = R.drawable.ic_recent_file_empty;
        } else {
            resId = R.drawable.ic_empty_file_empty;
        }
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set first;
        // without them the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) binding.tvEmptyHolder).setCompoundDrawables(null, drawable, null, null);
        binding.tvEmptyHolder.setVisibility(View.VISIBLE);
    }

    private void showItems(List data) {
        // Null and empty both show the placeholder, but the data is submitted either way, so the
        // adapter always gets the latest value.
        if (data == null || data.isEmpty()) {
            showEmptyState();
        } else {
            binding.tvEmptyHolder.setVisibility(View.GONE);
        }
        adapter.submitList(data);
    }

    private void onSelectionChanged(Pair<String, Integer> pair) {
        // A toggle for this tab's key with a position redraws one row with a payload; a null pair,
        // null position or another tab's key redraws all rows, since the all tab and type tabs
        // hold the same FileProfile objects.
        if (pair == null || !TextUtils.equals(pair.first, fileType) || pair.second == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.notifyItemChanged(pair.second, "refreshSelectState");
    }

    private void observeViewModel() {
        // Tied to the view lifecycle, so observers stop at onDestroyView and are added again with
        // a new view.
        viewModel.getFilesOfType(fileType).observe(getViewLifecycleOwner(), this::showItems);
        viewModel.getLastToggled().observe(getViewLifecycleOwner(), this::onSelectionChanged);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Captured here because onAttach runs before onCreate, which needs the activity to look up
        // the view model.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        if (context instanceof OnCleanListener) {
            listener = (OnCleanListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so every tab and the activity share one CleanViewModel instance.
        viewModel = ViewModelProviders.of(activity).get(CleanViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            fileType = args.getString("argument_file_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_clean,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        observeViewModel();
    }
}
