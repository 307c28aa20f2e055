/*
 * Runs the boost scan page, turning BoostViewModel events into list updates, header colors,
 * counters and the state of the top icon. onActivityCreated starts the color and count animations,
 * builds the list, asks the view model to load, then subscribes to each event; the observers only
 * touch views or the adapter. The first tap on the icon starts the shrink color, the size
 * countdown and the timed removals. On that path the result page opens only after both the
 * removals and the shrink animation have finished. A second tap, or an empty scan, jumps to the
 * result page at once, and onDestroy cancels every animator.
 */
package com.selmevio.booster.professor.boost.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.adapter.SelectableListAdapter;
import com.selmevio.booster.professor.adapter.WrapContentLinearLayoutManager;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.binding.BoostFragmentBinding;
import com.selmevio.booster.professor.boost.BoostNavigator;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.HsvColorEvaluator;
import com.selmevio.booster.professor.util.LongEvaluator;
import com.selmevio.booster.professor.util.SimpleAnimationListener;
import com.selmevio.booster.professor.util.StatusBarUtils;
import com.library.common.app.DensityUtils;
import com.sdk.clean.model.CategoryItem;
import com.sdk.clean.util.CleanCountUtils;
import com.sdk.clean.util.SizeFormatter;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BoostLoadingFragment extends BaseFragment implements View.OnClickListener,
        SelectableListAdapter.SelectionCallback {

    public static final String TAG = BoostLoadingFragment.class.getSimpleName();

    private BoostFragmentBinding binding;

    private BoostViewModel viewModel;

    private ValueAnimator colorAnimator;
    private ValueAnimator countAnimator;
    private ValueAnimator sizeAnimator;
    private ValueAnimator shrinkAnimator;

    private SelectableListAdapter adapter;

    private BoostNavigator callback;

    /**
     * colorAnimDone and boostRequested form a two-way handshake: whichever comes second, the
     * shrink animation's end or the all-removed event, finds the other flag set and opens the
     * result page.
     */
    private boolean colorAnimDone = false;
    private boolean boostRequested = false;

    private void observeItemCount() {
        viewModel.getCountEvent().observe(this, new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(@Nullable Pair<Integer, Integer> countPair) {
                // countPair is (adapter position, new count); a row that is not currently laid out
                // has no holder and is skipped.
                RecyclerView.ViewHolder holder = binding.itemList.findViewHolderForAdapterPosition(countPair.first);
                if (holder instanceof SelectableListAdapter.SelectableViewHolder) {
                    ((SelectableListAdapter.SelectableViewHolder) holder).countText.setText(
                        getString(R.string.bat_boost_item_count, countPair.second));
                }
            }
        });
    }

    private void onColorAnimUpdate(final ValueAnimator colorAnim) {
        // Animator callbacks can still arrive after the fragment detaches, so color updates stop
        // once there is no activity.
        if (getActivity() == null) {
            return;
        }
        int color = (int) colorAnim.getAnimatedValue();
        setBackgroundColor2(color);
    }

    private void observeItemName() {
        viewModel.getItemNameEvent().observe(this, text -> setStatusText(text));
    }

    private void observeSize() {
        viewModel.getSizeEvent().observe(this, size -> setSizeText(size));
    }

    private void onCountAnimUpdate(final ValueAnimator countAnim) {
        if (getActivity() == null) {
            return;
        }
        int animatedValue = (int) countAnim.getAnimatedValue();
        binding.footerText.setText(getActivity().getResources().getString(R.string.bat_boost_footer, animatedValue));
    }

    private void observeItemRemoved() {
        viewModel.getItemRemovedEvent().observe(this, text -> onItemRemoved(text));
    }

    private void observeInsertPosition() {
        viewModel.getInsertEvent().observe(this, integer -> onItemInserted(integer));
    }

    private void onShrinkColorUpdate(final ValueAnimator colorAnim) {
        if (getActivity() == null) {
            return;
        }
        int color = (int) colorAnim.getAnimatedValue();
        setBackgroundColor2(color);
    }

    private void submitItems(List<CategoryItem> items) {
        adapter.setItems(items);
    }

    private void hideBoostButton(String hide) {
        if (binding.topIcon.getVisibility() == View.VISIBLE) {
            binding.topIcon.setVisibility(View.GONE);
        }
    }

    private void onBoostFinished(String s) {
        boostRequested = true;
        // Goes on only if the shrink color animation has already ended; otherwise that animation's
        // end listener does the navigation.
        if (colorAnimDone) {
            if (callback != null) {
                callback.showBoostResult();
            }
        }
    }

    private void onShowButtonEvent(String show) {
        showBoostButton();
    }

    private void setIconBoosting(String s) {
        binding.bottomIcon.setImageResource(R.drawable.ic_boost_icon_boost);
    }

    private void setIconDone(String s) {
        binding.bottomIcon.setImageResource(R.drawable.ic_boost_icon_done);
    }

    private void setIconCool(String s) {
        binding.bottomIcon.setImageResource(R.drawable.ic_boost_icon_cool);
    }

    private void notifyItemsChanged(String update) {
        adapter.notifyDataSetChanged();
    }

    private void setStatusText(String justNow) {
        binding.titleText.setText(justNow);
    }

    private void setSizeText(Long size) {
        binding.titleText.setText(AppUtils.getContext().getString(R.string.bat_boost_size_saved, SizeFormatter.formatSize(size)));
    }

    private void onItemRemoved(String removed) {
        // Always removes row 0, matching the view model, which drops the head of its list on each
        // tick.
        adapter.notifyItemRemoved(0);
    }

    private void onItemInserted(Integer insertPosition) {
        if (insertPosition != null) {
            adapter.notifyItemInserted(insertPosition);
        }
    }

    public static BoostLoadingFragment newInstance() {
        Bundle args = new Bundle();

        BoostLoadingFragment fragment = new BoostLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void animateButtonEntrance() {
        // Springs the icon's vertical offset back to 0 with low stiffness and a highly bouncy
        // ratio, starting at 2000 px/s so the icon overshoots before it settles.
        SpringAnimation spring = new SpringAnimation(binding.topIcon, DynamicAnimation.TRANSLATION_Y);
        SpringForce force = new SpringForce(0f);
        force.setStiffness(SpringForce.STIFFNESS_LOW);
        force.setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        spring.setSpring(force);
        spring.setStartVelocity(2000);
        spring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                // When the total is 0 there is nothing to boost, so the button stops taking clicks
                // and the page goes straight to the result with the header on the first color.
                if (viewModel.getTotalSize().get() == 0) {
                    binding.topIcon.setClickable(false);
                    if (getActivity() == null) {
                        return;
                    }
                    setBackgroundColor2(0xFF482FC8);
                    if (callback != null) {
                        callback.showBoostResult();
                    }
                }
            }
        });
        // Touch and click listeners are installed only when the entrance spring ends.
        spring.addEndListener((animation, canceled, value, velocity) -> setupButtonListeners(animation, canceled, value, velocity));
        spring.start();
    }

    private void setBackgroundColor2(int color) {
        if (getActivity() == null) {
            return;
        }

        // The host layout must contain app_bar, since the lookup result is used without a null
        // check; the app bar, root layout and status bar all get the same color.
        getActivity().findViewById(R.id.app_bar).setBackgroundColor(color);
        binding.rootLayout.setBackgroundColor(color);

        StatusBarUtils.setColor(getActivity(), color);
    }

    private void startSizeAnimation() {
        // Counts the shown size down from the total to 0 over the same span as the removals: item
        // count times the per-item interval.
        sizeAnimator = ValueAnimator.ofObject(new LongEvaluator(), viewModel.getTotalSize().get(), 0L);
        sizeAnimator.setDuration(adapter.getItems().size() * getRemoveDuration());
        sizeAnimator.addUpdateListener(animation -> onSizeAnimUpdate(animation));
        sizeAnimator.start();
    }

    private void onSizeAnimUpdate(ValueAnimator animation) {
        updateSizeText((long) animation.getAnimatedValue());
    }

    private void updateSizeText(long size) {
        // splitSize gives an amount and a suffix, and only the suffix is drawn at 16 dp; for a
        // pair ("12", "MB") the text is "12MB" and the span covers indices 2 to 4.
        Pair<String, String> sizePair = SizeFormatter.splitSize(size);
        String sizeAmount = sizePair.first;
        String sizeText = sizeAmount + sizePair.second;
        SpannableString spanSizeText = new SpannableString(sizeText);
        spanSizeText.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(16)), sizeAmount.length(), sizeText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.footerText.setText(spanSizeText);
    }

    private void setupRecycler() {
        adapter = new SelectableListAdapter(getActivity());
        adapter.setOnItemListener(this);
        binding.itemList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.divider_h_shadow));
        binding.itemList.addItemDecoration(decoration);
        // Rows slide in from below with an overshoot tension of 1, taking 250 ms per insert and
        // 300 ms per removal.
        SlideInUpAnimator itemAnimator = new SlideInUpAnimator(new OvershootInterpolator(1));
        binding.itemList.setItemAnimator(itemAnimator);
        binding.itemList.getItemAnimator().setAddDuration(250);
        binding.itemList.getItemAnimator().setRemoveDuration(300);
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setAdapter(adapter);
    }

    private void setupClickListeners() {
        // Tapping the progress area toggles select-all; see onClick.
        binding.progressContainer.setOnClickListener(this);
    }

    private void startColorAnimation() {
        // Moves the header from the first color to the second over one second, interpolating in
        // HSV.
        colorAnimator = ValueAnimator.ofObject(new HsvColorEvaluator(), 0xFF482FC8, 0xFFFF3232);
        colorAnimator.setDuration(1000);
        colorAnimator.addUpdateListener(animation -> onColorAnimUpdate(animation));
        colorAnimator.start();
    }

    private void startCountAnimation() {
        int animFrom = 0;
        // The footer counts up from 0 to the clean count over two seconds; observeTotalSize
        // cancels this and sets the final number when the scan ends.
        int animTo = CleanCountUtils.getCleanCount();
        countAnimator = ValueAnimator.ofInt(animFrom, animTo);
        countAnimator.setDuration(2000);
        countAnimator.addUpdateListener(animation -> onCountAnimUpdate(animation));
        countAnimator.start();
    }

    private void setupItemAnimator() {
        // Switches to a slide-left animator for the removal phase.
        SlideInLeftAnimator sa = new SlideInLeftAnimator();
        binding.itemList.setItemAnimator(sa);
        long duration = getRemoveDuration();
        // Each removal takes half the tick interval, so a row is gone before the next tick; for
        // example, 400 ms ticks give 200 ms removals.
        binding.itemList.getItemAnimator().setRemoveDuration(duration / 2);
        viewModel.removeItemsDelayed(duration);
    }

    private void startShrinkAnimation() {
        // Reverses the earlier color change over the whole removal span; for example, 12 items at
        // 400 ms each take 4800 ms.
        shrinkAnimator = ValueAnimator.ofObject(new HsvColorEvaluator(), 0xFFFF3232, 0xFF482FC8);
        shrinkAnimator.setDuration(adapter.getItems().size() * getRemoveDuration());
        shrinkAnimator.addUpdateListener(animation -> onShrinkColorUpdate(animation));
        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                colorAnimDone = true;
                if (boostRequested) {
                    if (callback != null) {
                        callback.showBoostResult();
                    }
                }
            }
        });
        shrinkAnimator.start();
    }

    private void observeItems() {
        viewModel.getItemsLive().observe(this, list -> submitItems(list));
    }

    private void observeHideButton() {
        viewModel.getHideButtonEvent().observe(this, text -> hideBoostButton(text));
    }

    private void observeBoostDone() {
        viewModel.getAllRemovedEvent().observe(this, text -> onBoostFinished(text));
    }

    /**
     * The per-item pace speeds up as the list grows: 20 or more items give 250 ms, 16 to 19 give
     * 300, 11 to 15 give 400, and 10 or fewer, empty included, give 500.
     */
    private long getRemoveDuration() {
        int itemCount = adapter.getItems().size();
        long duration;
        if (itemCount >= 20) {
            duration = 250;
        } else if (itemCount > 15) {
            duration = 300;
        } else if (itemCount > 10) {
            duration = 400;
        } else {
            duration = 500;
        }
        return duration;
    }

    private void observeTotalSize() {
        viewModel.getTotalSizeEvent().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable final Long size) {
                // Runs when the scan reports its total: stops the count-up, shows the final count,
                // then fades the footer out, swaps in the size text and fades it back in.
                cancelAnimator(countAnimator);
                final int count = CleanCountUtils.getCleanCount();
                binding.footerText.setText(getActivity().getResources().getString(R.string.bat_boost_footer, count));
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(AppUtils.getContext(), R.anim.fadeout);
                fadeOutAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        updateSizeText(size);
                        Animation fadeIn = AnimationUtils.loadAnimation(AppUtils.getContext(), R.anim.fadein);
                        binding.footerText.startAnimation(fadeIn);
                    }
                });
                binding.footerText.startAnimation(fadeOutAnimation);

                binding.titleText.setText(AppUtils.getContext().getString(R.string.bat_boost_size_saved, SizeFormatter.formatSize(size)));
                // Also writes the saved size into the title and brings in the button.
                showBoostButton();
            }
        });
    }

    private boolean onButtonTouch(View v, MotionEvent e) {
        // Pushes the current selection to the cleaner on every touch event, before the click
        // fires.
        viewModel.reloadSelection();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press springs the icon down to 90% scale; a release or cancel springs it back
                // to full size.
                SpringAnimation animX = new SpringAnimation(binding.topIcon, DynamicAnimation.SCALE_X, 0.9f);
                SpringAnimation animY = new SpringAnimation(binding.topIcon, DynamicAnimation.SCALE_Y, 0.9f);
                animX.start();
                animY.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animX = new SpringAnimation(binding.topIcon, DynamicAnimation.SCALE_X, 1f);
                animY = new SpringAnimation(binding.topIcon, DynamicAnimation.SCALE_Y, 1f);
                animX.start();
                animY.start();
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still gets the tap.
        return false;
    }

    private void observeShowButton() {
        viewModel.getShowButtonEvent().observe(this, text -> onShowButtonEvent(text));
    }

    private void observeIconBoosting() {
        viewModel.getIconBoostingEvent().observe(this, text -> setIconBoosting(text));
    }

    private void setupButtonListeners(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        binding.topIcon.setOnTouchListener((v, e) -> onButtonTouch(v, e));
        binding.topIcon.setOnClickListener(this);
    }

    private void observeIconDone() {
        viewModel.getIconDoneEvent().observe(this, text -> setIconDone(text));
    }

    private void observeIconCool() {
        viewModel.getIconCoolEvent().observe(this, text -> setIconCool(text));
    }

    private void observeItemsChanged() {
        viewModel.getItemsChangedEvent().observe(this, text -> notifyItemsChanged(text));
    }

    @Override
    public boolean canSelect() {
        // Rows can be toggled only after the scan has finished.
        return viewModel.isLoaded;
    }

    @Override
    public void onItemSelected(CategoryItem item) {
        viewModel.toggleItem(item);
    }

    public void showBoostButton() {
        // If the icon is already visible its entrance has already run, so the entrance is not
        // replayed.
        if (binding.topIcon.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.topIcon.setVisibility(View.VISIBLE);
        animateButtonEntrance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops here if the fragment was removed before its activity finished creating.
        if (!isAdded()) {
            return;
        }

        // The view model is scoped to this fragment, not shared with the activity.
        viewModel = ViewModelProviders.of(this).get(BoostViewModel.class);
        binding.setViewModel(viewModel);

        startColorAnimation();
        startCountAnimation();

        // The adapter must exist before observeItems, because itemsLive already holds a list and
        // delivers it to submitItems as soon as it is observed.
        setupRecycler();
        setupClickListeners();

        viewModel.loadItems();

        observeItems();
        observeItemCount();
        observeItemName();
        observeTotalSize();
        observeBoostDone();
        observeIconBoosting();
        observeIconDone();
        observeShowButton();
        observeIconCool();
        observeInsertPosition();
        observeSize();
        observeItemRemoved();
        observeItemsChanged();
        observeHideButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BoostNavigator; any other context throws ClassCastException
        // here.
        callback = (BoostNavigator) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_icon:
                // Hands the current selection to the cleaner before deciding what the tap does.
                viewModel.reloadSelection();
                if (viewModel.getTotalSize().get() == 0) {
                    if (getActivity() == null) {
                        return;
                    }
                    setBackgroundColor2(0xFF482FC8);
                    if (callback != null) {
                        callback.showBoostResult();
                    }
                } else {
                    // The tag set in onCreateView tracks the button's stage: 1 before boosting, 2
                    // once boosting has started.
                    int status = (int) v.getTag();
                    if (status == 1) {
                        v.setTag(2);
                    }
                    if (status == 1) { // first tap: start boosting
                        binding.topIcon.setImageResource(R.drawable.ic_boost_result_boost);
                        startShrinkAnimation();
                        startSizeAnimation();
                        setupItemAnimator();
                    } else if (status == 2) { // second tap: skip to the result
                        // Skipping stops the running countdowns and resets the header to the first
                        // color before leaving.
                        cancelAnimator(shrinkAnimator);
                        cancelAnimator(sizeAnimator);
                        setBackgroundColor2(0xFF482FC8);

                        if (callback != null) {
                            callback.showBoostResult();
                        }
                    }
                }
                break;
            case R.id.progress_container:
                viewModel.toggleSelectAll();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BoostFragmentBinding.inflate(inflater, container, false);
        // Starts the button in stage 1; onClick casts this tag to int, so it must be set before
        // any click.
        binding.topIcon.setTag(1);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each animator so none keeps calling its update listener after the fragment is
        // gone.
        cancelAnimator(countAnimator);
        cancelAnimator(colorAnimator);
        cancelAnimator(shrinkAnimator);
        cancelAnimator(sizeAnimator);
    }

    @Override
    protected String getPageName() {
        return "BoostLoadingFragment";
    }
}
