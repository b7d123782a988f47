/*
 * Wraps a header row inflated from a layout the caller chooses; bind() only sets its title text.
 */
package com.calsator.android.core.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsator.android.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvTitle;

    public HeaderViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

        // Any layout passed in must contain a tv_title view, or bind() fails on a null view.
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    public void bind(String title) {
        tvTitle.setText(title);
    }
}
