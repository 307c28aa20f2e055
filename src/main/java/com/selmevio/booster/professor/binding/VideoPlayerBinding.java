/*
 * Abstract base for a video player binding. A subclass passes in the play button, pause and
 * preview images, a Lottie progress view, the two time labels and the video view, but this class
 * keeps none of them as fields.
 */
package com.selmevio.booster.professor.binding;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    /**
     * This constructor will be called from child classes.
     */
    protected VideoPlayerBinding(Object bindingComponent, android.view.View root, int id
            , android.widget.ImageButton playButton
            , androidx.appcompat.widget.AppCompatImageView pauseImage
            , android.widget.ImageView previewImage
            , com.airbnb.lottie.LottieAnimationView progressView
            , android.widget.TextView videoPlayedTime
            , android.widget.TextView videoTotalTime
            , com.selmevio.booster.professor.view.AweVideoView videoView
    ) {

        // Only the component, root and field count reach ViewDataBinding.
        super(bindingComponent, root, id);
    }
}
