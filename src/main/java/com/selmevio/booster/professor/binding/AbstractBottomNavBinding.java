/*
 * Gives typed access to the bottom navigation view of its layout, which a subclass constructor
 * looks up and passes in with the root view and binding component.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class AbstractBottomNavBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  protected AbstractBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
  }
}
