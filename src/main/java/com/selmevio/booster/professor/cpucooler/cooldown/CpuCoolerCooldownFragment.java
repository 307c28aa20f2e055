/*
 * Shows the cooldown step for five seconds, then marks the result as coming from a cool-down and
 * asks the host to show the result transition. The host is taken as the listener in onAttach, and
 * onViewCreated looks up the view used to post the delay. onActivityCreated runs after both and
 * starts the timer. onDestroy removes the pending callback and drops the listener, so a late run
 * does nothing.
 */
package com.selmevio.booster.professor.cpucooler.cooldown;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.cpucooler.CpuCoolerListener;
import common.core.base.prefs.PreferenceManager2;

public class CpuCoolerCooldownFragment extends BaseFragment {

    private CpuCoolerListener listener;
    private View view;
    private Runnable finishRunnable;

    private void bindViews(View view) {
        // Used only as the handler for postDelayed, so it must be found before onActivityCreated
        // posts on it.
        this.view = view.findViewById(R.id.rl_loading);
    }

    public static CpuCoolerCooldownFragment newInstance() {
        Bundle args = new Bundle();
        CpuCoolerCooldownFragment fragment = new CpuCoolerCooldownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "CpuCoolerCooldownFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if  (!isAdded()) {
            return;
        }

        setStatusBarColor(R.color.main_red);

        finishRunnable = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The flag is written before the callback, so it is already stored when the
                    // result transition is created.
                    PreferenceManager2.getInstance().putBoolean("key_is_from_cool_down", true);
                    listener.onScanFinished();
                }
            }
        };
        view.postDelayed(finishRunnable, 5 * 1000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // CpuCoolerListener.
        listener = (CpuCoolerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cpu_cooler_cooldown, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (view != null && finishRunnable != null) {
            view.removeCallbacks(finishRunnable);
        }
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
