package com.android.common.filegadget.common;

import androidx.lifecycle.ViewModel;

/**
 * The view model BaseActivity makes for a screen that names no view model type of its own.
 */
public class DefaultViewModel extends ViewModel {
}
