/*
 * Shows an invited user the team's logo and name and lets them choose to join as a member or as a
 * parent. The host must call setTeamDetails before the view is created, because onCreateView reads
 * the details straight away. It must also call setJoinTeamListener before a button can be tapped.
 * Each button first sends an onboarding tap event with value 1, then passes the role choice to the
 * listener, always with the second flag set to true. Once the view exists, a page view is tracked
 * for the choose-role screen.
 */
package com.calsator.android.onboarding.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.onboarding.tracking.OnboardingTrackingKey;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.ws.model.PublicTeamDetails;

public class JoinTeamInvitationChoiceFragment extends Fragment {

    /**
     * Held only in this field, with no copy in the arguments or saved state, so it is null after
     * the system recreates the fragment unless the host sets it again.
     */
    private PublicTeamDetails teamDetails;

    private JoinTeamListener joinTeamListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_join_team_invitation_choice, container, false);

        // Loads the 168x168 variant of the team logo into the circular image view; a null
        // teamDetails or logo throws a NullPointerException here.
        ImagesKt.displayCircleImageFromURI(((ImageView) view.findViewById(R.id.iv_logo)), teamDetails.getLogo().getSize168x168());

        ((TextView) view.findViewById(R.id.tv_team_name)).setText(teamDetails.getName());

        // As Member
        ((Button) view.findViewById(R.id.btn_member)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingTrackingHelper.trackButton(OnboardingTrackingKey.BUTTON_JOIN_TEAM_CHOICE_MEMBER, 1);
                // A first argument of true selects the member role; the second, also true, is the
                // joinTeamAfterSignIn flag.
                joinTeamListener.launchJoinTeam(true, true);
            }
        });

        // As Parent
        ((Button) view.findViewById(R.id.btn_parent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingTrackingHelper.trackButton(OnboardingTrackingKey.BUTTON_JOIN_TEAM_CHOICE_PARENT, 1);
                // Same call as the member button except asMember is false, which selects the
                // parent role.
                joinTeamListener.launchJoinTeam(false, true);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared tracking helper also pings presence before logging this page view.
        TrackingHelper.trackPageView(getContext(), Page.ONBOARDING_JOIN_TEAM_CHOOSE_ROLE);
    }

    //region Getters / Setters
    public void setTeamDetails(PublicTeamDetails teamDetails) {
        this.teamDetails = teamDetails;
    }

    public void setJoinTeamListener(JoinTeamListener joinTeamListener) {
        this.joinTeamListener = joinTeamListener;
    }
    //endregion
}
