package com.calsator.android.data.ws.model;

/**
 * Wraps a two-dimensional array of WsError values, which its only getter returns as is.
 */
public class InvitationWsError {

    private WsError[][] errors;

    public WsError[][] getErrors() {
        return errors;
    }

}
