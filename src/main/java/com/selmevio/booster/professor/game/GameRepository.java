/*
 * Loads the game list on an RxJava io thread and delivers it, along with a numeric state, to
 * LiveData on the main thread. The list is fetched over HTTP with OkHttp and parsed as a JSON
 * array of objects with icon, name, num and url fields; when the response is unsuccessful or the
 * call throws IOException, an embedded list of the same shape is parsed instead. State goes to 100
 * while fetching, then to 200 with the list, or to 401 or 402 with a null list on error. Every
 * subscription lives in one CompositeDisposable, cleared by dispose.
 */
package com.selmevio.booster.professor.game;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.accounts.NetworkErrorException;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmevio.booster.professor.util.HttpClientFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRepository
{
    /**
     * Gains one subscription per loadGames call; repeated calls run side by side and each still
     * sets the list and state when it finishes.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<Integer> state = new MutableLiveData<>();

    private void fetchGames(SingleEmitter<List<GameItem>> emitter) throws Exception
    {
        // postValue because this runs on the io scheduler thread, where setValue is not allowed.
        state.postValue(100);
        String finalJson = "[{\"name\":\"愤怒的小红帽\",\"icon\":\"http://games.example/h5games/fndxhm/icon.png\",\"url\":\"http://games.example/h5games/fndxhm/index.html\",\"num\":1111},{\"name\":\"全民飞机大战\",\"icon\":\"http://games.example/h5games/qmdfj/icon.png\",\"url\":\"http://games.example/h5games/qmdfj/index.html\",\"num\":1111},{\"name\":\"消灭星星\",\"icon\":\"http://games.example/h5games/xmxx/icon.png\",\"url\":\"http://games.example/h5games/xmxx/index.html\",\"num\":1111},{\"name\":\"2048\",\"icon\":\"http://games.example/h5games/2048/icon.png\",\"url\":\"http://games.example/h5games/2048/index.html\",\"num\":1111}]";
        // An unreachable server, like a failed response, leaves the embedded list.
        try (Response response = HttpClientFactory.createHttpClientBuilder().build()
                    .newCall(new Request.Builder().url("https://games.example/jkqlds/inter/h5.php").build()).execute())
        {
            if (response != null && response.isSuccessful())
            {
                // A successful body replaces the embedded list entirely, so a malformed body is
                // not rescued by it: its JSONException ends in onError and state 402.
                finalJson = response.body().string();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Parse errors and missing fields throw out of fetchGames, and Single.create turns them
        // into onError.
        JSONArray array = new JSONArray(finalJson);
        if (array.length() > 0)
        {
            List<GameItem> items = new ArrayList<>();
            for (int i = 0, len = array.length(); i < len; ++i)
            {
                JSONObject object = array.getJSONObject(i);
                // Constructor order is icon, name, count, url; the count is read from "num".
                GameItem item = new GameItem(object.getString("icon"),
                                             object.getString("name"),
                                             object.getInt("num"),
                                             object.getString("url"));
                items.add(item);
            }

            emitter.onSuccess(items);
        }
        else
        {
            // An empty array is treated as an error, giving state 402, rather than an empty list.
            emitter.onError(new IllegalStateException("array length is empty"));
        }
    }

    void loadGames(final MutableLiveData<List<GameItem>> games)
    {
        // subscribeOn keeps the network call and parsing off the main thread; observeOn puts both
        // callbacks on the main thread, where setValue is allowed.
        Disposable disposable = Single.create(this::fetchGames)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(new Consumer<List<GameItem>>()
                                      {
                                          @Override
                                          public void accept(List<GameItem> items) throws Exception
                                          {
                                              games.setValue(items);
                                              state.setValue(200);
                                          }
                                      }, new Consumer<Throwable>()
                                      {
                                          @Override
                                          public void accept(Throwable throwable) throws Exception
                                          {
                                              throwable.printStackTrace();
                                              // Only a NetworkErrorException gives 401; anything
                                              // else, including the empty-array
                                              // IllegalStateException and JSON errors, gives 402.
                                              if (throwable instanceof NetworkErrorException)
                                              {
                                                  state.setValue(401);
                                              }
                                              else
                                              {
                                                  state.setValue(402);
                                              }
                                              // The list is set to null on error so the screen
                                              // drops items from an earlier load.
                                              games.setValue(null);
                                          }
                                      });
        disposables.add(disposable);
    }

    public LiveData<Integer> getState()
    {
        return state;
    }

    void dispose()
    {
        // clear() disposes the held subscriptions but keeps the container usable, so later
        // loadGames calls still work.
        disposables.clear();
    }

    /**
     * Fields are package-private and read directly by GameListViewModel when building adapter
     * items.
     */
    public static class GameItem
    {
        final String icon, name, url;

        final int playCount;

        public GameItem(String icon, String name, int playCount, String url)
        {
            this.icon = icon;
            this.name = name;
            this.playCount = playCount;
            this.url = url;
        }
    }
}
