/*
 * Contract for loading the image at imageUrl into imageView; each implementation decides how.
 */
package com.selmevio.booster.professor.util;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String imageUrl);
}
