package com.android.common.filegadget;

/**
 * Binding variable ids of this module (the build's BR). ObservableField changes arrive with
 * id 0 ("_all"); the Impls test that id under the name {@code enabled}.
 */
public class BindingVariables {
  public static final int _all = 0;

  public static final int enabled = 0;

  public static final int viewModel = 1;
}
