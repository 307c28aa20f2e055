/*
 * Holds one set of duplicate files and a three-state selection summary. DuplicateViewModel
 * recomputes the summary after each toggle, and DuplicateRepository reads it when it deletes.
 */
package com.android.common.filegadget.ui.duplicate;

import com.android.common.filegadget.common.FileProfile;

import java.util.List;

public class DuplicateGroup {

  /**
   * Values for state: no file, some files or every file in the group selected.
   */
  static final int GROUP_STATE_NONE_SELECTED = 0;
  static final int GROUP_STATE_PART_SELECTED = 1;
  static final int GROUP_STATE_ALL_SELECTED = 2;

  private int state;
  private List<FileProfile> files;

  public int getState() {
    return state;
  }

  public List<FileProfile> getFiles() {
    return files;
  }

  public void setState(int state) {
    this.state = state;
  }

  // The group key is not stored.
  public void setGroupKey(String groupKey) {
  }

  public void setFiles(List<FileProfile> files) {
    this.files = files;
  }
}
