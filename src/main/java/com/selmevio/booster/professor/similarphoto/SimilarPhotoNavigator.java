/*
 * Host callbacks that let the similar-photo fragments swap the activity's content.
 */
package com.selmevio.booster.professor.similarphoto;

import com.selmevio.booster.professor.util.ImageLoader;

public interface SimilarPhotoNavigator extends ImageLoader
{
	void showLoadFragment();
	void showDeleteFragment();
}
