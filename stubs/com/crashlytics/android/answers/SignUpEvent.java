// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.SignUpEvent), which is not served: keeps method and success.
package com.crashlytics.android.answers;

public class SignUpEvent {
    private String method;
    private boolean success;

    public SignUpEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() { return "{method=" + method + ", success=" + success + "}"; }
}
