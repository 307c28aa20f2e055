/*
 * Minimal base binding for a layout built around a RecyclerView; its constructor hands the
 * component, the root view and the observed-field count up to ViewDataBinding.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
  protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
