/*
 * Callback for a long press on an item that carries the given data.
 */
package com.calsator.android.core.adapter.viewholder;

public interface ExtendedDataClickListener<Data> {

    void onDataLongClick(Data data);
}
