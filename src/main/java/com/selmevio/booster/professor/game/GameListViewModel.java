/*
 * Connects GameRepository to the list screen: it starts loads, exposes the repository's state
 * codes, and converts repository items into adapter items. It also reports game clicks to
 * analytics, naming each game by the folder segment of its url when the url has one. Repository
 * subscriptions are disposed when the view model is cleared.
 */
package com.selmevio.booster.professor.game;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import base.common.core.Logger;

import com.bat.analytics.AnalyticsUtils;
import com.selmevio.booster.professor.game.adapter.GameListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameListViewModel extends AndroidViewModel
{
    private static final Pattern urlPattern;

    static
    {
        // Group 1 is the run of word characters between h5games/ and /index.html, e.g.
        // ".../h5games/puzzle/index.html" yields "puzzle".
        urlPattern = Pattern.compile("h5games/(\\w+)/index.html");
    }

    private MutableLiveData<List<GameRepository.GameItem>> gamesSource;
    private GameRepository repository;

    public GameListViewModel(@NonNull Application application)
    {
        super(application);
        gamesSource = new MutableLiveData<>();
        repository = new GameRepository();
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        repository.dispose();
    }

    public void loadGames()
    {
        repository.loadGames(gamesSource);
    }

    public LiveData<List<GameListAdapter.GameItem>> getGameItems()
    {
        // Each call returns a new mapping over gamesSource; a null or empty list maps to null, and
        // each item's list position becomes the first argument of its adapter item.
        return Transformations.map(gamesSource, new Function<List<GameRepository.GameItem>, List<GameListAdapter.GameItem>>()
        {
            @Override
            public List<GameListAdapter.GameItem> apply(List<GameRepository.GameItem> gameItems)
            {
                if (gameItems == null || gameItems.isEmpty())
                {
                    return null;
                }

                List<GameListAdapter.GameItem> result = new ArrayList<>();
                for (int i = 0, len = gameItems.size(); i < len; ++i)
                {
                    GameRepository.GameItem item = gameItems.get(i);
                    result.add(new GameListAdapter.GameItem(i, item.name, item.icon, item.playCount, item.url));
                }

                return result;
            }
        });
    }

    public LiveData<Integer> getState()
    {
        return repository.getState();
    }

    public void reportGameClick(@NonNull String gameUrl)
    {
        String appName;
        Matcher matcher = urlPattern.matcher(gameUrl);
        // find() matches anywhere in the url, so text before h5games/ or after index.html does not
        // stop the match; with no match the whole url is reported.
        if (matcher.find())
        {
            appName = matcher.group(1);
        }
        else
        {
            appName = gameUrl;
        }

        Logger.log("GameListViewModel", "reportGameName name = " + appName);
        AnalyticsUtils.onEventWithParam("game_event", "click", appName);
    }
}
