/*
 * Shows one tab's list of apps in a RecyclerView through AppAdapter, sorted by the mode set in
 * setData. The activity pushes data in through setData, updateSize and removePackage, possibly
 * before this fragment has a view. The adapter is built in onActivityCreated over the same apps
 * list, so data given earlier shows up then. Tapping an app opens an UninstallDialog for it.
 */
package com.selmevio.booster.professor.appmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.util.TextFormatter;

import com.selmevio.booster.professor.adapter.AppAdapter;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.bean.AppBean;
import com.selmevio.booster.professor.dialog.UninstallDialog;
import com.selmevio.booster.professor.util.AppUtils;
import com.selmevio.booster.professor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppManagerListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private AppAdapter adapter;
    private AppManagerActivity activity;
    /**
     * Never reassigned, only cleared and refilled, because this same list object is passed to
     * AppAdapter.
     */
    private List<AppBean> apps = new ArrayList<>();
    /**
     * 0 sorts by last update time, 1 by package size, 2 by formatted app name; any other value
     * keeps the incoming order.
     */
    private int sortMode;

    private void bindViews(@NonNull View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    protected String getPageName() {
        return "AppManagerListFragment";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_manager_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    public static AppManagerListFragment newInstance() {
        Bundle args = new Bundle();
        AppManagerListFragment fragment = new AppManagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView was found in onViewCreated, which runs before this callback.
        if (isAdded()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.app_manager_divider));
            recyclerView.addItemDecoration(decoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new AppAdapter(getActivity(), apps);
            adapter.setOnAppClickListener(app -> showDetail(app));
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if this fragment is attached to any activity other than
        // AppManagerActivity.
        activity = (AppManagerActivity) context;
    }

    private void showDetail(AppBean app) {
        new UninstallDialog(activity, app).show();
    }

    /**
     * Every mode sorts ascending, e.g. update times 300, 100, 200 become 100, 200, 300, so the
     * oldest comes first. Collections.sort is stable, so an unknown type (comparator always 0)
     * leaves the order unchanged.
     */
    private void sortApps(final List<AppBean> apps, final int type) {
        Collections.sort(apps, (o1, o2) -> {
            if (type == 0) { //根据时间排序
                if (o1.getLastUpdateTime() > o2.getLastUpdateTime()) {
                    return 1;
                } else if (o1.getLastUpdateTime() == o2.getLastUpdateTime()) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (type == 1) { //根据占用空间排序
                if (o1.getPkgSize() > o2.getPkgSize()) {
                    return 1;
                } else if (o1.getPkgSize() == o2.getPkgSize()) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (type == 2) { //根据名称排序
                String name1 = TextFormatter.format(o1.getAppName());
                String name2 = TextFormatter.format(o2.getAppName());
                return name1.compareTo(name2);
            }
            return 0;
        });
    }

    /**
     * Copies appList rather than keeping it, so each tab can sort its own copy without reordering
     * the others.
     */
    public void setData(int sortMode, List<AppBean> appList) {
        this.sortMode = sortMode;
        apps.clear();
        apps.addAll(appList);
        sortApps(apps, this.sortMode);
        if (isAdded() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first app with a matching package name is updated.
     */
    public void updateSize(AppBean app) {
        for (int i = 0; i < apps.size(); i++) {
            if (TextUtils.equals(apps.get(i).getPackname(), app.getPackname())) {
                apps.get(i).setPkgSize(app.getPkgSize());
                refreshItem(i, app.getPkgSize());
                break;
            }
        }
    }

    private void refreshItem(int index, long size) {
        // Sorted by size, the changed app may move to another row, so the whole list is resorted
        // and redrawn. The sort still runs before the adapter exists, keeping apps ordered for
        // when it is created.
        if (sortMode == 1) {
            //根据占用空间排序，刷新整个列表
            Collections.sort(apps, (o1, o2) -> {
                if (o1.getPkgSize() > o2.getPkgSize()) {
                    return 1;
                } else if (o1.getPkgSize() == o2.getPkgSize()) {
                    return 0;
                } else {
                    return -1;
                }
            });
            if(adapter == null){
                return;
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (recyclerView == null){
            return;
        }
        // In other modes only a row on screen is redrawn; an off-screen row has no holder and is
        // skipped.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
        if (holder instanceof AppAdapter.AppViewHolder) {
            ((AppAdapter.AppViewHolder)holder).showSize(size);
        }
    }

    /**
     * Only the first match is removed; notifyItemRemoved lets the DefaultItemAnimator animate that
     * single row.
     */
    public void removePackage(String pkgName){
        int index = -1;
        for(int i = 0; i < apps.size(); ++i){
            if(pkgName.equals(apps.get(i).getPackname())){
                index = i;
                break;
            }
        }
        if(index != -1){
            apps.remove(index);
            if (adapter != null) {
                adapter.notifyItemRemoved(index);
            }
        }
    }
}
