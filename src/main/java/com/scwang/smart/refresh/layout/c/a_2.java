/*
 * When the root view is a CoordinatorLayout, this calls kernel.d().a(false) and registers an
 * offset callback on each direct AppBarLayout child. Each callback passes the listener two flags:
 * whether the bar is fully expanded and whether it is fully collapsed. Other roots are ignored,
 * and any Throwable is printed and swallowed.
 */
package com.scwang.smart.refresh.layout.c;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.a.e_2;

public class a_2 {
    public static void a(View root, final e_2 kernel, final com.scwang.smart.refresh.layout.b.a_2 listener) {
        try {
            if (root instanceof CoordinatorLayout) {
                kernel.d().a(false);
                ViewGroup vg = (ViewGroup) root;

                int N = vg.getChildCount() - 1;
                for (int i = N; i >= 0; i--) {
                    View child = vg.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;

                        appBarLayout.d(new AppBarLayout.e_2() {
                            @Override
                            public void c(AppBarLayout appBarLayout, int verticalOffset) {
                                // Example: with a total scroll range of 300, offset 0 gives only
                                // atTop, -300 gives only atBottom, and -120 gives neither.
                                boolean atTop = verticalOffset >= 0;
                                boolean atBottom = verticalOffset + appBarLayout.getTotalScrollRange() <= 0;

                                listener.i(atTop, atBottom);
                            }
                        });
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
