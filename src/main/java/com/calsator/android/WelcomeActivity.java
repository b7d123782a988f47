/*
 * Shows the entry screen for users who are not logged in, with a log-in button and a sign-up
 * button. Both labels are uppercased in code, and one click listener dispatches by view id to the
 * login screen or to SignInActivity, the sign-up form.
 */
package com.calsator.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.calsator.android.tracking.Page;
import com.calsator.android.tracking.TrackingHelper;
import com.calsator.android.utils.NavigationUtils;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        Button btnLogIn = findViewById(R.id.btn_login);
        // toUpperCase() with no argument uses the device's default locale.
        btnLogIn.setText(getString(R.string.action_log_in).toUpperCase());
        btnLogIn.setOnClickListener(this);

        Button btnSignIn = findViewById(R.id.btn_sign_in);
        // This button carries the sign-up label, and a click on it opens SignInActivity.
        btnSignIn.setText(getString(R.string.action_sign_up).toUpperCase());
        btnSignIn.setOnClickListener(this);

        TrackingHelper.trackPageView(this, Page.WALKTHROUGH);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                NavigationUtils.startLoginActivity(this);
                break;
            case R.id.btn_sign_in:
                NavigationUtils.startSignInActivity(this);
                break;
        }
    }
}
