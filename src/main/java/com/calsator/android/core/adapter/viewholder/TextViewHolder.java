package com.calsator.android.core.adapter.viewholder;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.core.navigation.NavItem;

/**
 * Title row used both for plain strings and for navigation items.
 */
public class TextViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvTitle;

    public TextViewHolder(ViewGroup parent, int layoutId, Typeface font) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        tvTitle = itemView.findViewById(R.id.tv_title);
        // A null font leaves the typeface defined in the layout.
        if (font != null) {
            tvTitle.setTypeface(font);
        }
    }

    /**
     * Convenience constructor that keeps the layout's own typeface.
     */
    public TextViewHolder(ViewGroup parent, int layoutId) {
        this(parent, layoutId, null);
    }

    public void bind(String title) {
        tvTitle.setText(title);
    }

    public void bind(NavItem drawerItem) {
        tvTitle.setText(drawerItem.getLabel());

        // The icon is replaced when the item has one and cleared when the item has none.
        if (drawerItem.hasIcon()) {
            Resources resources = tvTitle.getResources();
            Drawable icon = resources.getDrawable(drawerItem.getIcon());
            if (icon != null) {
                // SRC_ATOP tints the whole icon dark gray. The drawable is mutated first so the
                // filter does not reach other users of the same resource.
                icon = icon.mutate();
                icon.setColorFilter(resources.getColor(R.color.se_dark_gray), PorterDuff.Mode.SRC_ATOP);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
