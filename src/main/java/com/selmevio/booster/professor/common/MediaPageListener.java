/*
 * Host contract for the media pages: image loading plus a call that switches to the deleting page.
 */
package com.selmevio.booster.professor.common;

import com.selmevio.booster.professor.util.ImageLoader;

public interface MediaPageListener extends ImageLoader{
    void showDeletingFragment();
}
