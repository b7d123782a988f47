// Stand-in for the com.cyrillrx utility library's click listener (com.cyrillrx.adapter.section.DataClickListener), which is not served.
package com.cyrillrx.adapter.section;

public interface DataClickListener<T> {
    void onDataClick(T data);
}
