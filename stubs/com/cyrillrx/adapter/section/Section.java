// Stand-in for the com.cyrillrx utility library's list section (com.cyrillrx.adapter.section.Section), which is not served:
// a title and its items.
package com.cyrillrx.adapter.section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Section<T> {
    private String title;
    private final List<T> items = new ArrayList<>();

    public Section(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public List<T> getItems() { return items; }

    public void add(T item) { items.add(item); }

    public void addAll(T[] items) { Collections.addAll(this.items, items); }
}
