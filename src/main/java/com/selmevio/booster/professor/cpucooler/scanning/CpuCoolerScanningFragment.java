/*
 * Shows the scanning step: it reads the CPU temperature in the background, displays it, and five
 * seconds after start hands over to the cooldown step. onAttach takes the host as the listener,
 * and onViewCreated finds the temperature text and the view used for the delay. onActivityCreated
 * then starts both the read and the timer. The read result is kept in a field, and the text is
 * refreshed once the stream ends either way. Handing over stores the current time, which the host
 * activity uses to skip scanning for two minutes.
 */
package com.selmevio.booster.professor.cpucooler.scanning;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.common.core.Logger;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.cpucooler.CpuCoolerListener;
import com.selmevio.booster.professor.util.TemperatureUtils;
import com.sdk.clean.temperature.TemperatureSource;
import com.sdk.clean.model.CpuTemperature;
import common.core.base.prefs.PreferenceManager2;

import io.reactivex.disposables.CompositeDisposable;

public class CpuCoolerScanningFragment extends BaseFragment {
    
    private static final String TAG = CpuCoolerScanningFragment.class.getSimpleName();
    
    private ObjectAnimator animator;
    private CpuCoolerListener listener;
    private TextView temperatureView;
    private View view;
    private CpuTemperature temperature;
    /**
     * Holds the temperature subscription so onDestroy can dispose it and stop callbacks into a
     * destroyed fragment.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void loadTemperature() {
        // Reads on the io scheduler and delivers on the main thread, because the finally step
        // touches views.
        disposables.add(TemperatureSource.getCpuTemperature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> Logger.debug(TAG, "doOnComplete"))
                .doFinally(() -> updateTemperatureText())
                .subscribe(cpuTemperatureResult -> onTemperatureResult(cpuTemperatureResult),
                        throwable -> Logger.debug(TAG, "cpuTemperature error = " + throwable)));
    }

    private void bindViews(View view) {
        this.temperatureView =    view.findViewById(R.id.tv_degrees);
        this.view = view.findViewById(R.id.rl_loading);
    }

    private void updateTemperatureText() throws Exception {
        // Returns when the fragment is no longer attached, since the resource lookup below needs
        // the activity.
        if (getActivity() == null) {
            return;
        }

        Logger.debug(TAG, "doFinally");
        // No result and a reading of exactly 0 are treated alike and hide the text. Example: a
        // reading of 45.5 shows "45.5" in the Celsius string, which is the default when the
        // setting is unset.
        double value = temperature != null? temperature.getTemperature(): 0;
        if (value == 0) {
            temperatureView.setVisibility(View.INVISIBLE);
        } else {
            temperatureView.setVisibility(View.VISIBLE);
            boolean isCelsius = PreferenceManager2.getInstance().getBoolean("key_is_celsius_unit", true);
            if (isCelsius) {
                temperatureView.setText(getActivity().getResources().getString(R.string.celsius_degrees, String.valueOf(value)));
            } else {
                String fahrenheitValue = TemperatureUtils.celsiusToFahrenheit(value);
                temperatureView.setText(getActivity().getResources().getString(R.string.fahrenheit_degrees, String.valueOf(fahrenheitValue)));
            }
        }
    }

    private void onTemperatureResult(CpuTemperature cpuTemperatureResult) throws Exception {
        Logger.debug(TAG, "cpuTemperatureResult = " + cpuTemperatureResult);
        temperature = cpuTemperatureResult;
    }

    private void notifyCooldownDone() {
        // The delayed call may arrive after the fragment is removed, so it proceeds only while the
        // fragment is still added and has a listener.
        if (listener != null && isAdded()) {
            listener.onCooldownRequested();
            // Stored after requesting the next step; the activity skips scanning while this time
            // is under two minutes old.
            PreferenceManager2.getInstance().putLong("key_last_cpu_cool", System.currentTimeMillis());
        }
    }

    public static CpuCoolerScanningFragment newInstance() {
        Bundle args = new Bundle();
        CpuCoolerScanningFragment fragment = new CpuCoolerScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "CpuCoolerScanningFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if  (!isAdded()) {
            return;
        }

        loadTemperature();

        view.postDelayed(() -> notifyCooldownDone(), 5 * 1000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (CpuCoolerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cpu_cooler_scanning, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimator(animator);

        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
