/*
 * Base binding for the duplicate-file screen, with final references to eight layout views
 * (including the recycler list, hint panel, content group and empty placeholder) plus a bindable
 * DuplicateViewModel slot. A subclass locates the views, passes them to the constructor and
 * implements the model setter that drives the action button.
 */
package com.android.common.filegadget.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.ui.duplicate.DuplicateViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class DuplicateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatTextView btnHintConfirm;

  @NonNull
  public final ConstraintLayout clHint;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView recyclerDuplicate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmptyHolder;

  /**
   * Holds the model whose hasSelection flag the subclass observes; it is protected, so outside
   * code sets it only through setDuplicateViewModel.
   */
  @Bindable
  protected DuplicateViewModel mDuplicateViewModel;

  /**
   * Each view argument arrives already cast by the subclass from its bindings array, and each
   * stored field takes the argument of the same name.
   */
  protected DuplicateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, AppBarLayout appBar, AppCompatButton btnAction,
      AppCompatTextView btnHintConfirm, ConstraintLayout clHint, Group contentGroup,
      RecyclerView recyclerDuplicate, Toolbar toolbar, AppCompatTextView tvEmptyHolder,
      View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnAction = btnAction;
    this.btnHintConfirm = btnHintConfirm;
    this.clHint = clHint;
    this.contentGroup = contentGroup;
    this.recyclerDuplicate = recyclerDuplicate;
    this.toolbar = toolbar;
    this.tvEmptyHolder = tvEmptyHolder;
  }

  /**
   * Null is accepted; the implementation then leaves the action button disabled on the next
   * binding pass.
   */
  public abstract void setDuplicateViewModel(@Nullable DuplicateViewModel duplicateViewModel);
}
