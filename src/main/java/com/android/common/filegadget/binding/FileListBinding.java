/*
 * Base binding for a file list layout that exposes its recycler view and an empty-state
 * placeholder view, with no bindable variables; a subclass supplies both views.
 */
package com.android.common.filegadget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FileListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerFile;

  @NonNull
  public final View tvEmptyHolder;

  protected FileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerFile, View tvEmptyHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerFile = recyclerFile;
    this.tvEmptyHolder = tvEmptyHolder;
  }
}
