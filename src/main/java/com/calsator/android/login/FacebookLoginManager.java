/*
 * Runs a Facebook sign-in and turns the resulting Facebook access token into a CalsaTor session.
 * startLogin either offers to log out when a Facebook token already exists, or asks the Facebook
 * SDK for the email read permission. The SDK's result has to come back through onActivityResult,
 * which feeds this instance's CallbackManager and so reaches the handlers registered in
 * setUpCallback. On success, loginWithFacebook sends the token to the API, saves the returned
 * credentials and fetches the user and the teams, and onUserDataLoaded then opens either the home
 * screen or the team screen. The RequestListener is told when loading starts, stops or fails.
 */
package com.calsator.android.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.cyrillrx.templates.RequestListener;
import com.cyrillrx.notifier.Toaster;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.calsator.android.R;
import com.calsator.android.CalsaTorApp;
import com.calsator.android.data.UserCache;
import com.calsator.android.notification.FcmUtils;
import com.calsator.android.onboarding.LoginFragment;
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.ws.RequestCallback;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.response.LoginResponse;

import java.util.Collections;
import java.util.Date;

/**
 * Drives the Facebook sign-in flow and, once the CalsaTor server accepts the Facebook token,
 * loads the user and opens the next screen. The host must forward onActivityResult, and isLogin
 * picks which tracking events are sent.
 */
public class FacebookLoginManager {

    /**
     * Tag passed to the logger and to WsErrorHandler so that their messages name this class.
     */
    private static final String TAG = FacebookLoginManager.class.getSimpleName();

    /**
     * Owned by each instance, so its callback goes away with this manager. Each constructor
     * registers its own callback through setUpCallback.
     */
    private final CallbackManager FACEBOOK_CALLBACK_MANAGER = CallbackManager.Factory.create();

    // -- Members ----------------------------------------------------------

    private final RequestListener requestLifecycle;
    /**
     * Every resource lookup, dialog, UserCache call and navigation step in this class goes through
     * this activity.
     */
    private final Activity activity;
    /**
     * Set only by the fragment constructor and null otherwise; startLogin checks it to pick the
     * object the Facebook login is started from.
     */
    private LoginFragment fragment;

    /**
     * False by default, which means sign-up events ("signin_facebook", SignUpEvent) are tracked.
     * It is read only when the server answers, so its value at that moment picks the event names,
     * not its value when startLogin ran.
     */
    private boolean isLogin;

    // -- Constructor ----------------------------------------------------------

    public FacebookLoginManager(final Activity activity, final RequestListener requestLifecycle) {
        this.activity = activity;
        this.requestLifecycle = requestLifecycle;

        setUpCallback();
    }

    public FacebookLoginManager(final LoginFragment loginFragment, final RequestListener requestLifecycle) {
        this.fragment = loginFragment;
        // getActivity() is read only once, here, so the fragment must already be attached when
        // this constructor runs, or the activity field stays null for the manager's whole life.
        this.activity = loginFragment.getActivity();
        this.requestLifecycle = requestLifecycle;

        setUpCallback();
    }

    // -- Setters ----------------------------------------------------------

    public void setLogin(boolean login) {
        isLogin = login;
    }

