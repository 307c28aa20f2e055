/*
 * Binds a video item whose FrameLayout root holds a play button, a pause image, a preview image, a
 * Lottie progress view, played and total time labels and a video view. The public constructor maps
 * those seven ids plus the root into an eight-slot array. The private one casts slots 1 to 7 in
 * that order and passes them to the superclass constructor. After that only the dirty flag
 * changes: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.selmevio.booster.professor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.view.AweVideoView;

/**
 * Binding of layout/item_view_video.xml. The layout declares no variables, so a binding pass only clears
 * the dirty flag.
 */
public class VideoCardBinding extends VideoPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the slot mapBindings fills for that id, and it must match the cast order in
    // the private constructor; swapping two entries would hand the wrong view to the superclass or
    // throw ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_button, 1);
    sViewsWithIds.put(R.id.pause_image, 2);
    sViewsWithIds.put(R.id.preview_image, 3);
    sViewsWithIds.put(R.id.progress_view, 4);
    sViewsWithIds.put(R.id.video_played_time, 5);
    sViewsWithIds.put(R.id.video_total_time, 6);
    sViewsWithIds.put(R.id.video_view, 7);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public VideoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LottieAnimationView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (AweVideoView) bindings[7]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since 0 was passed as the local field count, so changes
    // never ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
