/*
 * Runs a three-step onboarding wizard in one fragment container: create a team, choose and create
 * a first game or training, then invite members. Each step fragment reports back through
 * fragmentFinished with its tag and a result bundle. The activity then swaps in the next fragment,
 * moves the step indicator and sets the toolbar title and up arrow. The team id, invitation link
 * and team name from the team step are kept in fields, saved and restored with the instance state,
 * and passed to the event and invite fragments. After recreation, restoreSteps rewires whichever
 * fragment the fragment manager put back into the container.
 */
package com.calsator.android.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cyrillrx.templates.RequestListener;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.onboarding.event.CreateEventFragment;
import com.calsator.android.onboarding.event.CreateGameOrTrainingFragment;
import com.calsator.android.onboarding.invite.InviteMembersFragment;
import com.calsator.android.onboarding.team.CreateTeamFragment;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.PresencePing;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.widget.wizard.WizardStepIndicator;
import com.calsator.android.ws.response.TeamDataResponse;

import java.util.ArrayList;

public class CreateFirstTeamAndEventActivity extends AppCompatActivity implements RequestListener, OnFragmentResult {

    /**
     * Positions 0, 1 and 2 are indices into the indicator's labels, in the order onCreate adds
     * them. The back handlers treat getCurrentStep() == 0 as the team step.
     */
    private static final Step stepTeam = new Step(0, R.string.step_team);
    private static final Step stepEvent = new Step(1, R.string.step_event);
    private static final Step stepMembers = new Step(2, R.string.step_players);

    private WizardStepIndicator wizardStepIndicator;

    private CreateTeamFragment createTeamFragment;
    private CreateGameOrTrainingFragment createGameOrTrainingFragment;
    private CreateEventFragment createEventFragment;
    private InviteMembersFragment inviteMembersFragment;

