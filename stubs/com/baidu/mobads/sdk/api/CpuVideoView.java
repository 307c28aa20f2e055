/*
 * Stand-in for the Baidu Mobads ad network SDK (com.baidu.mobads.sdk.api), which no registry
 * serves: only the members this app calls. Content feeds answer with placeholder items reading
 * "Ad" and the channel id once BDAdConfig was initialised with an app id; otherwise with the
 * error callback. Every answer comes once, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CpuVideoView extends FrameLayout {
    public CpuVideoView(Context context) {
        super(context);
    }

    public CpuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoConfig(IBasicCPUData data) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(data.getTitle());
        addView(title);
    }
}
