/*
 * Collects opponent statistics into two maps keyed by stat slug, one for left-side values and one
 * for right-side values. Every add goes through the private add, which writes the slug into both
 * maps, so they share one key set and a repeated slug overwrites both earlier values.
 */
package com.calsator.android.ws.request;

import com.calsator.android.ws.model.OpponentStat;

import java.util.HashMap;
import java.util.Map;

public class OpponentStatRequest {

    private final Map<String, String> left;
    private final Map<String, String> right;

    public OpponentStatRequest() {
        left = new HashMap<>();
        right = new HashMap<>();
    }

    private void add(String slug, String left, String right) {
        this.left.put(slug, left);
        this.right.put(slug, right);
    }

    public void add(OpponentStat opponentStat) {
        add(opponentStat.getSlug(), opponentStat.getLeftValue(), opponentStat.getRightValue());
    }

    public void add(OpponentStat[] opponentStats) {
        for (OpponentStat opponentStat : opponentStats) {
            add(opponentStat);
        }
    }

}
