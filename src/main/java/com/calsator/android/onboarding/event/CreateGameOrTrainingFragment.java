/*
 * Offers a choice between creating a game, creating a training, or skipping, and reports that
 * choice to the onboarding host through onFragmentResult, using the class's simple name as the
 * tag. Each path first tracks the tap, then sends a bundle: "event" is true for a game and false
 * for a training, while "skip" is true when the step is skipped. The listener must be set before
 * any of these views is tapped.
 */
package com.calsator.android.onboarding.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.onboarding.OnFragmentResult;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;

/**
 * Onboarding - Create game or training choice.
 */
public class CreateGameOrTrainingFragment extends Fragment {

    public static final String TAG = "CreateGameOrTrainingFragment";

    private OnFragmentResult onFragmentResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_game_or_training, container, false);

        ((Button) view.findViewById(R.id.btn_create_game)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(true);
            }
        });

        ((Button) view.findViewById(R.id.btn_create_training)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(false);
            }
        });

        ((TextView) view.findViewById(R.id.tv_skip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingTrackingHelper.trackSkip("choose_event_type");

                final Bundle bundle = new Bundle();
                bundle.putBoolean("skip", true);
                // The tag is the runtime simple class name, which for this class matches TAG.
                onFragmentResult.fragmentFinished(CreateGameOrTrainingFragment.this.getClass().getSimpleName(), bundle);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TrackingHelper.trackPageView(getContext(), Page.ONBOARDING_CREATE_EVENT_CHOOSE_TYPE);
    }

    /**
     * True means a game and false means a training; the flag is stored under the "event" key.
     */
    private void handleClick(boolean isEvent) {
        OnboardingTrackingHelper.trackButton(isEvent ? "new_event_choice_match" : "new_event_choice_training", 1);

        Bundle bundle = new Bundle();
        bundle.putBoolean("event", isEvent);
        onFragmentResult.fragmentFinished(getClass().getSimpleName(), bundle);
    }

    public void setOnFragmentResult(OnFragmentResult onFragmentResult) {
        this.onFragmentResult = onFragmentResult;
    }
}
