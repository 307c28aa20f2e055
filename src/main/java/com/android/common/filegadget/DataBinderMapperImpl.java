/*
 * Turns an inflated layout of this module into its binding object in two steps. First the resource
 * id is mapped to a small internal number; then the root view's tag must equal that layout's
 * "layout/<name>_0" text before the matching BindingImpl is built. getLayoutId runs the other way,
 * from tag to resource id, and convertBrIdToString names the binding variable ids. Layouts outside
 * the table give null or 0. collectDependencies adds the base-adapters mapper of the data binding
 * library.
 */
package com.android.common.filegadget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.common.filegadget.binding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource IDs to their binding classes, as the app's mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYDUPLICATEFILE = 1;

  private static final int LAYOUT_ACTIVITYEMPTYFILE = 2;

  private static final int LAYOUT_ACTIVITYSEARCH = 3;

  private static final int LAYOUT_DIALOGDUPLICATEFILESCAN = 4;

  private static final int LAYOUT_DIALOGLOADING = 5;

  private static final int LAYOUT_FRAGMENTFILECLEAN = 6;

  private static final int LAYOUT_ITEMDUPLICATEFILE = 7;

  private static final int LAYOUT_ITEMFILEDETAIL = 8;

  private static final int LAYOUT_ITEMSEARCHFILE = 9;

  /**
   * Filled once in the static block with all nine layouts; the initial capacity matches that
   * count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.activity_duplicate_file, LAYOUT_ACTIVITYDUPLICATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.activity_empty_file, LAYOUT_ACTIVITYEMPTYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.dialog_duplicate_file_scan, LAYOUT_DIALOGDUPLICATEFILESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.fragment_file_clean, LAYOUT_FRAGMENTFILECLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.item_duplicate_file, LAYOUT_ITEMDUPLICATEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.item_file_detail, LAYOUT_ITEMFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.common.filegadget.R.layout.item_search_file, LAYOUT_ITEMSEARCHFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_loading looks up to 5, and a root tagged "layout/dialog_loading_0"
    // then yields ProgressItemBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout found in the table whose root has no tag throws RuntimeException instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag; any other tag throws IllegalArgumentException
      // quoting the received value. The binding class names differ from the layout names:
      // activity_empty_file, for example, builds CleanLayoutBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDUPLICATEFILE: {
          if ("layout/activity_duplicate_file_0".equals(tag)) {
            return new DuplicateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duplicate_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPTYFILE: {
          if ("layout/activity_empty_file_0".equals(tag)) {
            return new CleanLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDUPLICATEFILESCAN: {
          if ("layout/dialog_duplicate_file_scan_0".equals(tag)) {
            return new ScanProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_duplicate_file_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILECLEAN: {
          if ("layout/fragment_file_clean_0".equals(tag)) {
            return new FileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDUPLICATEFILE: {
          if ("layout/item_duplicate_file_0".equals(tag)) {
            return new DuplicateFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_duplicate_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEDETAIL: {
          if ("layout/item_file_detail_0".equals(tag)) {
            return new FileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHFILE: {
          if ("layout/item_search_file_0".equals(tag)) {
            return new SearchFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_file is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a resource id missing from the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a layout inflated as several root views; only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every layout, known or not, returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the table: a tag like "layout/item_search_file_0" gives
    // R.layout.item_search_file, and a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper of the data binding library is the only dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names, using the same ids as BindingVariables._all and viewModel.
   * As a nested class, it is initialized only when first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps tag text to layout resource id. It holds the same nine layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tags getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_duplicate_file_0", com.android.common.filegadget.R.layout.activity_duplicate_file);
      sKeys.put("layout/activity_empty_file_0", com.android.common.filegadget.R.layout.activity_empty_file);
      sKeys.put("layout/activity_search_0", com.android.common.filegadget.R.layout.activity_search);
      sKeys.put("layout/dialog_duplicate_file_scan_0", com.android.common.filegadget.R.layout.dialog_duplicate_file_scan);
      sKeys.put("layout/dialog_loading_0", com.android.common.filegadget.R.layout.dialog_loading);
      sKeys.put("layout/fragment_file_clean_0", com.android.common.filegadget.R.layout.fragment_file_clean);
      sKeys.put("layout/item_duplicate_file_0", com.android.common.filegadget.R.layout.item_duplicate_file);
      sKeys.put("layout/item_file_detail_0", com.android.common.filegadget.R.layout.item_file_detail);
      sKeys.put("layout/item_search_file_0", com.android.common.filegadget.R.layout.item_search_file);
    }
  }
}
