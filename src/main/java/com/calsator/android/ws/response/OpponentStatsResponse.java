package com.calsator.android.ws.response;

import com.google.gson.a.c_2;
import com.calsator.android.ws.model.Opponent;
import com.calsator.android.ws.model.OpponentStatBundle;

/**
 * OpponentStatsResponse
 *
 */
public class OpponentStatsResponse {

    /**
     * The two opponents being compared. The per-stat values are in the "results" bundles.
     */
    @c_2(a = "opponent_left")
    private Opponent opponentLeft;
    @c_2(a = "opponent_right")
    private Opponent opponentRight;
    @c_2(a = "results")
    private OpponentStatBundle[] opponents;

    public Opponent getOpponentLeft() {
        return opponentLeft;
    }

    public Opponent getOpponentRight() {
        return opponentRight;
    }

    public OpponentStatBundle[] getOpponents() {
        return opponents;
    }

}
