package com.calsator.android.ws.model;

public class InvitationWsError {

    /**
     * Errors nested two levels, as sent by the server.
     */
    private WsError[][] errors;

    /**
     * @return A 2D array containing the errors.
     */
    public WsError[][] getErrors() {
        return errors;
    }

}
