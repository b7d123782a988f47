/*
 * Dialog for rating an event on a RatingBar. onViewCreated reads the team id and the serialized
 * event from the arguments and starts in the unrated state; moves the user makes on the bar update
 * the label and userRating. OK posts userRating through the API. On success the returned Rating is
 * tracked and written into the event, and update_event_rating is removed from its stat actions.
 * Broadcasts then send the updated event and ask for a refresh before the dialog closes.
 */
package com.calsator.android.core.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;

import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.broadcast.UpdateEventBroadcast;
import com.calsator.android.model.ContentHelper;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Rating;

public class RateGameDialog extends DialogFragment implements View.OnClickListener {

    private RatingBar ratingBar;
    private TextView tvRating;

    private int teamId;
    private FlatEvent event;
    /**
     * Holds the last rating the user chose, or -1 when none has been chosen.
     */
    private int userRating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_rate_game, container, false);

        ratingBar = view.findViewById(R.id.rating_bar);
        tvRating = view.findViewById(R.id.tv_rating);

        view.findViewById(R.id.btn_ok).setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("team_id");
            event = com.cyrillrx.serialization.Serializer.deserialize(args.getString("event"), FlatEvent.class);
        }

        // Called with -1 so the label shows the not-rated text before any input.
        updateRating(-1);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only changes made by the user are taken; changes set in code are ignored.
                if (fromUser) {
                    // The cast truncates the float: 3.5 becomes 3, and 0 goes to the not-rated
                    // branch.
                    updateRating((int) rating);
                }
            }
        });
    }

    private void updateRating(int rating) {
        Resources res = getResources();
        // Any value above zero counts as a rating and picks a mood text; zero or below resets
        // userRating to -1.
        if (rating > 0) {

            tvRating.setText(ContentHelper.INSTANCE.getGameMood(getResources(), rating));
            tvRating.setTextColor(res.getColor(R.color.light_orange));
            userRating = rating;

        } else {
            tvRating.setText(R.string.state_not_rated);
            tvRating.setTextColor(res.getColor(R.color.text_alternative));
            userRating = -1;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // userRating is sent as it stands, so tapping OK before choosing sends -1.
                rateGame(view.getContext(), userRating);
                break;
            default:
                break;
        }
    }

    private void rateGame(final Context context, int userRating) {

        // A team id of -1 skips the request.
        if (teamId == -1) {
            return;
        }

        CalsaTorApp.getApi()
                .rateEvent(teamId, event.getId(), userRating)
                .enqueue(new Callback<Rating>() {
                    @Override
                    public void onResponse(retrofit2.Call<Rating> call, Response<Rating> response) {
                        if (response.isSuccessful()) {

                            // The response body gives the stored rating, which is used both for
                            // tracking and to update the local event.
                            final Rating rating = response.body();
                            // Tracking request
                            TrackingHelper.trackGameRating(event, rating.getUserRating());

                            event.updateRating(rating);
                            event.getStatActions().remove("update_event_rating");

                            // The update broadcast carries the locally changed event, and the
                            // refresh request asks for the same event to be reloaded.
                            UpdateEventBroadcast.sendUpdateEvent(context, event);
                            UpdateEventBroadcast.sendRefreshRequest(context, teamId, event.getId());
                            // isAdded() guards dismiss because the reply can come after the
                            // fragment has been removed.
                            if (isAdded()) dismiss();
                        } else {
                            WsErrorHandler.handleError("rateEvent()", response, context);
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Rating> call, Throwable t) {
                        WsErrorHandler.handleRequestFailure("rateEvent()", t);
                    }
                });
    }
}
