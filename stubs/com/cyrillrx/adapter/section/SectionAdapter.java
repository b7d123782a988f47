// Stand-in for the com.cyrillrx utility library's sectioned list adapter (com.cyrillrx.adapter.section.SectionAdapter),
// which is not served: a RecyclerView adapter over rows built from Sections (a header row, item type 1, then one data
// row per item); a data row's click goes to the DataClickListener.
package com.cyrillrx.adapter.section;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrillrx.adapter.wrapper.ItemWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SectionAdapter<T, VH extends SectionAdapter.BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    protected final List<ItemWrapper<T>> wrappers = new ArrayList<>();
    protected final DataClickListener<T> clickListener;

    public SectionAdapter(DataClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void populate(Collection<Section<T>> sections) {
        final int positionStart = wrappers.size();
        for (Section<T> section : sections) {
            wrappers.add(new ItemWrapper<T>(section.getTitle()));
            for (T item : section.getItems()) {
                wrappers.add(new ItemWrapper<T>(section.getTitle(), item));
            }
        }
        notifyItemRangeInserted(positionStart, wrappers.size() - positionStart);
    }

    public void clear() {
        wrappers.clear();
        notifyDataSetChanged();
    }

    public ItemWrapper<T> getWrapper(int position) {
        return wrappers.get(position);
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappers.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(wrappers.get(position), clickListener);
    }

    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        protected TextView tvTitle;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(ItemWrapper<T> row, DataClickListener<T> listener) {
            if (row.isHeader()) {
                bindHeader(row.getHeader());
            } else {
                bindData(row.getData(), listener);
            }
        }

        protected void bindHeader(String header) {
            tvTitle.setText(header);
        }

        protected void bindData(T data, DataClickListener<T> listener) {
            if (listener != null) itemView.setOnClickListener(view -> listener.onDataClick(data));
        }
    }
}
