/*
 * Walks the game list from launch to play. GameListActivity.start on a plain activity yields the
 * intent that builds the list, and the test polls until the list's adapter holds four games. Each
 * row is then bound by hand to read its title, and the last bound row is tapped. The detail intent
 * it starts builds GameDetailActivity, whose WebView must load the same page. A call to moreGames
 * is answered in JavaScript, and the back button finishes the page.
 */
package com.selmevio.booster.professor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.testing.LooperClock;
import com.selmevio.booster.professor.testing.Screenshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameListActivityTest {

    @Test
    public void listsTheEmbeddedGamesWhenTheServerIsOutOfReachAndPlaysOneWithItsReward() throws Exception {
        // The home game button calls GameListActivity.start with the main screen.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameListActivity.start(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
        RecyclerView games = list.findViewById(R.id.recycler_view);
        // The adapter is set or filled after setup, so wait for it on the looper rather than
        // reading it at once.
        LooperClock.runUntil(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 4);
        RecyclerView.Adapter adapter = games.getAdapter();
        List<String> titles = new ArrayList<>();
        RecyclerView.ViewHolder last = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound directly, so every item is read whether or not the
            // RecyclerView has laid it out; last ends as the holder for position 3.
            last = adapter.createViewHolder(games, adapter.getItemViewType(i));
            adapter.bindViewHolder(last, i);
            titles.add(((TextView) last.itemView.findViewById(R.id.title_view)).getText().toString());
        }
        assertEquals("2048", titles.get(3));
        assertEquals(View.VISIBLE, games.getVisibility());

        // A tap opens the game page.
        last.itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("http://games.example/h5games/2048/index.html", detail.getStringExtra("intent_detail_url"));
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        // Reads the private webView field so its shadow can report the loaded URL and the
        // evaluated JavaScript.
        WebView webView = ReflectionHelpers.getField(page, "webView");
        assertEquals("http://games.example/h5games/2048/index.html", shadowOf(webView).getLastLoadedUrl());

        // The page asks for more games through the "app" bridge; with no reward video to show,
        // it gets the reward at once.
        page.moreGames();
        // The reward callback comes through the looper, so poll until the last evaluated script is
        // the success call.
        LooperClock.runUntil(() -> "onEncourageSuccess('moreGames')".equals(shadowOf(webView).getLastEvaluatedJavascript()));

        // The two top buttons show their icons; the first leaves the page.
        Screenshot.save(page, "game_detail");
        assertNotNull(((ImageButton) page.findViewById(R.id.close)).getDrawable());
        ImageButton exit = page.findViewById(R.id.back);
        assertNotNull(exit.getDrawable());
        exit.performClick();
        assertTrue(page.isFinishing());
    }
}