    private void setUpCallback() {
        // Registers on the shared LoginManager singleton, but through this instance's
        // CallbackManager, so only results passed to this instance's onActivityResult reach these
        // handlers.
        LoginManager.getInstance().registerCallback(FACEBOOK_CALLBACK_MANAGER, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Toaster.toast("Facebook onSuccess");

                // Both the token string and its expiry come from the AccessToken in the result;
                // the expiry Date is turned into milliseconds with getTime() before it is handed
                // on.
                final String token = loginResult.getAccessToken().getToken();
                final Date expirationDate = loginResult.getAccessToken().getExpires();

                loginWithFacebook(token, expirationDate.getTime());
            }

            @Override
            public void onCancel() {
                // Cancel and error only show a toast, and the error is also logged. Neither path
                // calls the RequestListener, because onStartLoading is only called later, in
                // loginWithFacebook.
                Toaster.toast("Facebook onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Toaster.toast("Facebook onError");
                com.cyrillrx.logger.Logger.info(TAG, "Facebook exception", error);
            }
        });
    }

    // -- Normal stuff ----------------------------------------------------------

    public void startLogin() {
        // A non-null result starts no new login. The dialog's positive button only calls
        // LoginManager.getInstance().logOut(), so the user has to tap again to log in.
        if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
            // Already connected

            final Resources resources = activity.getResources();
            final String logOutText = resources.getString(R.string.com_facebook_loginview_log_out_action);
            final String cancelText = resources.getString(R.string.com_facebook_loginview_cancel_action);
            String message;
            final Profile profile = Profile.getCurrentProfile();
            // Falls back to the generic message when either Profile.getCurrentProfile() or its getName() value is null.
            if (profile != null && profile.getName() != null) {
                // The logged_in_as string is a format template, and the profile name fills its
                // placeholder.
                message = String.format(resources.getString(R.string.com_facebook_loginview_logged_in_as), profile.getName());
            } else {
                message = resources.getString(R.string.com_facebook_loginview_logged_in_using_facebook);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(logOutText, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LoginManager.getInstance().logOut();
                        }
                    })
                    .setNegativeButton(cancelText, null);
            // The negative button has no listener, so it only closes the dialog; tapping outside
            // closes it too, because the dialog is cancelable.
            builder.create().show();
        } else {
            final LoginManager loginManager = LoginManager.getInstance();
            // With a fragment, the SDK starts its login screen from that fragment, so the result
            // arrives in the fragment's onActivityResult, which must then forward it here. Without
            // a fragment, the activity receives the result.
            if (fragment != null) {
                loginManager.logInWithReadPermissions(fragment, Collections.singletonList("email"));
            } else {
                loginManager.logInWithReadPermissions(activity, Collections.singletonList("email"));
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the CallbackManager never sees the login result and none of the
        // handlers in setUpCallback run.
        FACEBOOK_CALLBACK_MANAGER.onActivityResult(requestCode, resultCode, data);
    }

    // -- Requests ----------------------------------------------------------

    private void loginWithFacebook(final String accessToken, float expirationDate) {

        // Paired on success with onStopLoading in onUserDataLoaded, and on the failing paths with
        // onRequestFailure.
        requestLifecycle.onStartLoading();

        final Callback<LoginResponse> callback = new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (response.isSuccessful()) {

                    // The server's credentials are saved before the user and team fetches below
                    // are started.
                    UserCache.saveAccessToken(activity, response.body());
                    UserCache.impersonate(activity, 0);

                    // The same callback is handed to both updateUser and updateTeams, so either
                    // fetch may call it. On success, navigation goes ahead only when UserCache
                    // reports itself loaded at that moment.
                    RequestCallback fetchCallback = new RequestCallback() {
                        @Override
                        public void onSuccess() {
                            if (UserCache.isLoaded()) {
                                onUserDataLoaded();
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A failure in either fetch is reported to the listener as a request
                            // failure.
                            requestLifecycle.onRequestFailure();
                        }
                    };

                    UserCache.updateUser(activity, fetchCallback);
                    UserCache.updateTeams(activity, fetchCallback, true);

                    // Tracking
                    if (isLogin) {
                        // putSuccess is always true here, because this branch only runs when
                        // response.isSuccessful() holds. The else branch tracks nothing.
                        OnboardingTrackingHelper.trackWalkthroughApiRequest("login_facebook", response.code());
                        Answers.getInstance().logLogin(new LoginEvent()
                                .putMethod("facebook")
                                .putSuccess(response.isSuccessful()));
                    } else {
                        OnboardingTrackingHelper.trackWalkthroughApiRequest("signin_facebook", response.code());
                        Answers.getInstance().logSignUp(new SignUpEvent()
                                .putMethod("facebook")
                                .putSuccess(response.isSuccessful()));
                    }

                } else {
                    // A non-2xx reply goes to WsErrorHandler together with the
                    // error_incorrect_password string, then the listener is told of the failure.
                    // No tracking event is sent on this branch.
                    WsErrorHandler.handleError(TAG, response, activity.getString(R.string.error_incorrect_password), activity);
                    requestLifecycle.onRequestFailure();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Retrofit calls onFailure instead of onResponse when no HTTP reply was received,
                // for example after a network error.
                WsErrorHandler.handleRequestFailure(TAG, t, activity.getString(R.string.error_incorrect_password));
                requestLifecycle.onRequestFailure();

                if (isLogin) {
                    // There is no Response to read here, so -1 is recorded as the status code and
                    // the event's success is false in both branches.
                    OnboardingTrackingHelper.trackWalkthroughApiRequest("login_facebook", -1);
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("facebook")
                            .putSuccess(false));
                } else {
                    OnboardingTrackingHelper.trackWalkthroughApiRequest("signin_facebook", -1);
                    Answers.getInstance().logSignUp(new SignUpEvent()
                            .putMethod("facebook")
                            .putSuccess(false));
                }
            }
        };

        final String clientId = CalsaTorApp.clientId;
        final String clientSecret = CalsaTorApp.clientSecret;
        // enqueue sends the request asynchronously, and Retrofit later delivers the callback on
        // the Android main thread, so this method returns before any result is known.
        CalsaTorApp.getApi().facebookLogin(clientId, clientSecret, "password", accessToken, "android").enqueue(callback);
    }

    /**
     * Reached only from the fetch callback once UserCache reports it is loaded. It ends the
     * loading state before the screen is left.
     */
    private void onUserDataLoaded() {

        requestLifecycle.onStopLoading();

        // The push registration is sent only after both the server login and the data fetch have
        // succeeded.
        FcmUtils.sendRegistrationToServer(activity);

        // When UserCache reports a team, the home screen opens; otherwise CreateOrJoinTeamActivity
        // is started.
        if (UserCache.hasTeam()) {
            NavigationUtils.startHomeActivity(activity, true);
        } else {
            NavigationUtils.startClearTaskActivity(activity, CreateOrJoinTeamActivity.class);
        }
    }
}
