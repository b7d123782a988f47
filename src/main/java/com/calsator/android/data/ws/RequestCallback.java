/*
 * Two argument-free hooks, onSuccess and onFailure, for reporting a request's outcome.
 */
package com.calsator.android.data.ws;

public interface RequestCallback {

    void onSuccess();

    void onFailure();
}
