package com.selmevio.booster.professor.view;

import android.text.style.URLSpan;
import android.view.View;

/**
 * A link span that runs the given callback on click instead of opening the URL in another app.
 */
public class URLSpanEx extends URLSpan {

    private final Runnable onClick;

    public URLSpanEx(String url, Runnable onClick) {
        super(url);
        this.onClick = onClick;
    }

    @Override
    public void onClick(View widget) {
        onClick.run();
    }
}
