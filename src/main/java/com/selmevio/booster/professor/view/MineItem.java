/*
 * Settings-style row that inflates its own layout of icon, title and bottom divider into itself.
 * It fills them from the MineItem styleable attributes given in XML.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmevio.booster.professor.R;

public class MineItem extends androidx.constraintlayout.widget.ConstraintLayout {


    public MineItem(Context context) {
        this(context, null);
    }

    public MineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.custom_mine_item, this);

        setBackgroundResource(R.color.white_color);

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, com.selmevio.booster.professor.R.styleable.MineItem);
            TextView title = findViewById(R.id.title);
            ImageView imageView = findViewById(R.id.icon);
            View bottomLineView = findViewById(R.id.bottom_line);

            // styleable indices: 0 show bottom line, 1 icon, 2 title
            imageView.setImageResource(typedArray.getResourceId(1, -1));
            title.setText(typedArray.getText(2));
            // The divider is shown unless the attribute is explicitly set to false.
            bottomLineView.setVisibility(typedArray.getBoolean(0, true) ? VISIBLE : GONE);
        } finally {
            // The typed array is recycled in finally, so it is released even if a lookup above
            // throws.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
}
