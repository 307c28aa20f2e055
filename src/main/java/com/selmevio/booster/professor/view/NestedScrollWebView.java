/*
 * Adds nested scrolling to a WebView. Each vertical drag step is first offered to a scrolling
 * parent, then the share the page itself would scroll is worked out, any leftover goes to the
 * parent again, and finally the touch reaches the WebView. Every NestedScrollingChild method
 * delegates to one NestedScrollingChildHelper, so each constructor creates it through initHelper.
 * The parent may move this view during a drag, so each event is copied and shifted by the
 * accumulated window offset before the WebView sees it.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that cooperates with nested scrolling parent.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    private int lastY;
    /**
     * Total distance the parent has moved this view in the window during the current gesture;
     * reset on each down.
     */
    private int nestedOffset;
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper helper;

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    private void initHelper() {
        helper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // The copy comes from the event pool and is recycled at the end; the caller's event itself
        // is never shifted.
        final MotionEvent trackedEvent = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffset = 0;
        }

        int y = (int) event.getY();
        trackedEvent.offsetLocation(0, nestedOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which means the content should scroll further
                // down.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // Leaves only the part the parent did not consume before the page scrolls.
                    deltaY -= scrollConsumed[1];

                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffset += scrollOffset[1];
                }

                // Subtracting the view's own shift keeps the next delta measured against the
                // finger, not against the moving view.
                lastY = y - scrollOffset[1];

                int oldY = getScrollY();
                // The page cannot scroll above zero, so any upward excess is left over; e.g.
                // scrollY 10 and deltaY -30 give newScrollY 0, with -10 consumed and -20 passed on
                // to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int unConsumed = deltaY - (newScrollY - oldY);

                if (dispatchNestedScroll(0, (newScrollY - oldY), 0, unConsumed, scrollOffset)) {
                    lastY -= scrollOffset[1];

                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffset += scrollOffset[1];
                }
                result = super.onTouchEvent(trackedEvent);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A second finger going down or up, lifting the last finger, or a cancel all end
                // the nested scroll.
                stopNestedScroll();
                result = super.onTouchEvent(trackedEvent);
                break;
        }

        trackedEvent.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }
}
