// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers), which is not served:
// records nothing beyond a plain Log line per event.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logSignUp(SignUpEvent event) {
        Log.d("Answers", "signUp " + event);
    }

    public void logLogin(LoginEvent event) {
        Log.d("Answers", "login " + event);
    }
}
