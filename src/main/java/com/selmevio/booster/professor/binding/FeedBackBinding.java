/*
 * Holds references to two EditTexts, a Button and a Toolbar. The protected constructor stores each
 * of them after ViewDataBinding is initialised with the component, root and local field count, and
 * subclasses supply the views.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  protected FeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, EditText contactInput, EditText contentInput, Button submitButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInput = contactInput;
    this.contentInput = contentInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
