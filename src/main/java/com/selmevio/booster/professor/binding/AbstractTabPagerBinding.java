/*
 * Gives typed access to a view pager, a QMUI tab segment and a toolbar. These are the pieces a
 * tabbed screen needs to link tabs with pages.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public abstract class AbstractTabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the three views as final fields once the superclass holds the root and component.
   */
  protected AbstractTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager, QMUITabSegment tabSegment, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabSegment = tabSegment;
    this.toolbar = toolbar;
  }
}
