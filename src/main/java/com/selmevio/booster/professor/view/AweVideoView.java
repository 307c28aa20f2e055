/*
 * VideoView that fills whatever size its parent grants, instead of letting VideoView fit the
 * video's aspect ratio.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AweVideoView extends VideoView {
    public AweVideoView(Context context) {
        super(context);
    }

    public AweVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AweVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写measure函数，直接使用父布局给定的尺寸，不按视频宽高比测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the 0 default for
        // UNSPECIFIED, so an unconstrained axis measures as zero.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
