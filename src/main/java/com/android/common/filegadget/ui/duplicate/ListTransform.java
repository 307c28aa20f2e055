/*
 * Function for Transformations.map over the repository's groups: it lets
 * DuplicateViewModel.onGroupsLoaded add up the selected files of each emitted list, then passes
 * the list on unchanged.
 */
package com.android.common.filegadget.ui.duplicate;

import androidx.arch.core.util.Function;

import java.util.List;

/**
 * Counts the selections of newly emitted duplicate groups.
 */
public final class ListTransform implements Function {
   public final DuplicateViewModel viewModel;

   public ListTransform(DuplicateViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object apply(Object input) {
      DuplicateViewModel viewModel = this.viewModel;
      List groups = (List) input;
      viewModel.onGroupsLoaded(groups);
      return groups;
   }
}
