/*
 * Shows the game catalogue in a three-column grid and opens a tapped game in GameDetailActivity.
 * The view model supplies both the item list and a numeric load state; the state decides which of
 * the grid, the loading animation or the message text is visible. The message text also acts as a
 * retry button that loads the list again.
 */
package com.selmevio.booster.professor.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseActivity;
import com.selmevio.booster.professor.binding.LottieListBinding;
import com.selmevio.booster.professor.game.adapter.GameListAdapter;
import com.selmevio.booster.professor.util.StatusBarUtils;

import java.util.List;

public class GameListActivity extends BaseActivity
{
    private GameListViewModel viewModel;
    private GameListAdapter adapter;
    private LottieListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_list);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_blue), 0);

        // 设置 toolBar
        setupToolbar();

        // 初始化 RecyclerView
        initRecyclerView();

        viewModel = ViewModelProviders.of(this).get(GameListViewModel.class);
        // getGameItems builds a new mapped LiveData on each call, so it is called once here and
        // kept alive by this observer.
        viewModel.getGameItems().observe(this, this::onGamesChanged);
        viewModel.loadGames();
        // Attaching the state observer after loadGames loses nothing: LiveData hands a newly
        // active observer its latest value.
        viewModel.getState().observe(this, this::onStateChanged);
    }

    /**
     * 设置 Toolbar
     */
    private void setupToolbar()
    {
        binding.toolbar.setTitle(R.string.game_center);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Only 401 and 402 show titleView with a message; any code other than the four leaves
     * visibility unchanged.
     */
    private void onStateChanged(int state)
    {
        // 401: network error, 402: other error, 100: loading, 200: loaded
        if (state == 401)
        {
            hideViews(binding.recyclerView, binding.animationView);
            showView(binding.titleView);
            binding.titleView.setText(R.string.error_net_io);
        }
        else if (state == 402)
        {
            hideViews(binding.recyclerView, binding.animationView);
            showView(binding.titleView);
            binding.titleView.setText(R.string.error_unknown);
        }
        else if (state == 100)
        {
            showView(binding.animationView);
            hideViews(binding.recyclerView, binding.titleView);
        }
        else if (state == 200)
        {
            showView(binding.recyclerView);
            hideViews(binding.animationView, binding.titleView);
        }
    }

    private void hideViews(View... views)
    {
        for (View view : views)
        {
            // setVisibility is skipped when the view is already in the wanted state.
            if (view.getVisibility() != View.GONE)
            {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showView(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView()
    {
        adapter = new GameListAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(this::onGameClicked);
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(manager);
        // Tapping the message text reruns loadGames, which reports 100 first and brings the
        // loading animation back.
        binding.titleView.setOnClickListener(this::onRefreshClicked);
    }

    /**
     * 游戏点击回调
     *
     * @param url 游戏 url
     */
    private void onGameClicked(String url)
    {
        // A null or empty url is ignored, so neither the detail screen nor the click event fires.
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        GameDetailActivity.startGameDetail(this, url);
        // reportGameClick needs a non-null url, which the check above guarantees.
        viewModel.reportGameClick(url);
    }

    private void onRefreshClicked(View view)
    {
        viewModel.loadGames();
    }

    /**
     * 游戏列表数据更新
     *
     * @param gameItems 游戏列表
     */
    private void onGamesChanged(List<GameListAdapter.GameItem> gameItems)
    {
        adapter.submitList(gameItems);
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, GameListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName()
    {
        return "GameListActivity";
    }

}
