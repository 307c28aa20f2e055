package com.calledex.openad.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One load chain of a loader: the ad type, the placement and the partners tried, in order.
 */
public class AdLoadTracker {
    private final String type;
    private final String placement;
    private final List<String> partners = new ArrayList<>();

    public AdLoadTracker(String type, String placement) {
        this.type = type;
        this.placement = placement;
    }

    public void addPartner(String partner) {
        partners.add(partner);
    }
}
