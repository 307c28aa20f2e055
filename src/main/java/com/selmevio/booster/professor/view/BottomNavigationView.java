/*
 * Bottom bar with four tabs plus an optional promo tab. Clicking a tab that is not selected marks
 * it selected, clears the other three and passes its position to the listener: first 0, second 1,
 * third 2, fourth 3. setChecked selects a tab in code by simulating its click and is the only
 * place checkedPosition changes. The promo tab opens a fixed page in WebViewActivity and is hidden
 * when ConfigRepository reports the promotion as hidden.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selmevio.booster.professor.activity.WebViewActivity;
import com.calledex.openad.config.ConfigRepository;
import com.selmevio.booster.professor.R;

public class BottomNavigationView extends FrameLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private LinearLayout promoTab;
    private LinearLayout firstTab;
    private View thirdTab;
    private LinearLayout secondTab;
    private LinearLayout fourthTab;
    /**
     * Only setChecked updates this; user clicks leave it unchanged.
     */
    private int checkedPosition = 0;
    private OnTabSelectedListener listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added, so the layout root becomes this frame's only
        // child.
        View view = inflater.inflate(R.layout.view_bottom_navigation, this, false);
        addView(view);

        firstTab = view.findViewById(R.id.expedite_tab);
        thirdTab = view.findViewById(R.id.advanced_cleanup_tab);
        secondTab = view.findViewById(R.id.device_boost_tab);
        fourthTab = view.findViewById(R.id.features_tab);

        firstTab.setOnClickListener(this::onFirstTabClick);
        thirdTab.setOnClickListener(this::onThirdTabClick);
        secondTab.setOnClickListener(this::onSecondTabClick);
        fourthTab.setOnClickListener(this::onFourthTabClick);
        // The first tab starts selected; no listener is set yet, so nothing is notified.
        firstTab.setSelected(true);

        // Looked up on this view, which finds it because the inflated layout was added above.
        promoTab = findViewById(R.id.promo_tab);
        promoTab.setOnClickListener(this::onPromoClick);
        promoTab.setVisibility(ConfigRepository.getInstance().isPromotionHidden() ? GONE : VISIBLE);
    }

    private void onFirstTabClick(View view) {
        // Clicking the tab that is already selected does nothing, so the listener hears only real
        // changes.
        if (!firstTab.isSelected()) {
            firstTab.setSelected(true);
            thirdTab.setSelected(false);
            secondTab.setSelected(false);
            fourthTab.setSelected(false);
            if (this.listener != null) this.listener.onTabSelected(0);
        }
    }

    private void onThirdTabClick(View view) {
        if (!thirdTab.isSelected()) {
            thirdTab.setSelected(true);
            firstTab.setSelected(false);
            secondTab.setSelected(false);
            fourthTab.setSelected(false);
            if (this.listener != null) this.listener.onTabSelected(2);
        }
    }

    private void onSecondTabClick(View view) {
        if (!secondTab.isSelected()) {
            secondTab.setSelected(true);
            thirdTab.setSelected(false);
            firstTab.setSelected(false);
            fourthTab.setSelected(false);
            if (this.listener != null) this.listener.onTabSelected(1);
        }
    }

    private void onFourthTabClick(View view) {
        if (!fourthTab.isSelected()) {
            fourthTab.setSelected(true);
            thirdTab.setSelected(false);
            firstTab.setSelected(false);
            secondTab.setSelected(false);
            if (this.listener != null) this.listener.onTabSelected(3);
        }
    }

    private void onPromoClick(View view) {
        WebViewActivity.start(getContext(), "", "https://promo.example/zero/index.html");
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setChecked(int position) {
        if (firstTab == null || secondTab == null || fourthTab == null) return;
        if (position == 0) {
            // callOnClick runs the tab's click handler, so the listener fires unless that tab is
            // already selected.
            firstTab.callOnClick();
        } else if (position == 1) {
            secondTab.callOnClick();
        } else if (position == 2) {
            thirdTab.callOnClick();
        } else if (position == 3) {
            fourthTab.callOnClick();
        } else {
            // Out-of-range positions fall back to the first tab and are stored as 0.
            position = 0;
            firstTab.callOnClick();
        }
        this.checkedPosition = position;
    }

    public void setOnCheckListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
