/*
 * Presents the onboarding screen that offers three ways to invite people to a team and tracks
 * which path the user takes. The host supplies the team id, invitation link and team name through
 * the setters before the user touches anything, because the touch handlers read those fields at
 * tap time. Manual and contact invites open other activities with request code 5 and come back
 * through onActivityResult, which shows a fading pop-up summary. Sharing builds a text and opens a
 * share sheet directly. Either finished path sets actionDone and relabels the skip button, so
 * leaving the screen is no longer tracked as a skip.
 */
package com.calsator.android.onboarding.invite;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsator.android.R;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.widget.PopUpView;

public class InviteMembersFragment extends Fragment {
    public static final String TAG = "InviteMembersFragment";

    /**
     * Set once an invite path finishes; the skip button reads it to decide whether to report a
     * skip before ending onboarding.
     */
    private boolean actionDone;
    private int teamId;
    private String invitationLink, teamName;

    private TextView tvSkip;
    private PopUpView popUpView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite_members, container, false);
        final Context context = getContext();

        tvSkip = rootView.findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a user who never finished any invite path is counted as skipping; the end
                // event and the navigation home happen either way.
                if (!actionDone) {
                    OnboardingTrackingHelper.trackSkip("invite_members");
                }
                OnboardingTrackingHelper.trackEnd();
                NavigationUtils.startHomeActivity(context, true);
            }
        });

        final EditText etInviteManually = rootView.findViewById(R.id.et_invite_manually);
        // Returning true consumes every touch event, so the field never takes focus or shows a
        // keyboard and works only as a button; the activity starts on ACTION_UP, so one tap opens
        // it once.
        etInviteManually.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    final Intent intent = new Intent(getActivity(), ManualInviteActivity.class);
                    intent.putExtra("team_id", teamId);
                    intent.putExtra("is_onboarding", true);
                    // This screen and the contacts screen both use request code 5, so their
                    // results share the single handler in onActivityResult.
                    startActivityForResult(intent, 5);
                }
                return true;
            }
        });

        final EditText etInviteViaContact = rootView.findViewById(R.id.et_contact);
        etInviteViaContact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    final Intent intent = new Intent(getActivity(), InviteContactsActivity.class);
                    intent.putExtra("team_id", teamId);
                    intent.putExtra("is_onboarding", true);
                    startActivityForResult(intent, 5);
                }
                return true;
            }
        });

        final EditText etInviteViaSharing = rootView.findViewById(R.id.et_send);
        etInviteViaSharing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    // The two string resources wrap the team name, and the link follows after a
                    // space.
                    String shareText = getString(R.string.onboarding_sharing_text_1) + teamName + getString(R.string.onboarding_sharing_text_2) + " " + invitationLink;
                    NavigationUtils.startShareIntent(context, shareText);
                    // Sharing counts as a finished action as soon as the share sheet is launched.
                    tvSkip.setText(R.string.action_end_invitation);
                    actionDone = true;
                    TrackingHelper.trackPageView(context, Page.ONBOARDING_INVITE_MEMBERS_INVITE_VIA_SHARING_LINK);
                }
                return true;
            }
        });

        popUpView = rootView.findViewById(R.id.pop_up_view);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TrackingHelper.trackPageView(getContext(), Page.ONBOARDING_INVITE_MEMBERS_CHOOSE_METHOD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored; only request code 5 with RESULT_OK reaches
        // the summary pop-up.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    handleInviteContactResult(data);
                    break;
            }
        }
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setInvitationLinkAndTeamName(String link, String name) {
        this.invitationLink = link;
        this.teamName = name;
    }

    /**
     * Builds the summary from two counts in the result extras, each defaulting to 0. With 3 added
     * and 0 invited, it appends the no-invitation plural, chosen by the added count, with no
     * space. With 3 and 3, it appends the full-invitation plural after a space. With 3 and 2, it
     * formats the partial string with "2/3".
     */
    private void handleInviteContactResult(Intent data) {
        int addedContactsCount = data.getIntExtra("added_contacts_count", 0);
        int invitedContactsCount = data.getIntExtra("invited_contacts_count", 0);
        Resources resources = getResources();
        String messageText = resources.getQuantityString(R.plurals.contacts_added, addedContactsCount, addedContactsCount);
        if (invitedContactsCount == 0) {
            messageText += resources.getQuantityString(R.plurals.label_invite_no_invitation, addedContactsCount);
        } else if (invitedContactsCount == addedContactsCount) {
            messageText += " " + resources.getQuantityString(R.plurals.label_invite_full_invitation, invitedContactsCount);
        } else {
            messageText += resources.getString(R.string.label_invite_partial_invitation, invitedContactsCount + "/" + addedContactsCount);
        }

        popUpView.setText(messageText);
        showPopUpView();

        tvSkip.setText(R.string.action_end_invitation);
        actionDone = true;
    }

    /**
     * Starts fully transparent but visible, fades in over 300 ms after a 500 ms delay, then chains
     * into hidePopUpView when that fade ends.
     */
    private void showPopUpView() {
        popUpView.setAlpha(0f);
        popUpView.setVisibility(View.VISIBLE);
        popUpView.animate().alpha(1f).setStartDelay(500).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hidePopUpView();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void hidePopUpView() {
        // view.animate() returns the same animator for the view, so this listener replaces the
        // fade-in one and the 5000 ms delay replaces the 500 ms one; the pop-up stays fully
        // visible for about 5 s and is gone roughly 6.1 s after showing began.
        popUpView.animate().setStartDelay(5000).alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Setting GONE after the fade keeps the invisible pop-up from taking layout space
                // or receiving touches.
                popUpView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
