package com.calsator.android.data.ws.request;

import com.calsator.android.data.ws.model.OpponentStat;

import java.util.HashMap;
import java.util.Map;

/**
 * We do need two different values to set the opponent stat (i.e. one for left and one for right).<br/>
 * To help manage such a Stat we'll use this class.
 */
public class OpponentStatRequest {

    private final Map<String, String> left = new HashMap<>();
    private final Map<String, String> right = new HashMap<>();

    /**
     * Both maps always hold the same slugs; adding a slug again replaces its earlier left and
     * right values.
     */
    private void add(final String slug, final String leftValue, final String rightValue) {
        left.put(slug, leftValue);
        right.put(slug, rightValue);
    }

    public void add(final OpponentStat stat) {
        add(stat.getSlug(), stat.getLeftValue(), stat.getRightValue());
    }

    public void add(final OpponentStat[] stats) {
        // A null array throws NullPointerException; an empty one adds nothing.
        for (OpponentStat stat : stats) {
            add(stat);
        }
    }

}
