/*
 * Adds to a group the array of players that belong to it, which a getter returns unchanged.
 */
package com.calsator.android.data.ws.response;

import com.calsator.android.data.ws.model.Group;
import com.calsator.android.data.ws.model.Player;

/**
 * This specifies a group of players
 */
public class PlayerGroup extends Group {

    private Player[] results;

    public Player[] getResults() {
        return results;
    }

}
