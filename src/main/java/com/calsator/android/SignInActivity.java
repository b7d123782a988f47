/*
 * Runs the email sign-up screen, with a Facebook alternative delegated to FacebookLoginManager. A
 * click on the sign-in button runs validateForm, which marks every bad field at once, while text
 * watchers clear a field's error as the user types. A valid form goes to createUser, which posts
 * the four fields with the app's client id and secret. On success it stores the returned access
 * token, then requests the user and the teams with one shared callback. Once UserCache reports
 * loaded, onUserDataLoaded registers the push token, sets the tracker's user and opens
 * CreateOrJoinTeamActivity. The RequestListener callbacks at the end only toggle the loader, and
 * both this class and the Facebook manager call them.
 */
package com.calsator.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import retrofit2.Callback;
import retrofit2.Response;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.cyrillrx.templates.RequestListener;
import com.calsator.android.data.UserCache;
import com.calsator.android.login.FacebookLoginManager;
import com.calsator.android.notification.FcmUtils;
import com.calsator.android.onboarding.team.CreateOrJoinTeamActivity;
import com.calsator.android.onboarding.tracking.OnboardingTrackingHelper;
import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.KotlinUtilsKt;
import com.calsator.android.utils.NavigationUtils;
import com.calsator.android.whatsnew.WhatsNewManager;
import com.calsator.android.ws.RequestCallback;
import com.calsator.android.ws.WsErrorHandler;
import com.calsator.android.ws.model.User;
import com.calsator.android.ws.response.LoginResponse;

public class SignInActivity extends AppCompatActivity implements RequestListener {

    public static final String TAG = SignInActivity.class.getSimpleName();

    /**
     * Input layouts for the four form fields; validateForm sets their errors and the watchers from
     * addTextWatchers clear them.
     */
    private TextInputLayout tilFirstName;
    private TextInputLayout tilLastName;
    private TextInputLayout tilEmail;
    private TextInputLayout tilPassword;

    /**
     * Progress view taken from android.R.id.progress; it is shown when a request starts and hidden
     * when it stops or fails.
     */
    private View loader;

    /**
     * Assigned in onCreate after the Facebook button's listener is set, but that listener reads it
     * only on a click, which cannot come before onCreate returns.
     */
    private FacebookLoginManager facebookLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        tilFirstName = findViewById(R.id.til_first_name);
        tilLastName = findViewById(R.id.til_last_name);
        tilEmail = findViewById(R.id.til_email);
        tilPassword = findViewById(R.id.til_password);

