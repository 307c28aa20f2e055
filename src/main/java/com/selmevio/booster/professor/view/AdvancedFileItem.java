/*
 * Labelled row that inflates view_advanced_file_item into itself and fills its icon and title from
 * the AdvancedFileItem XML attributes. Every constructor chains to the three-argument one, which
 * calls initView once after the superclass is built.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selmevio.booster.professor.R;

public class AdvancedFileItem extends ConstraintLayout {
    public AdvancedFileItem(Context context) {
        // With no AttributeSet the styled lookup finds no values, so the icon and title get the
        // fallback values read in initView.
        this(context, null);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_advanced_file_item, this);
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attributeSet,
                    com.selmevio.booster.professor.R.styleable.AdvancedFileItem);
            ImageView imageView = findViewById(R.id.icon);
            TextView textView = findViewById(R.id.title);
            // Index 0 is read as the icon resource and 1 as the title, so both depend on the
            // attribute order inside the AdvancedFileItem styleable.
            int iconId = typedArray.getResourceId(0, -1);
            CharSequence title = typedArray.getText(1);
            imageView.setImageResource(iconId);
            textView.setText(title);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public AdvancedFileItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedFileItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