    private View loader;
    /**
     * Filled from the team step's result bundle and from saved state. It stays 0 until then, which
     * is both the int field default and getInt's default.
     */
    private int teamId;
    private String invitationLink;
    private String teamName;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_first_team_and_event);

        // Setup the tool bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // actionBar is assigned before restoreSteps runs, because restoring a later step sets its
        // title and up arrow.
        actionBar = NavigationUtils.setupToolbar(this, toolbar, false);
        actionBar.setTitle(R.string.title_create_your_team);


        wizardStepIndicator = (WizardStepIndicator) findViewById(R.id.wizard_step_indicator);
        final ArrayList<String> stepLabels = new ArrayList<>();
        stepLabels.add(getString(stepTeam.labelResId));
        stepLabels.add(getString(stepEvent.labelResId));
        stepLabels.add(getString(stepMembers.labelResId));
        wizardStepIndicator.setStepLabels(stepLabels);

        // Setup default fragment, or reattach the restored step.
        if (savedInstanceState == null) {
            // Fresh start: the wizard always begins on the team step.
            createTeamFragment = new CreateTeamFragment();
            //noinspection ConstantConditions
            createTeamFragment.setFragmentResponseCallBack(this);
            //noinspection ConstantConditions
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createTeamFragment).commit();


            wizardStepIndicator.setCurrentStep(stepTeam.position);
        } else {
            // Recreation: the current step is worked out from the fragment found in the container,
            // not from a saved step number.
            restoreSteps(savedInstanceState);
        }

        // The loader must be looked up before launchTeamDataRequest, because that method calls
        // onStartLoading, which uses loader.
        loader = findViewById(android.R.id.progress);

        // createTeamFragment is set only on a fresh start or when the restored step is the team
        // step. Later steps therefore never refetch team data.
        if (createTeamFragment != null) {
            launchTeamDataRequest();
        }
        PresencePing.ping(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CalsaTorApp.wasInBackground = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("team_id", teamId);
        outState.putString("invitation_link", invitationLink);
        outState.putString("team_name", teamName);
        // is_game is written only once the event form has been created. When the key is absent,
        // restoreSteps reads it as false.
        if (createEventFragment != null) {
            outState.putBoolean("is_game", createEventFragment.isGame());
        }
    }

    private void restoreSteps(Bundle savedInstanceState) {
        teamId = savedInstanceState.getInt("team_id");
        invitationLink = savedInstanceState.getString("invitation_link");
        teamName = savedInstanceState.getString("team_name");

        // The restored fragment is found by its container id. Its callback and its data setters
        // are called again with the restored values.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof CreateTeamFragment) {
            createTeamFragment = (CreateTeamFragment) fragment;
            createTeamFragment.setFragmentResponseCallBack(this);
            wizardStepIndicator.setCurrentStep(stepTeam.position);
        } else if (fragment instanceof CreateGameOrTrainingFragment) {
            createGameOrTrainingFragment = (CreateGameOrTrainingFragment) fragment;
            createGameOrTrainingFragment.setOnFragmentResult(this);
            wizardStepIndicator.setCurrentStep(stepEvent.position);
            actionBar.setTitle(R.string.title_create_first_event);
        } else if (fragment instanceof CreateEventFragment) {
            // getBoolean falls back to false (training) if the key was never saved.
            boolean isGame = savedInstanceState.getBoolean("is_game");
            createEventFragment = (CreateEventFragment) fragment;
            createEventFragment.setTeamId(teamId);
            createEventFragment.setOnFragmentResult(this);
            createEventFragment.setIsGame(isGame);
            wizardStepIndicator.setCurrentStep(stepEvent.position);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(isGame ? R.string.create_a_game : R.string.create_a_training);
        } else if (fragment instanceof InviteMembersFragment) {
            inviteMembersFragment = (InviteMembersFragment) fragment;
            inviteMembersFragment.setTeamId(teamId);
            inviteMembersFragment.setInvitationLinkAndTeamName(invitationLink, teamName);
            wizardStepIndicator.setCurrentStep(stepMembers.position);
            actionBar.setTitle(R.string.title_invite_members);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's home (up) item is handled here. Every other item goes to the default
        // handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        handleUpNavigation();
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    private void handleUpNavigation() {
        // The up arrow is enabled only while the event form is shown, where createEventFragment is
        // set. Any step other than 0 is therefore assumed to be the event form.
        if (wizardStepIndicator.getCurrentStep() == 0) {
            OnboardingTrackingHelper.trackBack("create_team");
            super.onBackPressed();
        } else {
            OnboardingTrackingHelper.trackBack(createEventFragment.isGame() ? "create_match" : "create_training");
            showCreateGameOrTrainingFragment(true);
        }
    }

    private void handleBackNavigation() {
        if (wizardStepIndicator.getCurrentStep() == 0) {
            OnboardingTrackingHelper.trackBack("create_team");
            super.onBackPressed();
        } else {

            // From the event form, back returns to the game-or-training chooser with reverse slide
            // animations instead of leaving the step.
            if (createEventFragment != null && createEventFragment.isAdded()) {
                OnboardingTrackingHelper.trackBack(createEventFragment.isGame() ? "create_match" : "create_training");
                showCreateGameOrTrainingFragment(true);
            } else {
                // The tracking name stays empty if neither the invite nor the chooser fragment is
                // attached.
                String trackingName = "";
                if (inviteMembersFragment != null && inviteMembersFragment.isAdded()) {
                    trackingName = "invite_members";
                    //Invite members
                } else if (createGameOrTrainingFragment != null && createGameOrTrainingFragment.isAdded()) {
                    trackingName = "choose_event_type";
                    //Choose Event type
                }
                OnboardingTrackingHelper.trackBack(trackingName);

                // From the chooser or the invite step, back opens the launcher home screen. This
                // activity is not finished, so the wizard stays on the back stack.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }


        }
    }

    /**
     * API request, to get the composition and data of a team.
     */
    private void launchTeamDataRequest() {

        // The loader stays visible until one of the callbacks below hides it.
        onStartLoading();

        CalsaTorApp.getApi().getTeamsData().enqueue(new Callback<TeamDataResponse>() {

            @Override
            public void onResponse(@NonNull Call<TeamDataResponse> call, @NonNull Response<TeamDataResponse> response) {
                if (response.isSuccessful()) {
                    onStopLoading();
                    // The team fragment receives the response body only on a 2xx status.
                    createTeamFragment.setTeamDataResponse(response.body());
                } else {
                    onRequestFailure();
                }

                // The HTTP status is tracked on both the success and error paths. Below, -1 marks
                // a request that got no response at all.
                OnboardingTrackingHelper.trackApiRequest("get_teams_data", response.code());

            }

            @Override
            public void onFailure(@NonNull Call<TeamDataResponse> call, @NonNull Throwable t) {
                onRequestFailure();
                OnboardingTrackingHelper.trackApiRequest("get_teams_data", -1);
            }
        });


    }


    @Override
    public void onStartLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopLoading() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailure() {
        // A failure just hides the loader, the same as onStopLoading. No error is shown here.
        loader.setVisibility(View.GONE);
    }

    @Override
    public void fragmentFinished(String keyFragment, Bundle bundle) {
        // This transaction carries the forward animations. It is committed only in the chooser and
        // event branches, because the team branch builds its own transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

        // keyFragment is compared against each step fragment's TAG, so it must not be null.
        if (keyFragment.equals(CreateTeamFragment.TAG)) {

            // Open the next step.
            showCreateGameOrTrainingFragment(false);
            // The indicator stays on stepEvent for both the chooser and the event form. Only the
            // invite step moves it further.
            wizardStepIndicator.setCurrentStep(stepEvent.position);
            actionBar.setTitle(R.string.title_create_first_event);

            // Each value is copied only if the bundle has its key, so a missing key keeps the
            // earlier value.
            if (bundle.containsKey("team_id")) {
                teamId = bundle.getInt("team_id");
            }
            if (bundle.containsKey("invitation_link")) {
                invitationLink = bundle.getString("invitation_link");
            }
            if (bundle.containsKey("team_name")) {
                teamName = bundle.getString("team_name");
            }


        } else if (keyFragment.equals(CreateGameOrTrainingFragment.TAG)) {

            // The up arrow turns on for the event form. On the skip path, showInviteMembers turns
            // it off again.
            actionBar.setDisplayHomeAsUpEnabled(true);

            // A "skip" result jumps straight to inviting members without creating an event.
            if (bundle.getBoolean("skip", false)) {
                showInviteMembers(transaction);
            } else {
                // The "event" flag chooses game (true) or training (false), as the title mapping
                // below shows.
                boolean isGame = bundle.getBoolean("event");

                // Open the next step.
                if (createEventFragment == null) {
                    // The event form is created once and reused on later visits. Its teamId is set
                    // only here, so it keeps whatever teamId was held when it was created.
                    createEventFragment = new CreateEventFragment();
                    createEventFragment.setTeamId(teamId);
                    createEventFragment.setOnFragmentResult(this);
                }
                // The game or training choice is reapplied on every visit, because the user may
                // change it after going back.
                createEventFragment.setIsGame(isGame);

                transaction.replace(R.id.fragment_container, createEventFragment);
                transaction.commit();
                actionBar.setTitle(isGame ? R.string.create_a_game : R.string.create_a_training);
            }

        } else if (keyFragment.equals(CreateEventFragment.TAG)) {
            // Finishing the event form moves on to the last step.
            showInviteMembers(transaction);
        }

    }

    private void showCreateGameOrTrainingFragment(boolean isBackNavigation) {
        // The chooser shows no up arrow, so up navigation is only available from the event form.
        actionBar.setDisplayHomeAsUpEnabled(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Back navigation slides in from the left. Forward navigation slides in from the right,
        // matching fragmentFinished.
        if (isBackNavigation) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // The chooser is reused across visits once created. Its result callback is set only at
        // creation or in restoreSteps.
        if (createGameOrTrainingFragment == null) {
            createGameOrTrainingFragment = new CreateGameOrTrainingFragment();
            createGameOrTrainingFragment.setOnFragmentResult(this);
        }

        transaction.replace(R.id.fragment_container, createGameOrTrainingFragment);
        transaction.commit();
    }


    private void showInviteMembers(FragmentTransaction transaction) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        // A new invite fragment is created on every entry, so it always gets the current teamId,
        // link and team name.
        inviteMembersFragment = new InviteMembersFragment();
        inviteMembersFragment.setTeamId(teamId);
        inviteMembersFragment.setInvitationLinkAndTeamName(invitationLink, teamName);
        transaction.replace(R.id.fragment_container, inviteMembersFragment);
        transaction.commit();
        wizardStepIndicator.setCurrentStep(stepMembers.position);
        actionBar.setTitle(R.string.title_invite_members);
    }

    /**
     * Pairs a wizard step's index in the indicator with the string resource used for its label.
     */
    public static class Step {
        public final int position;
        @StringRes
        public final int labelResId;

        public Step(@IntRange(from = 0) int position, @StringRes int labelResId) {
            this.position = position;
            this.labelResId = labelResId;
        }
    }
}