        Button btnSignIn = findViewById(R.id.btn_sign_in);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });

        View facebookLoginButton = findViewById(R.id.btn_facebook_sign_in);
        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingTrackingHelper.trackWalkthroughButton("signin_facebook", 1);
                facebookLoginManager.startLogin();
            }
        });

        TextView tvAccountAlready = findViewById(R.id.tv_account_already);
        tvAccountAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.startLoginActivity(SignInActivity.this);
            }
        });

        loader = findViewById(android.R.id.progress);

        // The activity is passed both as context and as the RequestListener, so the manager's
        // progress and failures drive the loader through the three callbacks at the end of this
        // class.
        facebookLoginManager = new FacebookLoginManager(this, this);
        facebookLoginManager.setLogin(false);

        addTextWatchers();

        TrackingHelper.trackPageView(this, Page.WALKTHROUGH_REGISTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the app-wide static flag every time this screen comes to the front.
        CalsaTorApp.wasInBackground = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started during the Facebook flow come back here and are passed to
        // the manager, which is the one that handles them.
        facebookLoginManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each watcher reacts only in onTextChanged. First name and password clear their error on any
     * change, even when the field becomes empty. Last name and email return early when the new
     * text is empty, so an existing error stays shown.
     */
    private void addTextWatchers() {
        if (tilFirstName.getEditText() != null) {
            tilFirstName.getEditText().addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Do nothing
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    removeErrorForTextInputLayout(tilFirstName);
                }
            });
        }

        if (tilLastName.getEditText() != null) {
            tilLastName.getEditText().addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Do nothing
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        return;
                    }
                    removeErrorForTextInputLayout(tilLastName);
                }
            });
        }

        if (tilEmail.getEditText() != null) {
            tilEmail.getEditText().addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Do nothing
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        return;
                    }
                    removeErrorForTextInputLayout(tilEmail);
                }
            });
        }

        if (tilPassword.getEditText() != null) {
            tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Do nothing
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    removeErrorForTextInputLayout(tilPassword);
                }
            });
        }
    }

    /**
     * setError(null) removes the message, and setErrorEnabled(false) also drops the space the
     * layout keeps for an error line.
     */
    private void removeErrorForTextInputLayout(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * Checks all four fields with no early return, so every problem is shown in one pass. For
     * example, an empty first name and the password "abc12" set two errors, show the invalid-form
     * toast and track 0. A fully valid form calls createUser and tracks 1.
     */
    private void validateForm() {
        boolean isValid = true;
        // A missing EditText counts as valid here, so the field's error is cleared rather than
        // set; the same holds for last name and password.
        if (tilFirstName.getEditText() != null &&
                TextUtils.isEmpty(tilFirstName.getEditText().getText().toString())) {
            tilFirstName.setError(getString(R.string.error_first_name));
            isValid = false;
        } else {
            removeErrorForTextInputLayout(tilFirstName);
        }

        if (tilLastName.getEditText() != null &&
                TextUtils.isEmpty(tilLastName.getEditText().getText().toString())) {
            tilLastName.setError(getString(R.string.error_last_name));
            isValid = false;
        } else {
            removeErrorForTextInputLayout(tilLastName);
        }

        // Defaults to an empty string when there is no EditText, so isValidEmail always receives a
        // non-null value and decides on it.
        String email = "";
        if (tilEmail.getEditText() != null) {
            email = tilEmail.getEditText().getText().toString();
        }

        if (!KotlinUtilsKt.isValidEmail(email)) {
            tilEmail.setError(getString(R.string.error_email));
            isValid = false;
        } else {
            removeErrorForTextInputLayout(tilEmail);
        }

        // Length is taken as typed, with no trimming, so spaces count. "abcde" (5 chars) fails and
        // "abcdef" passes.
        if (tilPassword.getEditText() != null &&
                tilPassword.getEditText().getText().toString().length() < 6) {
            tilPassword.setError(getString(R.string.error_password));
            isValid = false;
        } else {
            removeErrorForTextInputLayout(tilPassword);
        }

        if (isValid) {
            createUser();
            OnboardingTrackingHelper.trackWalkthroughButton("signin_email", 1);
        } else {
            com.cyrillrx.notifier.Toaster.toast(R.string.error_invalid_form);
            OnboardingTrackingHelper.trackWalkthroughButton("signin_email", 0);
        }
    }

    /**
     * Shows the loader first, then reads each field, leaving it null when the layout has no
     * EditText. The request is enqueued asynchronously, so the callbacks below run later, after
     * this method has returned.
     */
    private void createUser() {
        onStartLoading();

        String firstName = null;
        if (tilFirstName.getEditText() != null) {
            firstName = tilFirstName.getEditText().getText().toString();
        }
        String lastName = null;
        if (tilLastName.getEditText() != null) {
            lastName = tilLastName.getEditText().getText().toString();
        }
        String email = null;
        if (tilEmail.getEditText() != null) {
            email = tilEmail.getEditText().getText().toString();
        }
        String password = null;
        if (tilPassword.getEditText() != null) {
            password = tilPassword.getEditText().getText().toString();
        }

        // Send request
        CalsaTorApp.getApi()
                .createUser(CalsaTorApp.clientId, CalsaTorApp.clientSecret,
                        firstName, lastName, email, password)
                .enqueue(new Callback<LoginResponse>() {

                    @Override
                    public void onResponse(retrofit2.Call<LoginResponse> call, Response<LoginResponse> response) {

                        // The access token is stored before the user and team requests are sent,
                        // and the loader stays visible through them until onUserDataLoaded or
                        // onRequestFailure hides it.
                        if (response.isSuccessful()) {
                            Context context = SignInActivity.this;
                            UserCache.saveAccessToken(context, response.body());
                            UserCache.impersonate(context, 0);

                            WhatsNewManager.INSTANCE.skipWhatsNewUntilNextVersion(SignInActivity.this);
                            // One callback serves both updateUser and updateTeams. Each success
                            // re-checks UserCache.isLoaded(), so navigation waits for the cache to
                            // report loaded rather than for the first reply. A failure from either
                            // request hides the loader.
                            RequestCallback requestCallback = new RequestCallback() {
                                @Override
                                public void onSuccess() {
                                    if (UserCache.isLoaded()) {
                                        onUserDataLoaded(SignInActivity.this);
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    onRequestFailure();
                                }
                            };

                            UserCache.updateUser(context, requestCallback);
                            UserCache.updateTeams(context, requestCallback, true);

                        } else {
                            // A non-2xx reply goes to the shared error handler, and the loader is
                            // hidden so the form can be retried.
                            WsErrorHandler.handleError("createUser()", response, SignInActivity.this);
                            onRequestFailure();
                        }
                        // Runs for both branches above and sends the HTTP status code, so
                        // successes and server errors are tracked the same way.
                        OnboardingTrackingHelper.trackWalkthroughApiRequest("signin_email", response.code());
                        Answers.getInstance().logSignUp(new SignUpEvent()
                                .putMethod("email")
                                .putSuccess(response.isSuccessful()));
                    }

                    @Override
                    public void onFailure(retrofit2.Call<LoginResponse> call, Throwable throwable) {
                        WsErrorHandler.handleRequestFailure("createUser()", throwable);
                        onRequestFailure();
                        OnboardingTrackingHelper.trackWalkthroughApiRequest("signin_email", -1);
                        Answers.getInstance().logSignUp(new SignUpEvent()
                                .putMethod("email")
                                .putSuccess(false));
                    }
                });
    }

    /**
     * Called from the shared callback only once UserCache.isLoaded() is true, so
     * UserCache.getUser() is read after the user data has arrived. Opening the team screen is the
     * last step, after the push token and tracker user are set.
     */
    private void onUserDataLoaded(Context context) {

        onStopLoading();

        FcmUtils.sendRegistrationToServer(context);

        com.cyrillrx.tracker.context.TrackerContext.UserInfo userInfo = new com.cyrillrx.tracker.context.TrackerContext.UserInfo();
        User user = UserCache.getUser();
        userInfo.setEmail(user.getEmail());
        // Prefixing the empty string turns the numeric id into the String the tracker's setter
        // takes.
        userInfo.setId("" + user.getId());
        userInfo.setName(user.getFullName());

        CalsaTorApp.getTrackerContext().setUser(userInfo);

        NavigationUtils.startClearTaskActivity(context, CreateOrJoinTeamActivity.class);
    }

    @Override
    public void onStartLoading() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopLoading() {
        loader.setVisibility(View.GONE);
    }

    /**
     * Only hides the loader. Messages for the failure come from the callers, such as
     * WsErrorHandler in createUser.
     */
    @Override
    public void onRequestFailure() {
        loader.setVisibility(View.GONE);
    }
}
