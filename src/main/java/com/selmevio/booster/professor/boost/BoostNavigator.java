/*
 * Page switches that the boost fragments ask of their host activity.
 */
package com.selmevio.booster.professor.boost;

import com.selmevio.booster.professor.util.ImageLoader;

public interface BoostNavigator extends ImageLoader {

    void showRecommendPage();

    void showBoostResult();

}
