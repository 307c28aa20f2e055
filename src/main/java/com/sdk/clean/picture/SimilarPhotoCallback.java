package com.sdk.clean.picture;

/**
 * One picture of a similar group. Two items with the same path are equal, so an item can key a
 * HashMap while its checked state changes.
 */
public class SimilarPhotoCallback {

    private final String path;
    private final long size;
    private final boolean best;
    private boolean checked;

    public SimilarPhotoCallback(String path, long size, boolean best) {
        this.path = path;
        this.size = size;
        this.best = best;
        // Every picture but the best one starts checked for deletion.
        this.checked = !best;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    /** The picture of its group worth keeping. */
    public boolean isBest() {
        return best;
    }

    /** The mark icon shows on the best picture. */
    public boolean isMarked() {
        return best;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimilarPhotoCallback && path.equals(((SimilarPhotoCallback) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
