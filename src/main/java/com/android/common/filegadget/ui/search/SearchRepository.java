/*
 * Runs file-title queries on one background thread and publishes each result list through
 * LiveData. search queues a query, queryAndPost runs it on the worker and posts the list, and
 * onCleared shuts the worker down.
 */
package com.android.common.filegadget.ui.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.common.filegadget.common.BaseRepository;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.provider.MediaFileProvider;
import com.android.common.filegadget.util.ThreadPools;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class SearchRepository extends BaseRepository {

    private MutableLiveData<List<FileProfile>> results = new MutableLiveData<>();

    private MediaFileProvider provider = new MediaFileProvider();

    /**
     * A single worker thread, so queued searches run one at a time in the order they were
     * submitted, and the most recent search posts last.
     */
    private ThreadPoolExecutor executor = ThreadPools.newThreadPool(1, "SearchRepository");

    SearchRepository() {
    }

    private void queryAndPost(Context context, String title) {
        List<FileProfile> list = provider.queryFilesByTitle(context, title);
        // postValue hands the list to the main thread. If several posts land before it runs, only
        // the latest is delivered.
        results.postValue(list);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The guard skips shutdown when the executor is already shut down. Searches already queued
        // still run to the end after shutdown.
        if (!executor.isShutdown()) {
            executor.shutdown();
        }
    }

    LiveData<List<FileProfile>> getResults() {
        return results;
    }

    void search(@NonNull Context context, @NonNull String title) {
        executor.execute(() -> queryAndPost(context, title));
    }
}
