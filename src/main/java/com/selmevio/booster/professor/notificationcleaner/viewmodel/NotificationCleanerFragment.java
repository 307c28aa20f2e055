/*
 * Shows the captured notifications in a RecyclerView backed by NotificationCleanerViewModel. The
 * repository's list goes to the view model through submitItems. The view model then publishes a
 * DiffResult along with pending items, and the fragment applies the result to the adapter before
 * swapping in those items. Tapping a row removes it and reopens the app that posted it; swiping
 * removes it, and ticking a checkbox writes the item back to the database. Other LiveData from the
 * view model drive the progress bar, the empty view, the select-all icon, the clean button and
 * where the native ad sits. The host activity must implement NotificationCleanerNavigator, because
 * onAttach casts to it.
 */
package com.selmevio.booster.professor.notificationcleaner.viewmodel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.common.core.Logger;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.ToggleItemAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.binding.ScanResultBinding;
import com.selmevio.booster.professor.db.NotificationRepository;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerNavigator;
import com.selmevio.booster.professor.notificationcleaner.setting.NotificationCleanerSettingsActivity;
import com.selmevio.booster.professor.util.AppUtils;
import com.calledex.openad.scene.NativeAdLoader;

import java.util.List;

public class NotificationCleanerFragment
    extends BaseFragment implements ToggleItemAdapter.OnItemClickListener,
    ToggleItemAdapter.OnItemCheckedListener {
    public static final String TAG = NotificationCleanerFragment.class.getSimpleName();
    private ScanResultBinding binding;
    private NotificationCleanerNavigator navigator;
    private ToggleItemAdapter adapter;
    private NotificationCleanerViewModel viewModel;
    /**
     * May arrive before the view exists; it is kept here so observeAdContainer can attach the ad
     * once the list is known to be non-empty.
     */
    private NativeAdLoader adView;

    /**
     * Firing the notification's own PendingIntent reopens the screen the notification was for. Any
     * failure, such as a cancelled intent, falls back to plain launching the app.
     */
    private void startApp(NotificationItem item) {
        try {
            item.getPendingIntent().send();
        } catch (Exception e) {
            Logger.error(TAG, "startApp, error: ", e);
            startAppByLauncher(item);
        }
    }

    /**
     * Scans every launcher activity on the device and uses the first one whose package matches the
     * item. Errors are sent to AnalyticsUtils and not rethrown.
     */
    private void startAppByLauncher(NotificationItem item) {
        try {
            PackageManager manager = AppUtils.getContext().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
            String className = null;
            for (ResolveInfo info : infos) {
                if (TextUtils.equals(info.activityInfo.packageName, item.getPackageName())) {
                    className = info.activityInfo.name;
                    break;
                }
            }
            ComponentName cn = new ComponentName(item.getPackageName(), className);
            Intent in = new Intent();
            in.setComponent(cn);
            // The application context is not an activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(in);
        } catch (Exception e) {
            AnalyticsUtils.reportError(e);
        }
    }

    private void observeCleanButtonState() {
        viewModel.getHasSelection().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean hasSelection) {
                if (hasSelection != null) {
                    binding.actionButton.setClickable(hasSelection);
                    // The clean button is both made unclickable and given the disabled drawable
                    // when nothing is selected.
                    binding.actionButton.setBackgroundDrawable(
                        AppUtils
                            .getContext()
                            .getResources()
                            .getDrawable(
                                hasSelection
                                    ? R.drawable.btn_clean_enabled
                                    : R.drawable.btn_clean_disabled
                            )
                    );
                }
            }
        });
    }

    private void observeNotificationList() {
        NotificationRepository
            .getInstance(AppUtils.getContext())
            .observeAll()
            .observe(this, this::onQueryResult);
    }

    private void observeItemRemoved() {
        viewModel.getRemovedIndex().observe(this, new Observer<Integer>() {
            @Override public void onChanged(@Nullable Integer index) {
                Logger.debug(TAG, "notifyItemRemoved " + index);
                // Passes the view model's index straight to the adapter, so that index must match
                // the adapter's current positions.
                adapter.notifyItemRemoved(index);
            }
        });
    }

    private void observeEmptyView() {
        viewModel.getUpdateCompleteState().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean isUpdateComplete) {
                binding.contentLayout.setVisibility(isUpdateComplete ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void observeAdContainer() {
        viewModel.getEmptyState().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean isEmpty) {
                binding.scrollView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                // The parent check matters because addView throws when the view already has a
                // parent. Without it, the ad added once by setAdView or by an earlier emission
                // would make this call fail.
                if (!isEmpty && adView != null && adView.getNativeView() != null
                    && adView.getNativeView().getParent() == null) {
                    binding.leftPanel.addView(adView.getNativeView());
                }
            }
        });
    }

    private void observeLoading() {
        viewModel.getLoadingState().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean isLoading) {
                binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void observeIcon() {
        viewModel.getSelectAllState().observe(this, new Observer<Integer>() {
            @Override public void onChanged(@Nullable Integer state) {
                if (state != null) {
                    // States 0, 1 and 2 map to none, partial and all selected; any other value
                    // leaves the icon as it is.
                    if (state == 0) {
                        binding.iconImage.setImageResource(R.drawable.checkbox_none);
                    } else if (state == 1) {
                        binding.iconImage.setImageResource(R.drawable.checkbox_partial);
                    } else if (state == 2) {
                        binding.iconImage.setImageResource(R.drawable.checkbox_all);
                    }
                }
            }
        });
    }

    private void observeDiffResult() {
        // bind viewModel to observe diffResult
        viewModel.getDiffResult().observe(this, new Observer<DiffUtil.DiffResult>() {
            @Override public void onChanged(@Nullable DiffUtil.DiffResult diffResult) {
                // Updates are dispatched before the adapter's items are replaced with the view
                // model's pending list.
                diffResult.dispatchUpdatesTo(adapter);
                adapter.replaceItems(viewModel.getPendingItems());
            }
        });
    }

    /**
     * Bound to the action button in setupClickListeners; it asks the navigator to show the
     * progress fragment.
     */
    private void onSettingsClick(View view) {
        if (navigator != null) {
            navigator.showEmptyPage();
        }
    }

    /**
     * Bound to the right panel; saving the selection is left to the view model.
     */
    private void onCleanClick(View view) {
        viewModel.saveSelection();
    }

    private void onQueryResult(List<NotificationItem> list) {
        Logger.debug(TAG, "queryAll observe callback");
        viewModel.submitItems(list);
    }

    public static NotificationCleanerFragment newInstance() {

        Bundle args = new Bundle();

        NotificationCleanerFragment fragment = new NotificationCleanerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // The adapter starts from the view model's current items, which is why viewModel must be
        // set before this runs.
        adapter = new ToggleItemAdapter(getActivity(), viewModel.getItems());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemCheckedListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Adds and removes animate over one second.
        binding.recyclerView.getItemAnimator().setAddDuration(1000L);
        binding.recyclerView.getItemAnimator().setRemoveDuration(1000L);
    }

    private void setupSwipeToDelete() {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override public long getAnimationDuration(@NonNull RecyclerView recyclerView,
                int animationType, float animateDx, float animateDy) {
                // Swipe animations run at half the default ItemTouchHelper duration.
                return super.getAnimationDuration(recyclerView, animationType, animateDx,
                    animateDy) / 2;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder) {
                Logger.debug(TAG, "getMovementFlags");
                // Allows swiping in both horizontal directions and sets no drag flags, so rows
                // cannot be reordered.
                return makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE,
                    ItemTouchHelper.END | ItemTouchHelper.START);
            }

            @Override public boolean onMove(@NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder,
                @NonNull RecyclerView.ViewHolder target) {
                Logger.debug(TAG, "onMove");
                return false;
            }

            @Override public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                Logger.debug(TAG, "onSwiped");
                int pos = viewHolder.getAdapterPosition();
                // A swipe passes null as the item, while a tap passes the item; the view model
                // tells the two removals apart this way.
                viewModel.removeItem(pos, null);
            }
        }).attachToRecyclerView(binding.recyclerView);
    }

    private void setupClickListeners() {
        binding.actionButton.setOnClickListener(view -> onSettingsClick(view));
        binding.rightPanel.setOnClickListener(view -> onCleanClick(view));
    }

    /**
     * The row is removed before the app is opened, so the notification leaves the list even if
     * launching fails.
     */
    @Override public void onItemClick(int position, NotificationItem item) {
        viewModel.removeItem(position, item);
        startApp(item);
    }

    @Override public void onItemChecked(int position, NotificationItem item) {
        viewModel.updateItemInDb(position, item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is fetched first, because every setup and observe step below reads it.
        // The repository observer is added last, after the adapter and the diff observer that its
        // results feed into.
        if (isAdded()) {
            viewModel = ViewModelProviders.of(this).get(NotificationCleanerViewModel.class);

            setupRecyclerView();
            setupSwipeToDelete();
            setupClickListeners();
            observeLoading();
            observeAdContainer();
            observeEmptyView();
            observeDiffResult();
            observeItemRemoved();
            observeIcon();
            observeCleanButtonState();
            observeNotificationList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (NotificationCleanerNavigator) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_notification_cleaner, menu);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = ScanResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_notification_settings) {
            NotificationCleanerSettingsActivity.launch(getActivity());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Null loaders and loaders without a view are ignored. If the fragment is not added yet, the
     * loader is only stored; observeAdContainer attaches the view later, when the list is not
     * empty.
     */
    public void setAdView(NativeAdLoader adView) {
        if (adView == null) return;
        if (adView.getNativeView() == null) return;
        this.adView = adView;
        if (isAdded()) {
            binding.leftPanel.addView(this.adView.getNativeView());
        }
    }

    @Override protected String getPageName() {
        return "NotifcationCleanerLoadingFragment";
    }
}
