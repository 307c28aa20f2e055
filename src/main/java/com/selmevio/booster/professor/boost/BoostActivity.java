/*
 * Hosts the boost screen, where one container shows the loading page first and later the result
 * page or the transition page. onCreate inflates the layout and sets up the toolbar before it asks
 * for permission. That order means the container and action bar already exist when
 * onPermissionGranted runs preparePage, prepareTransition and showLoadingFragment. The loading
 * fragment switches pages through the BoostNavigator methods, and each switch replaces whatever
 * sits in R.id.container. The ad and page hooks give the base activity fixed names, this class's
 * id and an ad width.
 */
package com.selmevio.booster.professor.boost;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseUsagePermissionActivity;
import com.selmevio.booster.professor.binding.AppBarToolbarBinding2;
import com.selmevio.booster.professor.boost.loading.BoostLoadingFragment;
import com.selmevio.booster.professor.boost.result.BoostResultFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;
import com.selmevio.booster.professor.util.AppUtils;

/**
 * 加速
 */
public class BoostActivity extends BaseUsagePermissionActivity implements BoostNavigator {

    public static final String TAG5 = BoostActivity.class.getSimpleName();

    /**
     * Created once when the activity is constructed and reused, so showLoadingFragment can check
     * whether this exact instance is already added.
     */
    private BoostLoadingFragment loadingFragment = BoostLoadingFragment.newInstance();

    private AppBarToolbarBinding2 binding;

    private void showLoadingFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Checking both the instance and the tag keeps a repeated grant, or a fragment already
        // registered under the same tag, from adding a second loading page.
        if (!loadingFragment.isAdded() && fm.findFragmentByTag(BoostLoadingFragment.TAG) == null) {
            // commitAllowingStateLoss lets the swap happen even after the activity's state is
            // saved, at the cost of the change not being kept in that saved state.
            fm.beginTransaction().replace(R.id.container, loadingFragment, BoostLoadingFragment.TAG)
                .commitAllowingStateLoss();
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.title_boost);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public static void start(Context context, String from) {
        Intent starter = new Intent(context, BoostActivity.class);
        // The caller's origin travels as a string extra under this key; this class does not read
        // it back.
        starter.putExtra("com.bat.clean.from", from);
        context.startActivity(starter);
    }

    @Override
    protected int getAdWidth() {
        // Ad width in dp is the screen width less 30; for example, a 360 dp wide screen gives 330.
        return AppUtils.getScreenWidthDp() - 30;
    }

    @Override
    protected String getPageName() {
        return "BoostPage";
    }

    @Override
    protected String getAdPlacement() {
        return "boost";
    }

    @Override
    protected String getPageId() {
        return TAG5;
    }

    @Override
    public void onPermissionGranted() {
        preparePage();
        prepareTransition();
        showLoadingFragment();
    }

    @Override
    public void showRecommendPage() {
        FragmentManager fm = getSupportFragmentManager();
        // Replaces the loading page with the transition fragment and hands it this activity's page
        // id.
        fm.beginTransaction()
            .replace(R.id.container, GeneralTransitionFragment.newInstance(TAG5))
            .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.boost_activity);
        setupToolbar();
        // Nothing is shown until usage permission is granted. onPermissionGranted then builds the
        // page. At M or below the scan lists processes, so it needs no usage permission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            requestUsagePermission(R.string.title_boost);
        } else {
            onPermissionGranted();
        }
    }

    @Override
    public void showBoostResult() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
            .replace(R.id.container, BoostResultFragment.newInstance())
            .commitAllowingStateLoss();
    }

}
