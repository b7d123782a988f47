/*
 * Shows a team found by its join code: logo, name, up to two coach names and a "+N" count for the
 * rest. A join button tracks the tap and asks the JoinTeamListener to start joining. The details
 * may arrive before or after the view exists: onCreateView draws them if already set, and
 * setTeamDetails draws them at once while the fragment is visible.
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
import com.calsator.android.utils.ImagesKt;
import com.calsator.android.ws.model.PublicTeamDetails;

public class JoinTeamInformationFragment extends Fragment {
    
    private PublicTeamDetails teamDetails;
    private JoinTeamListener joinTeamListener;
    
    private ImageView ivLogo;
    private TextView tvTeamName;
    private TextView tvCoaches;
    private TextView tvMoreCoaches;

    public JoinTeamInformationFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_team_informations, container, false);

        ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        tvTeamName = (TextView) view.findViewById(R.id.tv_team_name);
        tvCoaches = (TextView) view.findViewById(R.id.tv_coaches);
        tvMoreCoaches = (TextView) view.findViewById(R.id.tv_more_coaches);

        ((Button) view.findViewById(R.id.btn_join)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingTrackingHelper.trackButton("validate_team_found_via_token", 1);
                // Passes the team's old flag and false for the second argument; the listener and
                // the details must both be set before the tap.
                joinTeamListener.launchJoinTeam(teamDetails.isOld(), false);
            }
        });

        if (teamDetails != null) {
            displayInformation();
        }

        return view;
    }

    public void setTeamDetails(PublicTeamDetails teamDetails) {
        this.teamDetails = teamDetails;
        // While the fragment is not visible, the details are only stored and are drawn later by
        // onCreateView.
        if (isVisible()) {
            displayInformation();
        }
    }

    public void setJoinTeamListener(JoinTeamListener joinTeamListener) {
        this.joinTeamListener = joinTeamListener;
    }

    private void displayInformation() {
        ImagesKt.displayCircleImageFromURI(ivLogo, teamDetails.getLogo().getSize168x168());
        tvTeamName.setText(teamDetails.getName());
        // Both coach views are reset first, so a later call with fewer coaches, or none, leaves no
        // stale text.
        tvCoaches.setText("");
        tvMoreCoaches.setVisibility(View.GONE);
        if (teamDetails.getCoachesNames() == null) {
            return;
        }
        String[] coaches = teamDetails.getCoachesNames();
        // An empty coach list leaves both coach views cleared.
        if (coaches.length > 0) {
            // The label is followed by at most two names. For example, five coaches show the first
            // two and "+3".
            String coachesName = getString(R.string.label_coaches) + coaches[0];
            if (coaches.length > 1) {
                coachesName += ", " + coaches[1];
            }
            tvCoaches.setText(coachesName);
            if (coaches.length > 2) {
                // The count is padded with two spaces on each side.
                String moreCoaches = "  +"+(coaches.length - 2) + "  ";
                tvMoreCoaches.setText(moreCoaches);
                tvMoreCoaches.setVisibility(View.VISIBLE);
            } else {
                tvMoreCoaches.setVisibility(View.GONE);
            }
        }
    }
}
