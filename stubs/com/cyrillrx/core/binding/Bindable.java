// Stand-in for the com.cyrillrx utility library's Bindable (com.cyrillrx.core.binding.Bindable), which is not served:
// something that shows one piece of data and follows the request that loads it.
package com.cyrillrx.core.binding;

import com.cyrillrx.templates.RequestListener;

public interface Bindable<T> extends RequestListener {
    void bind(T data);
}
