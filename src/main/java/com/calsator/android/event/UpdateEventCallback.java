/*
 * Requests sent to a host: refresh data or stats, toggle loading, switch tabs, or finish.
 */
package com.calsator.android.event;

public interface UpdateEventCallback {
    void requestRefresh();
    void requestStatRefresh();
    void startLoading();
    void stopLoading();
    void requestSwitchToPlayersTab();
    void requestSwitchToLineupsTab();
    void requestSwitchToInfoTab();
    void requestFinish();
}
