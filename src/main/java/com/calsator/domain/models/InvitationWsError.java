/*
 * Holds a two-level grid of errors, returned unchanged by one getter.
 */
package com.calsator.domain.models;

public class InvitationWsError {

    private WsError[][] errors;

    public WsError[][] getErrors() {
        return errors;
    }
}
