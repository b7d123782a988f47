/*
 * Shows the login screen and signs the user in by email and password or through Facebook. The
 * email path runs from the sign-in button through field validation to loginRequest. The login
 * response is then handled in onResponse, which saves the access token and loads the user and
 * their teams. When the user data is loaded, onUserDataLoaded registers for push, sets the tracker
 * user and chooses the next screen: home, a team picker, or create-or-join-team. The loading
 * methods swap the form for a progress view and are also passed to FacebookLoginManager together
 * with this fragment's login callbacks.
 */
package com.calsator.android.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.cyrillrx.a.d.a_2;
import com.cyrillrx.logger.Logger;
import com.google.android.gms.common.GoogleApiAvailability;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.data.UserCache;
import com.calsator.android.login.FacebookLoginManager;
import com.calsator.android.notification.FcmUtils;
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.utils.OnTeamChangedCallback;
import com.calsator.android.utils.TeamUtils;
import com.calsator.android.ws.RequestCallback;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.Team;
import com.calsator.android.ws.model.User;
import com.calsator.android.ws.response.LoginResponse;

import java.util.List;

public class LoginFragment extends Fragment implements Callback<LoginResponse>, com.cyrillrx.templates.RequestListener {

    private static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * Request code passed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private TextInputLayout tilEmail;
    private TextInputLayout tilPassword;

    private View btnFacebookSignIn;
    private View btnSignIn;

    private View loaded;
    private View loginForm;

