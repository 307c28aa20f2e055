/*
 * Standalone screen for one saved clipboard entry, launched through start with the bean in an
 * intent extra. onCreate inflates the layout, reads the bean back, sets up the toolbar and then
 * puts a ClipboardContentFragment built from that bean into the content frame. As the
 * ClipboardActionListener host, it swaps that frame for a progress fragment when the fragment
 * reports the selected id. When asked to show content, it swaps the frame for a transition
 * fragment instead.
 */
package com.selmevio.booster.professor.clipboard.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.base.BaseTransitionActivity;
import com.selmevio.booster.professor.bean.ClipboardContentBean;
import com.selmevio.booster.professor.binding.AbstractToolbarSubPageBinding;
import com.selmevio.booster.professor.clipboard.ClipboardActionListener;
import com.selmevio.booster.professor.clipboard.progress.ClipboardProgressFragment;
import com.selmevio.booster.professor.transition.GeneralTransitionFragment;

import java.util.ArrayList;

public class ClipboardManagerContentActivity extends BaseTransitionActivity implements ClipboardActionListener {
    public static final String TAG = ClipboardManagerContentActivity.class.getSimpleName();

    private AbstractToolbarSubPageBinding binding;

    private ClipboardContentBean contentBean;

    private ClipboardContentFragment contentFragment;

    private void showContentFragment() {
        // Created lazily and at most once per activity instance; it captures contentBean as it is
        // at that moment.
        if (contentFragment == null) {
            contentFragment = ClipboardContentFragment.newInstance(contentBean);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skips adding when a fragment with this tag was already restored after recreation, so no
        // second copy is stacked.
        if (!contentFragment.isAdded() &&
                fragmentManager.findFragmentByTag(ClipboardContentFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, contentFragment, ClipboardContentFragment.TAG)
                    .commit();
        }
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.clipboard_activity_content_title);
        // Remove elevation affect for toolbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    protected String getPageId() {
        return TAG;
    }

    @Override
    protected String getPageName() {
        return "ClipboardManagerContentPage";
    }

    public static void start(Context context, ClipboardContentBean contentBean) {
        Intent starter = new Intent(context, ClipboardManagerContentActivity.class);
        // Stored as a Serializable extra and read back under the same key in onCreate.
        starter.putExtra("com.bat.clean.extra_clipboard_content", contentBean);
        // FLAG_ACTIVITY_NEW_TASK is required when the given context is not an activity, such as
        // the application context or a service.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.clipboard_manager_content_activity);
        if (getIntent() != null) {
            // contentBean stays null when the extra is missing, and that null is passed on to the
            // fragment.
            contentBean = (ClipboardContentBean) getIntent().getSerializableExtra("com.bat.clean.extra_clipboard_content");
        }
        // The bean must be read before showContentFragment, which builds the fragment from it.
        setupToolbar();
        showContentFragment();
    }

    @Override
    public void showClipboardContent() {
        // Leaves the content screen for a transition fragment and tolerates a transaction issued
        // after state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, GeneralTransitionFragment.newInstance(TAG))
                .commitAllowingStateLoss();
    }

    @Override
    public void onItemsSelected(ArrayList<Integer> selectedIds) {
        // Replaces the content fragment with a progress fragment for the selected ids.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, ClipboardProgressFragment.newInstance(selectedIds))
                .commitAllowingStateLoss();
    }
}
