/*
 * Supplies the promoted apps; a null or empty result makes the wall show its failure view.
 */
package com.android.common.promote;

import com.selmevio.booster.professor.bean.PromoteApp;

import java.util.List;

public interface PromoteDataFetcher {

    List<PromoteApp> fetchPromotes();

}
