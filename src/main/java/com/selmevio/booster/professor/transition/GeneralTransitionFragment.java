/*
 * Shows a result screen for a finished feature. It picks a summary string from the tag argument
 * and from the state of cleaners, caches or preferences, shows it, plays an animation, and when
 * the animation ends passes the anchor view and summary to the host activity cast as ImageLoader.
 * The calls run in order: onAttach keeps the host, onCreate reads the tag, onCreateView inflates
 * the binding, and onActivityCreated fills the text, tints the status bar and starts the
 * animation.
 */
package com.selmevio.booster.professor.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.battery.BatterySaverActivity;
import com.selmevio.booster.professor.battery.RunningAppCache;
import com.selmevio.booster.professor.binding.FragmentGeneralTransitionBinding;
import com.selmevio.booster.professor.boost.BoostActivity;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.clipboard.ClipboardManagerActivity;
import com.selmevio.booster.professor.clipboard.content.ClipboardManagerContentActivity;
import com.selmevio.booster.professor.cpucooler.CpuCoolerActivity;
import com.selmevio.booster.professor.notificationcleaner.NotificationCleanerActivity;
import com.selmevio.booster.professor.similarphoto.SimilarPhotoActivity;
import com.selmevio.booster.professor.util.WeakHandler;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.util.ImageLoader;
import com.selmevio.booster.professor.videomanager.VideoManagerActivity;
import com.sdk.clean.AppCleaner;
import com.sdk.clean.JunkCleaner;
import com.sdk.clean.util.SizeFormatter;
import com.sdk.clean.model.AppUsageInfo;

import common.core.base.prefs.PreferenceManager2;

import java.util.List;

public class GeneralTransitionFragment extends BaseFragment {

  public static final String TAG = GeneralTransitionFragment.class.getSimpleName();

  private FragmentGeneralTransitionBinding binding;
  private String tag;
  private String summary;
  /**
   * The host activity, cast in onAttach; it receives the summary once the animation finishes.
   */
  private ImageLoader listener;

  /**
   * summary starts empty, so a tag that matches no branch shows empty text and passes "" to the
   * listener.
   */
  public GeneralTransitionFragment() {
    new WeakHandler();
    summary = "";
  }

  public static GeneralTransitionFragment newInstance(String tag) {
    Bundle args = new Bundle();
    GeneralTransitionFragment fragment = new GeneralTransitionFragment();
    args.putString("com.bat.clean.args_general_transition_tag", tag);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The extra result string is read only by the branch for the literal tag
   * "WeChatCleanupActivity".
   */
  public static GeneralTransitionFragment newInstanceWithResult(String tag, String result) {
    Bundle args = new Bundle();
    args.putString("com.bat.clean.args_general_transition_tag", tag);
    GeneralTransitionFragment fragment = new GeneralTransitionFragment();
    args.putString("com.bat.clean.args_general_transition_result", result);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected String getPageName() {
    return "GeneralTransitionFragment";
  }

  /**
   * Compares tag with each feature's TAG constant in order, and the first match sets summary.
   * Boost and clean pick a "nothing found" string for zero and a size string otherwise; battery
   * picks by whether the running-app list is empty; cooler picks by a stored boolean flag.
   */
  private void updateSummaryText() {
    if (BoostActivity.TAG5.equals(tag)) {
      long totalSize = AppCleaner.getInstance().getTotalSize();
      if (totalSize == 0) {
        summary = AppUtils.getContext().getResources().getString(R.string.transition_no_app_memory);
      } else {
        summary = AppUtils.getContext().getResources().
            getString(R.string.transition_memory, SizeFormatter.formatSize(totalSize));
      }
    } else if (CleanActivity.TAG.equals(tag)) {
      long mTotalSize = JunkCleaner.getInstance().getScanStartTime();
      if (mTotalSize == 0) {
        summary = AppUtils.getContext().getResources().
            getString(R.string.transition_no_junk_files);
      } else {
        summary = AppUtils.getContext().getResources().
            getString(R.string.transition_text_files, SizeFormatter.formatSize(mTotalSize));
      }
    } else if (BatterySaverActivity.TAG4.equals(tag)) {
      List<AppUsageInfo> appUsageInfoList = RunningAppCache.getInstance().getApps();
      summary = AppUtils.getContext().getString(
          appUsageInfoList.size() != 0 ? R.string.transition_btn_text_battery
              : R.string.transition_btn_text_battery2);
    } else if (NotificationCleanerActivity.TAG.equals(tag)) {
      summary =
          AppUtils.getContext().getString(R.string.transition_btn_text_close_notify_scanning);
    } else if (CpuCoolerActivity.TAG.equals(tag)) {
      final boolean isFromCoolDown =
          PreferenceManager2.getInstance().getBoolean("key_is_from_cool_down");
      summary = AppUtils.getContext().getString(
          isFromCoolDown ? R.string.transition_btn_text_cooling_down_finished
              : R.string.transition_btn_text_cooling_down);
    } else if (ClipboardManagerContentActivity.TAG.equals(tag) || ClipboardManagerActivity.TAG
        .equals(tag) || VideoManagerActivity.TAG.equals(tag) || SimilarPhotoActivity.TAG
        .equals(tag)) {
      summary = AppUtils.getContext().getString(R.string.transition_scan_text_general);
    } else if ("WeChatCleanupActivity".equals(tag)) {
      // "0B" is used only when the fragment has no arguments at all.
      final String param = getArguments() != null ?
          getArguments().getString("com.bat.clean.args_general_transition_result") : "0B";
      summary = getString(R.string.wechat_cleaned_result_text, param);
    }

    binding.summaryText.setText(summary);
  }

  /**
   * The end listener is added before playAnimation so the end of this run is caught; it uses
   * whatever summary holds at that moment.
   */
  private void setupAnimationListener() {
    binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (listener != null) {
          listener.loadImage(binding.anchorView, summary);
        }
      }
    });
    binding.animationView.playAnimation();
  }

  /**
   * Returns early if the fragment is not added. The summary is set before the animation starts so
   * the end callback passes the final text.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (!isAdded()) {
      return;
    }

    updateSummaryText();

    setStatusBarColor(R.color.colorPrimaryTransparent);

    setupAnimationListener();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement ImageLoader, or the cast fails during attach.
    listener = (ImageLoader) context;
  }

  /**
   * tag stays null without arguments, in which case no branch in updateSummaryText matches.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      tag = getArguments().getString("com.bat.clean.args_general_transition_tag");
    }
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The binding is kept for updateSummaryText and the animation setup, which run later in
    // onActivityCreated.
    binding = FragmentGeneralTransitionBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }
}
