/*
 * Routes each app launch and starts a Branch session. onCreate shows a blank view and builds the
 * push-registration receiver. It then starts the Branch session with the intent's URI, whose
 * listener later hands deep-link params to DeepLinkManager or logs the error. Without waiting for
 * that listener, it opens the home screen for a logged-in user or the welcome screen otherwise,
 * and finishes itself. The receiver listens for local "registrationComplete" broadcasts only
 * between onResume and onPause, and only logs whether a push token is present.
 */
package com.calsator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.calsator.android.data.UserCache;
import com.calsator.android.deeplink.DeepLinkManager;
import com.calsator.android.notification.FcmUtils;
import com.calsator.android.utils.NavigationUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private BroadcastReceiver registrationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain empty View is enough, because the activity moves on and finishes within
        // onCreate.
        setContentView(new View(this));

        createReceivers();

        Uri data = getIntent().getData();

        // No intent data: fall back to a default URI
        if (data == null) {
            // The link call needs a non-null URI, so a bare "calsator" scheme URI stands in when
            // the intent has no data.
            data = Uri.fromParts("calsator", "", "");
        }

        // The listener runs asynchronously, possibly after this activity has finished, which is
        // why it uses the application context for the deep-link call.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {

                if (error == null) {
                    // Hand the received deep link params to the deep link manager
                    DeepLinkManager.INSTANCE.didReceiveDeeplink(getApplicationContext(), referringParams);
                } else {
                    com.cyrillrx.logger.Logger.info(TAG, error.getMessage());
                }

            }
        }, data, this);

        // Chosen immediately rather than in the Branch callback. A logged-in user also gets a
        // background user refresh with a null callback, so nothing waits on its result.
        if (UserCache.isLogged()) {
            UserCache.updateUser(this, null);
            NavigationUtils.startHomeActivity(this, false);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        } else {
            NavigationUtils.startWelcomeActivity(this, false);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so broadcasts arriving while the
        // screen is not in the foreground are not received.
        registerRegistrationReceiver();
    }

    @Override
    protected void onPause() {
        unregisterRegistrationReceiver();
        super.onPause();
    }

    private void createReceivers() {
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The token is read from FcmUtils rather than from the broadcast's intent. A null
                // or empty token is logged as an error and any other value as success.
                String token = FcmUtils.getToken();
                if (TextUtils.isEmpty(token)) {
                    com.cyrillrx.logger.Logger.error(TAG, "An error occurred while either fetching the InstanceID token, "
                            + "sending the fetched token to the server or subscribing "
                            + "to the PubSub topic. Please try running the sample again.");
                } else {
                    com.cyrillrx.logger.Logger.info(TAG, "Token retrieved and sent to server!"
                            + "You can now use gcmsender to send downstream messages to this app.");
                }
            }
        };
    }


    /**
     * Registers the broadcast receiver
     */
    private void registerRegistrationReceiver() {
        IntentFilter intentFilter = new IntentFilter("registrationComplete");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, intentFilter);
    }

    /**
     * Unregisters the broadcast receiver
     */
    private void unregisterRegistrationReceiver() {
        // Guards against the receiver not having been created.
        if (registrationReceiver != null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        }
    }
}
