package com.calledex.openad.model;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * What a screen hands to a loader: the activity (or a plain context), the view group the ad goes
 * into (may be null), the wanted size as [width, height] and the placement name.
 */
public class AdContainer {
    private Context context;
    private ViewGroup container;
    private int[] size;
    private String placement;

    private AdContainer() {
    }

    /**
     * The activity given to the builder, or the context when that is an activity; else null.
     */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * [width, height]; [0, 0] when no size was given.
     */
    public int[] getAdSize() {
        return size != null ? size : new int[]{0, 0};
    }

    public int[] getSizes() {
        return getAdSize();
    }

    public String getPlacement() {
        return placement;
    }

    public String getName() {
        return placement;
    }

    public static class Builder {
        private Context context;
        private ViewGroup container;
        private int[] size;
        private String placement;

        public Builder setActivity(Activity activity) {
            this.context = activity;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setSize(int[] size) {
            this.size = size;
            return this;
        }

        public Builder setExpressSize(int[] size) {
            return setSize(size);
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setPlacementId(String placement) {
            return setPlacement(placement);
        }

        public AdContainer build() {
            AdContainer c = new AdContainer();
            c.context = context;
            c.container = container;
            c.size = size;
            c.placement = placement;
            return c;
        }
    }
}
