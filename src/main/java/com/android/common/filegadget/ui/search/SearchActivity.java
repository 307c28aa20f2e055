/*
 * Lets the user type a file title, runs a search through the view model and shows the matching
 * files in a list. Typing switches the header between a cancel state and a search state. The
 * search button or the release of an Enter or Search key starts a query, and only the button also
 * shows a progress dialog. Results arrive through the view model's LiveData, and onResultsChanged
 * uses them to close the dialog, refresh the adapter and toggle the empty placeholder. Tapping a
 * result opens it with an intent built for its path, and a long press vibrates and shows the
 * file's details.
 */
package com.android.common.filegadget.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.common.filegadget.R;
import com.android.common.filegadget.binding.SearchLayoutBinding;
import com.android.common.filegadget.common.BaseActivity;
import com.android.common.filegadget.common.FileProfile;
import com.android.common.filegadget.list.adapter.SearchFileAdapter;
import com.android.common.filegadget.ui.dialog.DeleteProgressDialog;
import com.android.common.filegadget.util.FileIntents;
import com.android.common.filegadget.util.KeyboardUtils;

import java.util.List;

public class SearchActivity extends BaseActivity<SearchViewModel, SearchLayoutBinding> {

    /**
     * Created in initViews. onResultsChanged submits every new result list to it, so it must exist
     * before any result is delivered.
     */
    private SearchFileAdapter resultAdapter;
    /**
     * Built on the first non-empty search started from the button and reused after that. It stays
     * null until then, which is why onResultsChanged checks it before dismissing.
     */
    private DeleteProgressDialog loadingDialog;

    private void showEmptyView(boolean show) {
        binding.tvEmptyHolder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        // The banner group is visible only when the launching intent carries intent_show_banner
        // set to true. start passes false, and a missing extra also hides the group.
        binding.adGroup.setVisibility(
                getIntent().getBooleanExtra("intent_show_banner", false) ? View.VISIBLE : View.GONE);

        resultAdapter = new SearchFileAdapter();
        binding.recyclerResult.setAdapter(resultAdapter);
        resultAdapter.setListener(new SearchFileAdapter.Listener() {
            @Override
            public void onItemLongClick(FileProfile info) {
                vibrate();
                viewModel.showFileInfo(SearchActivity.this, info);
            }

            @Override
            public void onItemClick(String filePath) {
                Log.i("SearchActivity", "onItemClick filePath = " + filePath);
                // An empty or null path is ignored, and so is a path for which FileIntents returns
                // no intent. Any exception from startActivity is caught, so a failed launch leaves
                // the screen unchanged.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                Intent intent = FileIntents.getOpenIntent(filePath);
                if (null == intent) {
                    return;
                }
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        binding.btnSearch.setOnClickListener(this::onSearchClick);
        binding.tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text gives the button the cancel label on a borderless style, and any text
                // gives it the confirm label on the filled search style. This check is not
                // trimmed, so text of only spaces such as "  " shows the confirm state, yet
                // onSearchClick trims it to empty and finishes.
                if (TextUtils.isEmpty(s)) {
                    binding.ibTextDelete.setVisibility(View.GONE);
                    binding.viewHeader.setBackgroundResource(R.drawable.bg_white_radius);
                    binding.btnSearch.setText(R.string.search_cancel);
                    binding.btnSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.black_333333));
                    binding.btnSearch.setBackgroundResource(R.drawable.btn_borderless);
                } else {
                    binding.ibTextDelete.setVisibility(View.VISIBLE);
                    binding.viewHeader.setBackgroundResource(R.drawable.bg_white_radius_half);
                    binding.btnSearch.setText(R.string.search_confirm);
                    binding.btnSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.white));
                    binding.btnSearch.setBackgroundResource(R.drawable.search_button_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.tvContent.setOnKeyListener(this::onSearchKey);
        binding.ibTextDelete.setOnClickListener(this::onClearClick);
    }

    private void onSearchClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        // The query is trimmed before both the empty check and the search. For example, " a "
        // searches for "a", and blank input closes the screen, as the cancel label suggests.
        if (TextUtils.isEmpty(binding.tvContent.getText().toString().trim())) {
            finish();
        } else {
            if (null == loadingDialog) {
                loadingDialog = new DeleteProgressDialog(this, R.string.search_scanning);
            }
            // The dialog stays up until onResultsChanged receives the next list posted by the
            // repository.
            loadingDialog.show();
            viewModel.search(getApplicationContext(), binding.tvContent.getText().toString().trim());
        }
    }

    /**
     * Acts only on the key-up event, so one press searches once rather than on both down and up.
     * Unlike the button, it shows no progress dialog and does nothing on blank text. It returns
     * false in every branch, so the event also goes on to the view's normal handling.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
        // KEYCODE_ENTER, KEYCODE_SEARCH
        if ((keyCode == 66 || keyCode == 84) && event.getAction() == KeyEvent.ACTION_UP) {
            // 点击搜索按钮
            KeyboardUtils.hideKeyboard(this);
            if (!TextUtils.isEmpty(binding.tvContent.getText().toString().trim())) {
                viewModel.search(getApplicationContext(), binding.tvContent.getText().toString().trim());
            }
            return false;
        } else {
            // 其他按键
            return false;
        }
    }

    private void onClearClick(View view) {
        // Setting empty text fires onTextChanged, which hides this clear button and restores the
        // cancel state of the search button.
        binding.tvContent.setText("");
    }

    /**
     * Runs on the main thread for each value the repository posts. A null list is handed to the
     * adapter as it is, and it counts as empty for the placeholder.
     */
    private void onResultsChanged(List<FileProfile> profiles) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        resultAdapter.submitList(profiles);

        showEmptyView(profiles == null || profiles.isEmpty());
    }

    // 数据状态监听
    private void observeResults() {
        viewModel.getResults().observe(this, this::onResultsChanged);
    }

    /**
     * Opens the search screen with the banner hidden.
     */
    public static void start(Context context) {
        startWithBanner(context, false);
    }

    public static void startWithBanner(Context context, boolean showBanner) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("intent_show_banner", showBanner);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();
        // Focus moves to the search field only once storage access has been granted.
        binding.tvContent.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SearchActivity", "onCreate");


        // initViews must run before observeResults, because each delivered result goes to
        // resultAdapter, which initViews creates. The permission request comes last.
        initViews();
        observeResults();
        requestStoragePermission();
    }
}
