/*
 * Function for Transformations.map over the delete result: it hands each emitted Boolean to
 * DuplicateViewModel.onDeleteFinished and passes the same value on unchanged.
 */
package com.android.common.filegadget.ui.duplicate;

import androidx.arch.core.util.Function;

/**
 * Resets the selection when a delete result is emitted.
 */
public final class BooleanTransform implements Function {
   public final DuplicateViewModel viewModel;

   public BooleanTransform(DuplicateViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object apply(Object input) {
      DuplicateViewModel viewModel = this.viewModel;
      Boolean finished = (Boolean) input;
      viewModel.onDeleteFinished(finished);
      return finished;
   }
}