    private FacebookLoginManager facebookLoginManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_login, container, false);
        tilEmail = (TextInputLayout) layout.findViewById(R.id.til_email);
        tilPassword = (TextInputLayout) layout.findViewById(R.id.til_password);

        btnFacebookSignIn = layout.findViewById(R.id.btn_facebook_login);
        btnSignIn = layout.findViewById(R.id.btn_login);

        loginForm = layout.findViewById(R.id.form_login);
        loaded = layout.findViewById(android.R.id.progress);
        // The progress view starts hidden so the form is visible until a request begins.
        loaded.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Classic sign in
        btnSignIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OnboardingTrackingHelper.trackWalkthroughButton("login_email", 1);

                // The loader is shown before validation starts. The validation onFailure below
                // hides it again.
                onStartLoading();

                //Double security ensuring that there isn't spaces at the end nor beginning
                if (tilEmail.getEditText() != null) {
                    // Trimming the email in the field itself means the stripped value is what gets
                    // read and sent.
                    tilEmail.getEditText().setText(tilEmail.getEditText().getText().toString().trim());
                }

                a_2.a(tilEmail.getEditText(), tilPassword.getEditText(),
                        new a_2.a_3() {

                            @Override
                            public void onSuccess(List<String> allString) {
                                // Entries 0 and 1 are used as username and password, in the order
                                // the email and password fields were passed.
                                loginRequest(allString.get(0), allString.get(1));
                            }

                            @Override
                            public void onFailure() {
                                onStopLoading();
                            }
                        });
            }

        });

        // Facebook sign in
        btnFacebookSignIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                facebookLoginManager.startLogin();
                OnboardingTrackingHelper.trackWalkthroughButton("login_facebook", 1);
            }
        });

        // The manager gets this fragment for both constructor arguments. The fragment implements
        // Callback<LoginResponse> and RequestListener, so the shared onResponse, onFailure and
        // loading methods serve the Facebook path too.
        facebookLoginManager = new FacebookLoginManager(this, this);

        facebookLoginManager.setLogin(true);
        TrackingHelper.trackPageView(getContext(), Page.WALKTHROUGH_LOGIN);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult:" + requestCode + ":" + resultCode + ":" + data);

        // Every activity result is forwarded, whatever the request code. facebookLoginManager must
        // exist by then, and it is created in onViewCreated.
        facebookLoginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStartLoading() {
        loginForm.setVisibility(View.INVISIBLE);
        loaded.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopLoading() {
        loginForm.setVisibility(View.VISIBLE);
        loaded.setVisibility(View.GONE);
    }

    @Override
    public void onRequestFailure() {
        onStopLoading();
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     * If it does not, display a dialog that allows users to download the APK from the Google Play Store
     * or enable it in the device's system settings.
     *
     * @param activity a reference on the current activity.
     */
    private boolean checkPlayServices(@NonNull Activity activity) {

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);

        // 0 is ConnectionResult.SUCCESS. Any other code either shows a resolution dialog, if the
        // user can fix the problem, or finishes the activity. Both of those return false.
        if (resultCode != 0) {

            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Logger.info(TAG, "This device is not supported.");
                activity.finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // The response can arrive after the fragment is detached. Returning early avoids using
        // views and getString on a detached fragment.
        if (!isAdded()) {
            return;
        }

        Context context = getActivity();

        if (context == null) {
            onStopLoading();
            return;
        }

        if (!response.isSuccessful()) {
            // The incorrect-password message is passed as the fallback text for a failed login
            // response.
            WsErrorHandler.handleError(TAG, response, getString(R.string.error_incorrect_password), getContext());
            onRequestFailure();
            return;
        }

        UserCache.saveAccessToken(context, response.body());

        UserCache.impersonate(context, 0);

        // Pre-load user data
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onSuccess() {
                if (UserCache.isLoaded()) {
                    onUserDataLoaded(context);
                }
            }

            @Override
            public void onFailure() {
                onRequestFailure();
            }
        };

        UserCache.updateUser(context, callback);
        UserCache.updateTeams(context, callback, true);
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        if (!isAdded()) {
            return;
        }

        WsErrorHandler.handleRequestFailure(TAG, t, getString(R.string.error_incorrect_password));
        onRequestFailure();
    }

    private void loginRequest(String username, String password) {
        closeKeyboard();

        // Sends the app's client id and secret with the grant type "password", the entered
        // credentials, and "android".
        CalsaTorApp.getApi().login(CalsaTorApp.clientId, CalsaTorApp.clientSecret, "password", username, password, "android")
                .enqueue(new Callback<LoginResponse>() {

                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // The shared handler runs first, then tracking. The status code is
                        // tracked, and -1 in onFailure marks a request with no response.
                        LoginFragment.this.onResponse(call, response);
                        OnboardingTrackingHelper.trackWalkthroughApiRequest("login_email", response.code());
                        Answers.getInstance().logLogin(new LoginEvent().putMethod("email").putSuccess(response.isSuccessful()));
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        LoginFragment.this.onFailure(call, t);
                        OnboardingTrackingHelper.trackWalkthroughApiRequest("login_email", -1);
                        Answers.getInstance().logLogin(new LoginEvent().putMethod("email").putSuccess(false));
                    }

                });
    }

    private void onUserDataLoaded(final Context context) {

        FcmUtils.sendRegistrationToServer(context);

        com.cyrillrx.tracker.context.TrackerContext.UserInfo trackerUser = new com.cyrillrx.tracker.context.TrackerContext.UserInfo();
        User user = UserCache.getUser();
        trackerUser.setEmail(user.getEmail());
        // Concatenating with "" turns the numeric user id into a String.
        trackerUser.setId("" + user.getId());
        trackerUser.setName(user.getFullName());
        CalsaTorApp.getTrackerContext().setUser(trackerUser);

        // Open home

        if (UserCache.hasTeam()) {

            Team[] teams = UserCache.getTeams();
            // Exactly one team is selected automatically before going home. A null array or
            // several teams show the picker instead, and home opens only after a team is chosen.
            if (teams != null && teams.length == 1) {
                UserCache.setCurrentTeam(context, teams[0]);
                NavigationUtils.startHomeActivity(context, true);
            } else {
                TeamUtils.INSTANCE.showTeamSwitchDialog(context, new OnTeamChangedCallback() {
                    @Override
                    public void didSelectTeam(Team selectedTeam) {
                        if (context != null) {
                            UserCache.setCurrentTeam(context, selectedTeam);
                            NavigationUtils.startHomeActivity(context, true);
                        }
                    }
                });
            }
        } else {
            // A user with no team is sent to create or join one in a cleared task, and the form is
            // restored behind it.
            NavigationUtils.startClearTaskActivity(context, CreateOrJoinTeamActivity.class);
            // User has no teams
            onStopLoading();
        }
    }

    private void closeKeyboard(){
        //Close keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null && getView() != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
