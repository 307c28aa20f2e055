package com.sdk.clean.picture;

import java.util.List;

/**
 * A group of pictures that look alike, labelled with the date of its newest picture.
 */
public class SimilarPics {

    private final List<SimilarPhotoCallback> samePics;
    private final String timeName;

    public SimilarPics(List<SimilarPhotoCallback> samePics, String timeName) {
        this.samePics = samePics;
        this.timeName = timeName;
    }

    public List<SimilarPhotoCallback> getSamePics() {
        return samePics;
    }

    public String getTimeName() {
        return timeName;
    }

    /** Bytes of all pictures of the group. */
    public long getSize() {
        long size = 0;
        for (SimilarPhotoCallback pic : samePics) {
            size += pic.getSize();
        }
        return size;
    }
}
