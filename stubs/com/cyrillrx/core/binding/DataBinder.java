// Stand-in for the com.cyrillrx utility library's DataBinder (com.cyrillrx.core.binding.DataBinder), which is not served:
// keeps a list of Bindables and binds each one with the data it is given.
package com.cyrillrx.core.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataBinder<T> {
    private final List<Bindable<T>> bindables = new ArrayList<>();

    @SafeVarargs
    public DataBinder(Bindable<T>... bindables) {
        addBindables(bindables);
    }

    @SafeVarargs
    public final void addBindables(Bindable<T>... bindables) {
        this.bindables.addAll(Arrays.asList(bindables));
    }

    public void setData(T data) {
        for (Bindable<T> bindable : bindables) {
            bindable.bind(data);
        }
    }
}
