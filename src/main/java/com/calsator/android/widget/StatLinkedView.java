/*
 * Contract for views bound to one OpponentStat and a pair of Opponent objects.
 */
package com.calsator.android.widget;

import com.calsator.android.data.ws.model.Opponent;
import com.calsator.android.data.ws.model.OpponentStat;

public interface StatLinkedView {

    void bind(OpponentStat stat);

    void bindOpponents(Opponent opponentA, Opponent opponentB);
}
