package com.selmevio.booster.professor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The notification cleaner intro's illustration of notifications gathered in one place: a plain
 * placeholder panel.
 */
public class NotificationOrganizerIntroView extends View {

    public NotificationOrganizerIntroView(Context context) {
        this(context, null);
    }

    public NotificationOrganizerIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E3F2FD"));
        setMinimumHeight((int) (160 * getResources().getDisplayMetrics().density));
    }
}
