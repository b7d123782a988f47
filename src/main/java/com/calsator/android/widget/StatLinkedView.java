package com.calsator.android.widget;

import com.calsator.android.ws.model.Opponent;
import com.calsator.android.ws.model.OpponentStat;

/**
 * View that shows one statistic compared between two opponents.
 */
public interface StatLinkedView {

    void bind(OpponentStat stat);

    void bindOpponents(Opponent opponentA, Opponent opponentB);
}
