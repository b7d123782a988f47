/*
 * A Group that also carries its players, read from the JSON "results" array of each group entry.
 */
package com.calsator.android.ws.response;

import com.calsator.android.ws.model.Group;
import com.calsator.android.ws.model.Player;

/**
 * PlayerGroup
 */
public class PlayerGroup extends Group {

    private Player[] results;

    public Player[] getResults() {
        return results;
    }
}
