/*
 * Keeps the set of remote users who are typing and tells a callback when one is added or when none
 * remain. Each addition restarts a 20-second countdown. If no further addition arrives before the
 * countdown ends, the whole set is cleared at once and the callback is told it is empty. Removing
 * the last user cancels the countdown early.
 */
package com.calsator.android.pusher;

import android.os.CountDownTimer;

import com.calsator.android.data.ws.model.BaseProfile;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RemoteTypingHandler extends CountDownTimer {

    public interface OnTypingUserChanged {
        void onUserAdded(BaseProfile user);
        void onUserEmpty();
    }

    private static final long DURATION_MILLIS = TimeUnit.SECONDS.toMillis(20);
    private static final long INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Membership relies on BaseProfile equality; adding a user who is already present still
     * restarts the timer and calls onUserAdded again.
     */
    private final Set<BaseProfile> typingUsers = new HashSet<>();
    private final OnTypingUserChanged typingCallback;

    public RemoteTypingHandler(OnTypingUserChanged typingCallback) {
        super(DURATION_MILLIS, INTERVAL_MILLIS);
        this.typingCallback = typingCallback;
    }

    /**
     * The one-second ticks are ignored; only the finish has an effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        typingUsers.clear();
        typingCallback.onUserEmpty();
    }

    /**
     * Cancelling before starting makes the countdown begin again from the full 20 seconds instead
     * of continuing the old count.
     */
    private void resetTimer() {
        cancel();
        start();
    }

    public void addTypingUser(BaseProfile typingUser) {
        typingUsers.add(typingUser);
        resetTimer();
        typingCallback.onUserAdded(typingUser);
    }

    public void removeTypingUser(BaseProfile typingUser) {
        typingUsers.remove(typingUser);
        // While others are still typing the timer keeps running; if the set is already empty, this
        // still cancels and reports empty again.
        if (!typingUsers.isEmpty()) return;
        cancel();
        typingCallback.onUserEmpty();
    }
}
