/*
 * Smoke test that Robolectric loads the app's manifest and resources: the package name matches,
 * and app_name resolves the same through the context and through Resources.
 */
package com.selmevio.booster.professor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void appResourcesAreLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.selmevio.booster.professor", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getResources().getString(R.string.app_name));
    }
}
