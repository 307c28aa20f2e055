/*
 * Callbacks a host activity offers clipboard fragments: show the content screen, or pass on
 * selected entry ids.
 */
package com.selmevio.booster.professor.clipboard;

import com.selmevio.booster.professor.util.ImageLoader;

import java.util.ArrayList;

public interface ClipboardActionListener extends ImageLoader {
    void showClipboardContent();

    void onItemsSelected(ArrayList<Integer> selectedIds);
}
