// Stand-in for the com.cyrillrx utility library's request listener (com.cyrillrx.templates.RequestListener), which is not served.
package com.cyrillrx.templates;

public interface RequestListener {
    void onStartLoading();

    void onStopLoading();

    void onRequestFailure();
}
