/*
 * Drives the junk scan screen: it starts the scan on the view model, animates a progress bar, a
 * size counter and a theme color while paths stream in, and then shows the grouped results in an
 * expandable list. The view model's one-shot events feed the screen: path events restart a 200 ms
 * progress ticker, the final group list finishes the bar and fills the list, and selection events
 * show or hide the round clean button. The button's tag moves from 1 to 2 on the first tap, so the
 * first tap starts the clean animation and a second tap skips to the end. The hosting activity has
 * to implement CleanListener, which is told once when the cache is empty or once when the clean is
 * accepted.
 */
package com.selmevio.booster.professor.clean.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.JunkExpandableAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.ExpandableBinding;
import com.selmevio.booster.professor.clean.CleanListener;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.HsvColorEvaluator;
import com.selmevio.booster.professor.util.LongEvaluator;
import com.selmevio.booster.professor.util.StatusBarUtils;
import com.selmevio.booster.professor.util.WeakHandler;
import com.library.common.app.DensityUtils;
import com.sdk.clean.model.CacheItem;
import com.sdk.clean.model.CleanFile;
import com.sdk.clean.util.SizeFormatter;

import java.io.File;
import java.util.List;

public class ScanningFragment extends BaseFragment implements View.OnClickListener {

    private ExpandableBinding binding;
    private JunkExpandableAdapter adapter;
    private ScanViewModel viewModel;
    private CleanListener host;
    private ValueAnimator colorAnimator;
    private ValueAnimator colorRevertAnimator;
    private ValueAnimator countAnimator;
    private ValueAnimator progressAnimator;
    /**
     * Size currently shown by the counter; each ticker step animates from here toward the live
     * total so the number never jumps back.
     */
    private long animatedSize;
    /**
     * Progress bar value driven by the ticker, held at 90 so only the end-of-scan animation
     * reaches 100.
     */
    private int progress;
    private ValueAnimator endProgressAnimator;
    /**
     * Makes sure host.onScanAccepted fires at most once, since both the end of the color animation
     * and a second tap can call notifyScanAccepted.
     */
    private boolean scanAccepted;
    private WeakHandler handler = new WeakHandler();
    /**
     * Each run cancels the previous counter animation, animates the shown size to the current
     * total over 200 ms, advances the bar by one and posts itself again after 200 ms. Example:
     * after 90 runs the bar stays at 90 while the counter keeps following the total.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            cancelAnimator(progressAnimator);
            progressAnimator = ValueAnimator.ofObject(new LongEvaluator(), animatedSize, viewModel.getTotalSize());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    long size = (long) animation.getAnimatedValue();
                    showSizeText(size);
                    animatedSize = size;
                }
            });
            progressAnimator.setDuration(200);
            progressAnimator.start();
            progress++;
            if (progress >= 90) {
                progress = 90;
            }
            binding.progressBar.setProgress(progress);
            handler.postDelayed(progressTicker, 200);
        }
    };

    public static ScanningFragment newInstance() {
        Bundle args = new Bundle();
        ScanningFragment fragment = new ScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExpandableBinding.inflate(inflater, container, false);
        // Tag 1 marks the button as not yet tapped; onClick reads it to choose between starting
        // the clean and finishing it.
        binding.imageView.setTag(1);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Steps run in a fixed order: the adapter is created before the scan starts, so list
        // refreshes from the scan have an adapter to notify, and the observers are attached last.
        if (isAdded()) {
            viewModel = ViewModelProviders.of(this).get(ScanViewModel.class);
            binding.setViewModel(viewModel);
            showSizeText(0);
            animateColorUp();
            setupList();
            viewModel.startScan();
            observeRefresh();
            observeScanResults();
            observeCurrentPath();
            observeTotalSize();
            observeSelectionChanged();
            observeHide();
        }
    }

    private void observeRefresh() {
        viewModel.getRefreshData().observe(this, s -> onRefresh(s));
    }

    private void onRefresh(String s) {
        adapter.notifyDataSetChanged();
    }

    private void observeHide() {
        viewModel.getEmptyHint().observe(this, s -> {
            hideButton(s);
        });
    }

    private void hideButton(String s) {
        // Hides the button when the selection drops to zero bytes.
        if (binding.imageView.getVisibility() == View.VISIBLE) {
            binding.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_view) {
            // The cleaner gets the selected byte total before any branch, including the
            // zero-selection branch.
            viewModel.cleanSelected();
            if (viewModel.getSelectedSize() == 0) {
                resetProgress();
            } else {
                // Tag 1 is the first tap: it becomes 2, the groups go to the cleaner, and the red
                // theme fades back while the counter runs down to 0. Any later tap has tag 2 and
                // jumps straight to the finished state.
                int tag = (int) v.getTag();
                if (tag == 1) {
                    v.setTag(2);
                }
                if (tag == 1) {
                    viewModel.cleanGroups(adapter.getGroups());
                    expandAllGroups(adapter.getGroups());
                    animateColorDown();
                    animateSizeDown();
                    binding.imageView.setImageResource(R.drawable.btn_finished);
                    animateListIn();
                } else if (tag == 2) {
                    // Cancelling the color animator also calls its onAnimationEnd, which calls
                    // notifyScanAccepted; the scanAccepted flag keeps the host from hearing it
                    // twice.
                    cancelAnimator(colorRevertAnimator);
                    cancelAnimator(countAnimator);
                    setThemeColor(0xFF482FC8);
                    showSizeText(0);
                    notifyScanAccepted();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement CleanListener.
        host = (CleanListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the ticker and these animators from touching views once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        cancelAnimator(progressAnimator);
        cancelAnimator(colorAnimator);
        cancelAnimator(endProgressAnimator);
        cancelAnimator(colorRevertAnimator);
        cancelAnimator(countAnimator);
    }

    /**
     * Expands one group per entry of the given list, so the list should match what the adapter
     * shows.
     */
    private void expandAllGroups(List<CacheItem> groupsData) {
        for (int i = 0; i < groupsData.size(); i++) {
            binding.expandableListView.expandGroup(i);
        }
    }

