package com.selmevio.booster.professor.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.parse.ParseReset;
import com.selmevio.booster.professor.bean.RedirectSlide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import common.core.base.prefs.PreferenceManager2;

/**
 * The app's start against the running backend (bash tools/backend.sh start), and a server-down
 * start. Each test starts Parse afresh: its state and the preference store outlive one test.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseStartTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Forgets earlier fetches: Parse's state and cached config, the fetch times, the ad config. */
    private void forgetEarlierStart() throws InterruptedException {
        // The App start fetches the ad config in the background, and a fetch still running would
        // store its fetch time after it is forgotten here: let it end first.
        Backend.await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(ParseAdStore.class.getName())), 30);
        ParseReset.reset();
        configFile().delete();
        PreferenceManager2.getInstance().remove("last_refresh_time_config");
        PreferenceManager2.getInstance().remove("last_ad_fetch_time");
        PreferenceManager2.getInstance().remove("last_ad_data");
        ConfigRepository.getInstance().saveAdData("{}");
    }

    private File configFile() {
        return new File(app.getDir("Parse", Context.MODE_PRIVATE), "currentConfig");
    }

    @After
    public void tearDown() {
        ParseReset.reset();
    }

    @Test
    public void startFetchesConfigAndAdConfig() throws Exception {
        forgetEarlierStart();
        ParseSetup.init(app);

        // The server's launch_diff is 30; the XML default is 0.
        assertTrue(Backend.await(() -> ParseRemoteConfig.getInstance().getInt2("launch_diff") == 30, 30));
        assertTrue(Backend.await(() -> {
            SceneConfig config = ConfigRepository.getInstance().getSceneConfig("splash_splash");
            return config != null && config.getConfig() != null && !config.getConfig().isEmpty()
                    && !TextUtils.isEmpty(PreferenceManager2.getInstance().getString("last_ad_data"));
        }, 30));
        SceneConfig splash = ConfigRepository.getInstance().getSceneConfig("splash_splash");
        assertEquals(3, splash.getConfig().size());
        assertEquals("toutiao", splash.getConfig().get(0).getPartener());
        assertEquals(30, splash.getLimit());
        // The ad config is kept for 8 hours: the next read does not ask the server.
        String kept = PreferenceManager2.getInstance().getString("last_ad_data");
        ParseReset.reset();
        assertEquals(kept, ParseAdStore.getAdData());
    }

    @Test
    public void serverDownStartsOnXmlDefaults() throws Exception {
        forgetEarlierStart();
        ParseSetup.init(app, "http://127.0.0.1:9/parse/"); // nothing listens on port 9
        // A fetch that this test's App start began may still write Parse's config file: drop it
        // again, and read at once (the config, once read, stays in memory).
        configFile().delete();

        ParseRemoteConfig config = ParseRemoteConfig.getInstance();
        assertEquals(0, config.getInt2("launch_diff"));
        assertEquals("open", config.getString2("game_switch"));
        assertEquals("[{\"type\":\"clean\",\"ratio\":100}]", config.getString2("lock_config"));
        // A key that neither the server nor the defaults have.
        assertEquals(-1, config.getInt2("no_such_key"));
    }

    @Test
    public void redirectSlidesComeFromServerThenFromCache() throws Exception {
        forgetEarlierStart();
        PreferenceManager2.getInstance().remove("RedirectSlide");
        ParseSetup.init(app);

        List<RedirectSlide> slides = ParseClassUtils.fetchAll(RedirectSlide.class);
        assertNotNull(slides);
        assertEquals(2, slides.size());
        assertTrue(slides.toString().contains("name='Phone care tips'"));
        int ratios = 0;
        for (RedirectSlide slide : slides) ratios += slide.getRatio();
        assertEquals(100, ratios);
        // The rows are kept for a day, so the next call reads them without the server.
        assertNotNull(ExpiringCache.getIfFresh("RedirectSlide"));
        ParseReset.reset();
        List<RedirectSlide> cached = ParseClassUtils.fetchAll(RedirectSlide.class);
        assertEquals(slides.toString(), cached.toString());
    }
}
