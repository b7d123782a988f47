/*
 * A LabelTextView with its own layout whose value view is revealed once a value is set.
 */
package com.calsator.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.calsator.android.R;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class SettingView extends LabelTextView {

    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_setting;
    }

    // Only a non-null, non-empty string makes the value visible; null or empty leaves whatever
    // visibility it had, so these overrides never hide it.
    @Override
    public void setText(String value) {
        super.setText(value);
        if (value != null && !value.isEmpty()) {
            tvValue.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setText(int value) {
        super.setText(value);
        // Zero or negative values leave visibility unchanged, as an empty string does.
        if (value > 0) {
            tvValue.setVisibility(VISIBLE);
        }
    }
}
