package com.selmevio.booster.professor.main;

/**
 * Return true to consume the press; MainActivity then stops asking other fragments.
 */
public interface BackPressHandler {
    /**
     * @return True if do handle back click, false if not.
     */
    boolean onBackPressed();
}
