package com.sdk.clean.model;

/**
 * Sizes in bytes of the external storage.
 */
public class JunkSummary {

    public long total;
    public long used;
    public long available;
}
