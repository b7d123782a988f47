/*
 * Wraps a row inflated from item_simple_text. The constructor finds its tv_text view once, and
 * bind() only replaces the shown text.
 */
package com.calsator.android.core.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsator.android.R;

public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public SimpleTextViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false));

        textView = itemView.findViewById(R.id.tv_text);
    }

    public void bind(String text) {
        textView.setText(text);
    }
}
