/*
 * Thin view model that passes searches and results between SearchActivity and a SearchRepository
 * it owns. When the model is cleared, it also clears that repository.
 */
package com.android.common.filegadget.ui.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.common.filegadget.common.FileInfoViewModel;
import com.android.common.filegadget.common.FileProfile;

import java.util.List;

public class SearchViewModel extends FileInfoViewModel {

    private SearchRepository repository;

    public SearchViewModel() {
        repository = new SearchRepository();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Forwarding the clear stops the repository's search thread together with this model.
        repository.onCleared();
    }

    LiveData<List<FileProfile>> getResults() {
        return repository.getResults();
    }

    void search(@NonNull Context context, @NonNull String title) {
        repository.search(context, title);
    }
}
