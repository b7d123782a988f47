// Stand-in for the com.cyrillrx utility library's toaster (com.cyrillrx.notifier.Toaster), which is not served:
// shows an android.widget.Toast on the main thread, from the running application's context.
package com.cyrillrx.notifier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private Toaster() {
    }

    public static void toast(int messageId) { toast(messageId, Toast.LENGTH_SHORT); }

    public static void toast(int messageId, int duration) { toast(context().getString(messageId), duration); }

    public static void toast(String message) { toast(message, Toast.LENGTH_SHORT); }

    public static void toast(String message, int duration) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context(), message, duration).show());
    }

    public static void show(int messageId) { toast(messageId); }

    public static void show(int messageId, int duration) { toast(messageId, duration); }

    public static void show(String message) { toast(message); }

    public static void show(String message, int duration) { toast(message, duration); }

    public static void showError(String message) { toast(message, Toast.LENGTH_LONG); }

    /** The library was never given a context by the app, so the toasts use the running application. */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
