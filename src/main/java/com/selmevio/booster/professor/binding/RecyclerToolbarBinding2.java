/*
 * Abstract binding base that keeps the RecyclerView and Toolbar a concrete subclass's constructor
 * hands up as public final fields, so callers reach both views without lookups. The remaining
 * arguments go to ViewDataBinding.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The app bar argument is accepted but not kept as a field.
   */
  protected RecyclerToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
