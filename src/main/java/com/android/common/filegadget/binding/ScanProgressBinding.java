/*
 * Base binding for the scan progress layout, which holds a background view, a progress bar, a
 * spacer and two text views; the class adds no fields or variables beyond ViewDataBinding.
 */
package com.android.common.filegadget.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ScanProgressBinding extends ViewDataBinding {
  protected ScanProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ProgressBar progress, Space space, AppCompatTextView tvScanProgress,
      AppCompatTextView tvStop) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
