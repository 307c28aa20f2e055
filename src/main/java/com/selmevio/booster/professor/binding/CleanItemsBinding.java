/*
 * Holds final references to the views of a layout that has a toolbar, a checkbox, a constraint
 * layout, five relative layouts and three text views, so callers can reach them without looking
 * them up. The subclass fills every field once from views mapped out of the inflated layout. None
 * of the fields changes after construction.
 */
package com.selmevio.booster.professor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CleanItemsBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox selectAllCheckBox;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout firstItemLayout;
    @NonNull
    public final RelativeLayout secondItemLayout;
    @NonNull
    public final RelativeLayout thirdItemLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView countText;
    /**
     * Several fields take parameters with other names. headerLayout gets fileList, footerLayout
     * gets deleteLayout, and the three item layouts get selectAllLayout, content and view.
     * titleText gets fileItem1, sizeText gets fileItem2 and countText gets countChoose. In
     * CleanItemsBindingImpl this puts file_list in headerLayout and file_item1 in titleText.
     */
    protected CleanItemsBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppBarLayout toolbarContainer, final CheckBox selectAllCheckBox, final ConstraintLayout contentLayout, final RelativeLayout fileList, final RelativeLayout deleteLayout, final RelativeLayout selectAllLayout, final RelativeLayout content, final RelativeLayout view, final Toolbar toolbar, final TextView fileItem4, final TextView selectAllText, final TextView fileItem3, final TextView fileItem1, final TextView deleteSize, final TextView fileItem2, final TextView countChoose) {
        super(bindingComponent, root, localFieldCount);
        this.selectAllCheckBox = selectAllCheckBox;
        this.contentLayout = contentLayout;
        this.headerLayout = fileList;
        this.footerLayout = deleteLayout;
        this.firstItemLayout = selectAllLayout;
        this.secondItemLayout = content;
        this.thirdItemLayout = view;
        this.toolbar = toolbar;
        this.titleText = fileItem1;
        this.sizeText = fileItem2;
        this.countText = countChoose;
    }
}
