/*
 * Base binding for a progress row layout with a progress bar and a text view; it declares no view
 * fields or variables of its own, so callers use only the base ViewDataBinding members.
 */
package com.android.common.filegadget.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
