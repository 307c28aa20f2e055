/*
 * Callback for a tap on a promoted app, given the app and the wall type it was shown in.
 */
package com.android.common.promote;

import com.selmevio.booster.professor.bean.PromoteApp;

public interface PromoteClickListener {

    void onPromoteClick(PromoteApp app, String type);

}
