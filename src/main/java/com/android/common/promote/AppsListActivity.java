/*
 * Shows the promoted-app wall, with a loading view first and then either a failure view or the
 * apps. A background thread fetches the apps through AppsPromote and hands the outcome to a
 * main-thread Handler as message 0 when there is nothing to show, or as message 1 with the list in
 * obj. The arg_type extra selects a vertical list for the list type and a grid for anything else.
 */
package com.android.common.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.booster.professor.bean.PromoteApp;

import java.util.List;

public class AppsListActivity extends BaseBackActivity {

    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private LinearLayout failedLayout;
    private List<PromoteApp> promotes;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * which is the main thread. That is what lets its handling touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);

            // A what of 0 means the fetch returned null or an empty list, and 1 means a non-empty
            // list is carried in obj.
            switch (msg.what) {
                case 0:
                    failedLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    failedLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    // The list is stored before showList runs, because the adapters are built from
                    // this field.
                    promotes = (List<PromoteApp>) msg.obj;
                    showList();

                default:
                    break;
            }
        }
    };

    private void showList() {
        // Any other extra value, including a missing one, falls through to the grid layout.
        if (TextUtils.equals(AppsPromote.TYPE_LIST, getIntent().getStringExtra("arg_type"))) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            AppListAdapter adapter = new AppListAdapter(this, promotes);
            recyclerView.setAdapter(adapter);
        } else {
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            AppGridAdapter adapter = new AppGridAdapter(this, promotes);
            recyclerView.setAdapter(adapter);
        }

    }

    private void initViews() {
        recyclerView = findViewById(R.id.rvApps);
        loadingLayout = findViewById(R.id.llLoading);
        loadingLayout.setVisibility(View.VISIBLE);
        failedLayout = findViewById(R.id.llFailed);
        failedLayout.setVisibility(View.GONE);

        // The loading view is already visible when the fetch starts, and it stays until the
        // handler receives a result.
        loadPromotes();
    }

    private void loadPromotes() {
        // getPromotes calls the configured fetcher synchronously, so the call runs off the main
        // thread, and its outcome comes back only through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PromoteApp> list = AppsPromote.getPromotes();
                if (null == list || list.size() == 0) {
                    // A null list, which getPromotes returns when no fetcher is set, and an empty
                    // list both lead to the failure view.
                    handler.sendEmptyMessage(0);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = list;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Callers pass one of the AppsPromote type strings. showAppWall passes the grid type when no
     * type is configured.
     */
    public static void start2(Context context, String type) {
        Intent intent = new Intent(context, AppsListActivity.class);
        intent.putExtra("arg_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);


        initViews();
    }
}
