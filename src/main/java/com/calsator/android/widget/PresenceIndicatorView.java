/*
 * Shows a FlatEvent's attendance answer and opens an RSVP dialog when tapped. bind either hides
 * the whole view, when the event cannot be answered, or shows it with one of three status labels
 * visible and a matching action text. The click listener it sets carries the bound event into
 * openRsvpDialog, which serializes it into the dialog's arguments. Every constructor runs init, so
 * the four TextView fields are set before any bind call.
 */
package com.calsator.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrillrx.core.binding.Bindable;
import com.cyrillrx.logger.Logger;
import com.cyrillrx.serialization.Serializer;
import com.calsator.android.R;
import com.calsator.android.core.dialog.RsvpDialog;
import com.calsator.android.data.UserCache;
import com.calsator.android.model.ContentHelper;
import com.calsator.android.model.FlatEvent;

public class PresenceIndicatorView extends LinearLayout implements Bindable<FlatEvent> {

    private static final String TAG = PresenceIndicatorView.class.getSimpleName();

    private TextView tvPresent;
    private TextView tvAbsent;
    private TextView tvNoAnswer;
    private TextView tvAction;

    public PresenceIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public PresenceIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PresenceIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Private, so it is reachable only from this class; the four-argument super constructor exists
     * from Lollipop on, hence the TargetApi mark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private PresenceIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Inflating with this as the root attaches the layout to this LinearLayout and returns it,
        // so the lookups below search this view's own children.
        View view = inflate(context, R.layout.view_presence, this);

        tvPresent = (TextView) view.findViewById(R.id.tv_present);
        tvAbsent = (TextView) view.findViewById(R.id.tv_absent);
        tvNoAnswer = (TextView) view.findViewById(R.id.tv_no_answer);
        tvAction = (TextView) view.findViewById(R.id.tv_action);
    }

    @Override
    public void bind(final FlatEvent event) {

        // Past events, events whose attendance cannot change, and events ContentHelper reports as
        // not selected get no indicator; the listener is also cleared so a view rebound from an
        // answerable event to one of these no longer opens a dialog.
        if (event.isPast() || !event.canUpdateAttendance() || ContentHelper.INSTANCE.isNotSelected(event)) {
            setOnClickListener(null);
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures while opening, such as the cast of the context to AppCompatActivity,
                // are only logged, so a tap can end with nothing shown.
                try {
                    openRsvpDialog(event);
                } catch (Exception ex) {
                    Logger.info(TAG, "Error while opening Rsvp dialog", ex);
                }
            }
        });

        // Exactly one of the three status labels is made visible; present is checked before
        // absent, so an event reporting both shows as present.
        if (event.isPresent()) {
            tvPresent.setVisibility(View.VISIBLE);
            tvAbsent.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.GONE);

            tvAction.setText(R.string.indicator_present_action);

        } else if (event.isAbsent()) {
            tvPresent.setVisibility(View.GONE);
            tvAbsent.setVisibility(View.VISIBLE);
            tvNoAnswer.setVisibility(View.GONE);

            tvAction.setText(R.string.indicator_absent_action);

        } else {
            tvPresent.setVisibility(View.GONE);
            tvAbsent.setVisibility(View.GONE);
            tvNoAnswer.setVisibility(View.VISIBLE);

            // A waiting-list event without an answer keeps the no-answer label but with
            // waiting-list text, and is offered the same action text as a present one.
            if (event.isWaitingList()) {
                tvNoAnswer.setText(R.string.indicator_waiting_list);
                tvAction.setText(R.string.indicator_present_action);
            } else {
                tvNoAnswer.setText(R.string.indicator_no_answer);
                tvAction.setText(R.string.indicator_no_answer_action);
            }
        }
    }

    private void openRsvpDialog(FlatEvent event) {
        // Throws ClassCastException when the view's context is not an AppCompatActivity; the click
        // handler in bind catches it.
        FragmentManager fm = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removing any fragment already tagged dialog in the same transaction keeps a second RSVP
        // dialog from stacking on the first, and the back-stack entry lets Back undo the whole
        // transaction.
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        RsvpDialog fragment = new RsvpDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("team_id", UserCache.getTeamId());
        // The dialog receives the event as a serialized string plus the cached team id, not the
        // object itself.
        bundle.putString("event", Serializer.serialize(event));
        fragment.setArguments(bundle);

        // DialogFragment.show commits the transaction built above, under the same tag the lookup
        // searches for.
        fragment.show(ft, "dialog");
    }

    /**
     * Bindable loading callbacks have no effect on this view.
     */
    @Override
    public void onStartLoading() {

    }

    @Override
    public void onStopLoading() {

    }

    @Override
    public void onRequestFailure() {

    }
}
