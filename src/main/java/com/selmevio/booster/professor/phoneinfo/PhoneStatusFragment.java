/*
 * Shows memory and storage summary cards with progress bars, plus a container for an ad view
 * supplied by the host activity through showCardContent. Views are looked up in onViewCreated and
 * data is bound in onActivityCreated, which runs afterward, so the bind methods find their fields
 * set. Tapping the memory card starts BoostActivity and the junk card starts CleanActivity, each
 * with a source string, and either tap finishes the host activity.
 */
package com.selmevio.booster.professor.phoneinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseFragment;
import com.selmevio.booster.professor.boost.BoostActivity;
import com.selmevio.booster.professor.clean.CleanActivity;
import com.selmevio.booster.professor.util.AppUtils;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.sdk.clean.util.JunkCache;
import com.sdk.clean.util.MemoryInfo;
import com.sdk.clean.util.SizeFormatter;
import com.sdk.clean.model.JunkSummary;

import java.util.Objects;

public class PhoneStatusFragment extends BaseFragment implements View.OnClickListener
{
    private TextView memoryText, storageText;
    private QMUIProgressBar memoryProgress, storageProgress;
    private ConstraintLayout memoryCard, junkCard;
    private CardView cardContainer;

    private void bindClickListeners()
    {
        memoryCard.setOnClickListener(this);
        junkCard.setOnClickListener(this);
    }

    private void bindMemoryInfo() {
        // The memory bar shows used memory as a percentage of total, computed in long arithmetic
        // before the int cast: total 4,000,000,000 and available 1,000,000,000 give used
        // 3,000,000,000 and 300,000,000,000 / 4,000,000,000 = 75.
        long total = MemoryInfo.getTotalMemory();
        long used = total - MemoryInfo.getAvailableMemory();
        String usedText = SizeFormatter.formatSize(used);
        String totalText = SizeFormatter.formatTotalSize(total);
        int value = (int) ((used * 100) / total);
        memoryProgress.setProgress(value);
        String text = AppUtils.getContext().getResources().getString(R.string.phone_status_memory_value, usedText, totalText);
        memoryText.setText(text);
    }

    private void bindStorageInfo()
    {
        JunkSummary summary = JunkCache.getSummary();
        // Defaults of total 1 and used 0 keep the division below defined when no summary is
        // cached; the bar then reads 100.
        long total = 1L;
        long used = 0L;
        if (summary != null) {
            used = summary.used;
            total = summary.total;
        }
        long free = total - used;
        // Unlike the memory bar, this one shows the free share: total 64,000,000,000 and used
        // 48,000,000,000 give free 16,000,000,000 and a value of 25.
        int value = (int) (100 * free / total);
        String freeText = SizeFormatter.formatSize(free);
        String totalText = SizeFormatter.formatSize(total);
        storageProgress.setProgress(value);
        String text = AppUtils.getContext().getResources().getString(R.string.phone_status_storage_value, freeText, totalText);
        storageText.setText(text);
    }

    private void findViews(@NonNull View view)
    {
        memoryProgress = view.findViewById(R.id.memoryProgressBar);
        memoryText = view.findViewById(R.id.memoryText);
        TextView memoryTitle = view.findViewById(R.id.memoryTitle);
        storageProgress = view.findViewById(R.id.storageProgressBar);
        storageText = view.findViewById(R.id.storageText);
        TextView storageTitle = view.findViewById(R.id.storageTitle);
        memoryCard = view.findViewById(R.id.memoryCard);
        junkCard = view.findViewById(R.id.junkCard);

        cardContainer = view.findViewById(R.id.cardContainer);
    }

    public static PhoneStatusFragment newInstance()
    {
        Bundle args = new Bundle();
        PhoneStatusFragment fragment = new PhoneStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() { return "PhoneStatusFragment"; }

    public void showCardContent(View adView)
    {
        // Calls from the activity while this fragment is detached, or without an ad view, do
        // nothing.
        if (!isAdded()) return;
        if (adView == null) return;

        try
        {
            // A view can have only one parent, so the ad view leaves its current one first;
            // removeAllViews clears every child of that old parent, not only the ad. Any exception
            // is printed and swallowed.
            if (adView.getParent() != null)
            {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            cardContainer.removeAllViews();
            cardContainer.addView(adView);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Data and click listeners are bound only while attached.
        if (isAdded()) {
            bindStorageInfo();
            bindMemoryInfo();
            bindClickListeners();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.memoryCard:
                BoostActivity.start(getActivity(), "phone_info_status_memory_boost");
                break;
            case R.id.junkCard:
                CleanActivity.start(getActivity(), "phone_info_status_junk_files");
                break;
        }
        // Runs after any click, so the host screen closes whenever a card starts its target;
        // requireNonNull throws if the fragment is already detached.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_phone_info_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        findViews(v);
    }
}
