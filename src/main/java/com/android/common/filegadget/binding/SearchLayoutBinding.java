/*
 * Base binding for the search screen layout, exposing the query field, the clear and search
 * controls, the result list, the empty placeholder, the header and the ad container as final
 * fields, with no bindable variables. A subclass finds the views and passes them to the
 * constructor.
 */
package com.android.common.filegadget.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adGroup;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final AppCompatImageView ibTextDelete;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final AppCompatAutoCompleteTextView tvContent;

  @NonNull
  public final View tvEmptyHolder;

  @NonNull
  public final View viewHeader;

  /**
   * Each stored field takes the argument of the same name; the subclass resolves every argument
   * from its bindings array and casts it before the call.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adGroup, AppBarLayout appBar, AppCompatTextView btnSearch,
      AppCompatImageView ibTextDelete, AppCompatImageView icon1, RecyclerView recyclerResult,
      AppCompatAutoCompleteTextView tvContent, View tvEmptyHolder, View viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adGroup = adGroup;
    this.btnSearch = btnSearch;
    this.ibTextDelete = ibTextDelete;
    this.recyclerResult = recyclerResult;
    this.tvContent = tvContent;
    this.tvEmptyHolder = tvEmptyHolder;
    this.viewHeader = viewHeader;
  }
}
