/*
 * Serves as a base pager adapter that records its fragments only through weak references, so the
 * list does not keep them alive. registerFragment ignores null and any fragment already recorded.
 */
package com.selmevio.booster.professor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 以弱引用缓存 fragment 的 adapter
 */
public abstract class WeakFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<WeakReference<Fragment>> fragmentRefs = new ArrayList<>();

    protected WeakFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected void registerFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        for (WeakReference<Fragment> ref : fragmentRefs) {
            // Fragments are compared by identity. References whose fragment has been collected are
            // skipped but stay in the list.
            if (ref.get() == fragment) {
                return;
            }
        }
        fragmentRefs.add(new WeakReference<>(fragment));
    }

}