    private void observeCurrentPath() {
        viewModel.getPathData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String path) {
                // Each new path clears any pending ticker before posting a new one, so only one
                // ticker chain runs at a time.
                handler.removeCallbacksAndMessages(null);
                handler.post(progressTicker);
                binding.textView2.setText(path);
            }
        });
    }

    private void observeScanResults() {
        viewModel.getGroupsData().observe(this, new Observer<List<CacheItem>>() {
            @Override
            public void onChanged(@Nullable List<CacheItem> cacheItemList) {
                onScanResult(cacheItemList);
            }
        });
    }

    /**
     * Showing is a no-op when the button is already visible, so the spring entrance plays only
     * when the button appears.
     */
    public void showButton() {
        if (binding.imageView.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.imageView.setVisibility(View.VISIBLE);
        animateButtonIn();
    }

    /**
     * Runs the counter from the shown size to the final total and the bar from its current value
     * to 100 together over 200 ms, then fills the list in onAnimationEnd.
     */
    private void animateToEnd() {
        AnimatorSet set = new AnimatorSet();
        progressAnimator = ValueAnimator.ofObject(new LongEvaluator(), animatedSize, viewModel.getTotalSize());
        progressAnimator.addUpdateListener(animation -> onSizeAnimateEnd(animation));
        endProgressAnimator = ValueAnimator.ofInt(progress, 100);
        endProgressAnimator.addUpdateListener(animation -> onEndProgressUpdate(animation));
        set.setDuration(200);
        set.playTogether(progressAnimator, endProgressAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showResults();
            }
        });
        set.start();
    }

    /**
     * An empty or null result finishes the bar over a second, shows zero, stops the ticker, shows
     * the button and tells the host the cache is empty.
     */
    private void onScanResult(List<CacheItem> cacheItemList) {
        if (cacheItemList == null || cacheItemList.isEmpty()) {
            endProgressAnimator = ValueAnimator.ofInt(progress, 100);
            endProgressAnimator.addUpdateListener(animation -> onProgressAnimateEnd(animation));
            endProgressAnimator.setDuration(1000);
            endProgressAnimator.start();
            showSizeText(0);
            handler.removeCallbacksAndMessages(null);
            showTotalSize();
            showButton();
            resetProgress();
            return;
        }
        // progressAnimator is only non-null if the ticker ran at least once; its listeners are
        // removed before cancel so it cannot overwrite the final count animation.
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
            handler.removeCallbacksAndMessages(null);
            animateToEnd();
        } else {
            // No path was ever reported, so the bar animates to 100 over a second while the
            // results are shown at once.
            endProgressAnimator = ValueAnimator.ofInt(progress, 100);
            endProgressAnimator.addUpdateListener(animation -> onProgressAnimate(animation));
            endProgressAnimator.setDuration(1000);
            endProgressAnimator.start();
            showResults();
        }
    }

    /**
     * Resets the theme to the start color and tells the host that there is nothing to clean.
     */
    private void resetProgress() {
        setThemeColor(0xFF482FC8);
        if (host != null) {
            host.onCacheEmpty();
        }
    }

    private void notifyScanAccepted() {
        if (scanAccepted || host == null) {
            return;
        }
        scanAccepted = true;
        host.onScanAccepted();
    }

    /**
     * Stops the ticker before the list is filled, so no late tick can rewrite the final size.
     */
    private void showResults() {
        showSizeText(viewModel.getTotalSize());
        handler.removeCallbacksAndMessages(null);
        showTotalSize();
        adapter.setGroups(viewModel.getGroups());
        expandAllGroups(viewModel.getGroups());
        animateListInAfter();
        showButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void animateButtonIn() {
        // Springs the button's vertical offset to 0 from a downward start velocity of 2000, with
        // low stiffness and high bounce.
        SpringAnimation animation = new SpringAnimation(binding.imageView, DynamicAnimation.TRANSLATION_Y);
        SpringForce springForce = new SpringForce(0);
        springForce.setStiffness(SpringForce.STIFFNESS_LOW);
        springForce.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        animation.setSpring(springForce);
        animation.setStartVelocity(2000);
        // Click and touch listeners are attached only when the spring ends, so the button cannot
        // be tapped during its entrance.
        animation.addEndListener((animation1, canceled, value, velocity) -> bindButtonListeners(animation1, canceled, value, velocity));
        animation.start();
    }

    private void animateSizeDown() {
        countAnimator = ValueAnimator.ofObject(new LongEvaluator(), viewModel.getTotalSize(), 0L);
        countAnimator.setDuration(getAnimationDuration());
        countAnimator.addUpdateListener(animation -> onSizeAnimate(animation));
        countAnimator.start();
    }

    /**
     * Scales the clean animations with the adapter's flat row count: over 100 rows gives 4000 ms,
     * 51 to 100 gives 3000, 31 to 50 gives 2000 and up to 30 gives 1000. Example: 60 rows take
     * 3000 ms.
     */
    private long getAnimationDuration() {
        int count = adapter.getFlatCount();
        if (count > 100) {
            return 4000;
        } else if (count > 50) {
            return 3000;
        } else if (count > 30) {
            return 2000;
        }
        return 1000;
    }

    private void setThemeColor(int color) {
        // Colors the status bar spacer in the activity, the screen background and the system
        // status bar alike, so getActivity() must not be null here.
        getActivity().findViewById(R.id.statusFix).setBackgroundColor(color);
        binding.constraintLayout.setBackgroundColor(color);
        StatusBarUtils.setColor(getActivity(), color);
    }

    /**
     * Sets a falling item layout animation, then passes the groups to the adapter so the list
     * redraws with it.
     */
    private void animateListInAfter() {
        Animation animation = AnimationUtils.loadAnimation(AppUtils.getContext(), R.anim.anim_lc_item_fall_refresh);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setDelay(0.2f);
        controller.setInterpolator(new AccelerateInterpolator());
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.expandableListView.setLayoutAnimation(controller);
        adapter.setGroups(viewModel.getGroups());
    }

    private void animateListIn() {
        Animation animation = AnimationUtils.loadAnimation(AppUtils.getContext(), R.anim.anim_lc_fall_down);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setDelay(0.2f);
        controller.setInterpolator(new AccelerateInterpolator());
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.expandableListView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
    }

    private void bindButtonListeners(DynamicAnimation a, boolean canceled, float value, float velocity) {
        binding.imageView.setOnTouchListener((v, event) -> onButtonTouch(v, event));
        binding.imageView.setOnClickListener(this);
    }

    /**
     * Scales the button to 0.9 on press and back to 1 on release or cancel. Returning false lets
     * the click listener still receive the tap.
     */
    private boolean onButtonTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SpringAnimation animationXIn = new SpringAnimation(binding.imageView, DynamicAnimation.SCALE_X, 0.9f);
                SpringAnimation animationYIn = new SpringAnimation(binding.imageView, DynamicAnimation.SCALE_Y, 0.9f);
                animationXIn.start();
                animationYIn.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SpringAnimation animationXOut = new SpringAnimation(binding.imageView, DynamicAnimation.SCALE_X, 1f);
                SpringAnimation animationYOut = new SpringAnimation(binding.imageView, DynamicAnimation.SCALE_Y, 1f);
                animationXOut.start();
                animationYOut.start();
                break;
        }
        return false;
    }

    private void showSize(Long size) {
        if (size != null) {
            binding.textView2.setText(AppUtils.getContext().getString(R.string.format_clean, SizeFormatter.formatSize(size)));
        }
    }

    /**
     * Draws the size as number plus unit, with the unit part in an absolute 16 dp size; the span
     * starts right after pair.first.
     */
    private void showSizeText(long size) {
        Pair<String, String> pair = SizeFormatter.splitSize(size);
        String sizeString = pair.first + pair.second;
        SpannableString spannableString = new SpannableString(sizeString);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(16)), pair.first.length(), sizeString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.textView1.setText(spannableString);
    }

    private void setupList() {
        adapter = new JunkExpandableAdapter(viewModel.getDefaultGroups());
        adapter.setOnSelectionListener(adapterListener);
        binding.expandableListView.setAdapter(adapter);
        // Child taps open the file detail dialog and are reported as handled.
        binding.expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        showFileDetail(groupPosition, childPosition);
        return true;
    }

    private JunkExpandableAdapter.ExpandableSelectionCallback adapterListener = new JunkExpandableAdapter.ExpandableSelectionCallback() {
        @Override
        public boolean canSelect() {
            // Selection stays blocked until the view model has received the final scan list.
            return viewModel.isScanning();
        }

        @Override
        public void onGroupToggled(CacheItem group) {
            List<CleanFile> fileList = group.getFileList();
            // selectGroup has to run before selectAll: it reads the files' old check flags to add
            // only newly checked sizes, and selectAll then overwrites those flags.
            int groupCheckState = adapter.getGroupCheckState(fileList);
            viewModel.selectGroup(fileList, groupCheckState);
            viewModel.selectAll(fileList, groupCheckState);
        }

        @Override
        public void onChildToggled(CleanFile child) {
            viewModel.onItemToggled(child);
        }
    };

    private void onSelectionChanged(String info) {
        showButton();
    }

    private void onColorAnimate(ValueAnimator animation) {
        // Animator updates can arrive after the fragment leaves its activity; setThemeColor needs
        // the activity, so those frames are skipped.
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        int color = (int) animation.getAnimatedValue();
        setThemeColor(color);
    }

    private void onColorAnimateBack(ValueAnimator animation) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        int color = (int) animation.getAnimatedValue();
        setThemeColor(color);
    }

    private void animateColorUp() {
        // Fades the theme from the start color to red over one second while the scan runs.
        colorAnimator = ValueAnimator.ofObject(new HsvColorEvaluator(), 0xFF482FC8, 0xFFFF3232);
        colorAnimator.setDuration(1000);
        colorAnimator.addUpdateListener(animation -> onColorAnimate(animation));
        colorAnimator.start();
    }

    private void animateColorDown() {
        colorRevertAnimator = ValueAnimator.ofObject(new HsvColorEvaluator(), 0xFFFF3232, 0xFF482FC8);
        colorRevertAnimator.setDuration(getAnimationDuration());
        colorRevertAnimator.addUpdateListener(animation -> onColorAnimateBack(animation));
        // When the fade back finishes, the host is told the clean was accepted unless a second tap
        // already did so.
        colorRevertAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                notifyScanAccepted();
            }
        });
        colorRevertAnimator.start();
    }

    private void onEndProgressUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        binding.progressBar.setProgress(animatedValue);
    }

    private void onProgressAnimateEnd(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        binding.progressBar.setProgress(animatedValue);
    }

    private void onSizeAnimateEnd(ValueAnimator animation) {
        long size = (long) animation.getAnimatedValue();
        showSizeText(size);
    }

    private void observeTotalSize() {
        viewModel.getSizeData().observe(this, size -> showSize(size));
    }

    private void onProgressAnimate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        binding.progressBar.setProgress(animatedValue);
    }

    private void onSizeAnimate(ValueAnimator animation) {
        long size = (long) animation.getAnimatedValue();
        showSizeText(size);
    }

    private void showTotalSize() {
        binding.textView2.setText(AppUtils.getContext().getString(R.string.format_clean, SizeFormatter.formatSize(viewModel.getSelectedSize())));
    }

    private void observeSelectionChanged() {
        viewModel.getSelectionHintData().observe(this, info -> onSelectionChanged(info));
    }

    /**
     * Builds a dialog listing the chosen file's paths, returning early if the fragment is not
     * visible or the group or file has nothing to show.
     */
    private void showFileDetail(int groupPosition, int childPosition) {
        if (!isVisible() || getActivity() == null) {
            return;
        }
        if (viewModel.getGroups() == null) {
            return;
        }
        CacheItem group = viewModel.getGroups().get(groupPosition);
        if (group.getFileList() == null || group.getFileList().isEmpty()) {
            return;
        }
        CleanFile file = group.getFileList().get(childPosition);
        List<File> fileList = file.getFiles();
        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getActivity().getString(R.string.fileRemove));
        builder.append("\n");
        int maxCount = 30;
        if (fileList.size() <= 30) {
            maxCount = fileList.size();
        }
        for (int i = 0; i < maxCount; i++) {
            if (maxCount == 1) {
                builder.append(fileList.get(i));
            } else {
                builder.append(i + 1);
                builder.append(".");
                builder.append(fileList.get(i));
                builder.append("\n");
            }
        }
        if (fileList.size() > maxCount) {
            builder.append("...");
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_file_list, null);
        View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_title, null);
        TextView textView = view.findViewById(R.id.textView6);
        TextView titleText = titleView.findViewById(R.id.textView9);
        textView.setText(builder.toString());
        titleText.setText(file.getName());

        new AlertDialog.Builder(getActivity())
                .setCustomTitle(titleView)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .show();
    }

    @Override
    protected String getPageName() {
        return "CleanScanningFragment";
    }

}
