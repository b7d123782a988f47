/*
 * Holds a head-to-head stats result: the left and right opponents and an array of stat bundles
 * read from "results". It does not extend BaseResponse, so no user message is parsed.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Opponent;
import com.calsator.android.ws.model.OpponentStatBundle;

/**
 * OpponentStatsResponse
 *
 */
public class OpponentStatsResponse {

    @SerializedName("opponent_left")
    private Opponent opponentLeft;
    @SerializedName("opponent_right")
    private Opponent opponentRight;
    @SerializedName("results")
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
