/*
 * Keeps one public view reference, the NestedScrollView, out of the seventeen views its
 * constructor receives. The subclass passes views mapped from the inflated layout, and the field
 * is set once.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DetailScrollBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * In DetailScrollBindingImpl, scrollView is slot 0 of the mapped array, the root layout view,
     * so this field and the root refer to the same view.
     */
    protected DetailScrollBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout minuteLayout, final Barrier barrier, final AppCompatButton cancelButton, final ConstraintLayout scanningLayout, final RelativeLayout countdownLayout, final ImageView scanningIcon, final LottieAnimationView scanningLottie, final LinearLayout clearLayout, final NestedScrollView scrollView, final ConstraintLayout appsList, final RecyclerView appFilesList, final RecyclerView filesList, final TextView clearSize, final AppCompatTextView clearCount, final AppCompatTextView clearText, final TextView filesSize, final TextView filesText) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
    }
}
