/*
 * Lays items out vertically, snaps scrolling to one page at a time, and tells a VideoPageListener
 * which page became current and which left the window. Attaching to a RecyclerView registers this
 * object for child attach and detach callbacks and attaches the PagerSnapHelper. Detaching removes
 * only the child listener. A page is reported as selected when position 0 attaches, or when
 * scrolling settles on a snapped view. A detached page is reported together with the direction of
 * the latest scroll step.
 */
package com.selmevio.booster.professor.main.news.video;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class VideoLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Picks the view closest to the snap point once scrolling stops; it is bound to the
     * RecyclerView in onAttachedToWindow.
     */
    private PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Last dy given to scrollVerticallyBy; a positive value means the content moved toward later
     * items.
     */
    private int scrollDy;

    /**
     * Optional; every callback checks it for null, so no pages are reported until it is set.
     */
    private VideoPageListener pageListener;

    public void setPageListener(VideoPageListener listener) {
        pageListener = listener;
    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // This registration pairs with the removal in onDetachedFromWindow, so each attachment
        // adds the listener exactly once.
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int position = getPosition(view);
        Log.i("VideoLayoutManager", "onChildViewAttachedToWindow position: " + position + " , itemCount: " + getItemCount());
        // The last item and items of view type 2 are not treated as pages
        if (position == getItemCount() - 1 || getItemViewType(view) == 2) {
            return;
        }

        // Only position 0 is reported on attach, because the first page appears without any scroll
        // settling on it; later pages come from onScrollStateChanged.
        if (pageListener != null && position == 0) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);
        Log.i("VideoLayoutManager", "onChildViewDetachedFromWindow position: " + position + " , itemCount: " + getItemCount());
        if (position == getItemCount() - 1 || getItemViewType(view) == 2) {
            return;
        }

        if (pageListener == null) {
            return;
        }
        // isNext follows the latest scroll step: dy = 35 gives true and dy = -35 gives false.
        pageListener.onPageDetached(position, scrollDy > 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the idle state means the snap has finished, so the snapped view is the page now on
        // screen.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null && pageListener != null) {
                int position = getPosition(view);

                if (position == getItemCount() - 1 || getItemViewType(view) == 2) {
                    return;
                }

                pageListener.onPageSelected(position);
            }
        }

        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDy = dy;

        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * Passes a null context to LinearLayoutManager, which keeps its default vertical orientation;
     * the constructor is protected, so only subclasses or same-package code can create one.
     */
    protected VideoLayoutManager() {
        super(null);
    }

    /**
     * onPageSelected receives the adapter position of the settled page; onPageDetached receives
     * the position leaving the window and whether the last scroll moved forward.
     */
    public interface VideoPageListener {
        void onPageSelected(int position);
        void onPageDetached(int position, boolean isNext);
    }
}
