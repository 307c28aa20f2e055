/*
 * Checks ExpiringCache, which keeps values in PreferenceManager2. Values stored with a lifetime
 * and impression records stored with a day stamp are each dropped from the preferences once stale.
 */
package com.selmevio.booster.professor.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.library.common.app.AppIconLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.core.base.prefs.PreferenceManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpiringCacheTest {

    @Before
    public void setUp() {
        // The config uses a plain Application, so AppIconLoader is given the context here.
        AppIconLoader.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void stampedValueLastsItsTtlThenIsRemoved() throws Exception {
        ExpiringCache.storeWithStamp("cache_test", "[1,2]", 60);
        assertEquals("[1,2]", ExpiringCache.getIfFresh("cache_test"));

        // A lifetime of 0 and a 5 ms sleep make the stamp already old, so the read returns null
        // and also deletes the stored string.
        ExpiringCache.storeWithStamp("cache_test", "[1,2]", 0);
        Thread.sleep(5);
        assertNull(ExpiringCache.getIfFresh("cache_test"));
        assertTrue(TextUtils.isEmpty(PreferenceManager2.getInstance().getString("cache_test")));
    }

    @Test
    public void impressionRecordCountsForTodayOnly() {
        // Stored with today's stamp, so the record reads back with its times count of 2.
        ExpiringCache.storeWithDevice("home_key_record", "{\"times\":2,\"lastDisplay\":1234}");
        assertEquals(2, ExpiringCache.getImpRecord("home_key_record").getTimes());

        // A record stamped on another day is dropped, so the count starts again.
        PreferenceManager2.getInstance().putString("home_key_record", "19990101*{\"times\":5,\"lastDisplay\":1}");
        assertNull(ExpiringCache.getImpRecord("home_key_record"));
        assertTrue(TextUtils.isEmpty(PreferenceManager2.getInstance().getString("home_key_record")));
    }
}
