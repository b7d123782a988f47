// Stand-in for the com.cyrillrx utility library's list row (com.cyrillrx.adapter.wrapper.ItemWrapper), which is not served:
// a row of a list with its item type (0 data, 1 header), its section header and its data (the position argument is not kept).
package com.cyrillrx.adapter.wrapper;

public class ItemWrapper<T> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 1;

    private int itemType;
    private final String header;
    private T data;

    public ItemWrapper(int itemType, String header, T data, int position) {
        this.itemType = itemType;
        this.header = header;
        this.data = data;
    }

    public ItemWrapper(int itemType) { this(itemType, null, null, -1); }

    public ItemWrapper(T data) { this(TYPE_DATA, null, data, -1); }

    /** A header row. */
    public ItemWrapper(String header) { this(TYPE_HEADER, header, null, -1); }

    public ItemWrapper(String header, T data) { this(TYPE_DATA, header, data, -1); }

    public int getItemType() { return itemType; }

    public ItemWrapper<T> setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public boolean isHeader() { return itemType == TYPE_HEADER; }

    public String getHeader() { return header; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public boolean hasData() { return data != null; }
}
