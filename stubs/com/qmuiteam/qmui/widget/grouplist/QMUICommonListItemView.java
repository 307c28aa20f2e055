// Stand-in for QMUI's QMUICommonListItemView (com.qmuiteam:qmui), which no registry serves. A plain
// row: title on the left, detail text and an accessory area on the right; only the members the
// app calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private final TextView textView;
    private final TextView detailTextView;
    private final FrameLayout accessoryView;
    private int accessoryType = ACCESSORY_TYPE_NONE;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (56 * density));
        setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        detailTextView = new TextView(context);
        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(detailTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        accessoryView = new FrameLayout(context);
        accessoryView.setVisibility(GONE);
        addView(accessoryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detailTextView.setText(text);
    }

    /** Clears the accessory area; with ACCESSORY_TYPE_CUSTOM it then shows added custom views. */
    public void setAccessoryType(int type) {
        // Any type other than ACCESSORY_TYPE_CUSTOM only hides the accessory area in this stub;
        // QMUI's view also shows a chevron or a switch for its other accessory types.
        accessoryType = type;
        accessoryView.removeAllViews();
        accessoryView.setVisibility(type == ACCESSORY_TYPE_CUSTOM ? VISIBLE : GONE);
    }

    public void addAccessoryCustomView(View view) {
        if (accessoryType == ACCESSORY_TYPE_CUSTOM) {
            accessoryView.addView(view);
        }
    }
}
