package com.calsator.android

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.google.firebase.FirebaseApp
import io.branch.referral.Branch
import org.robolectric.Shadows.shadowOf

/**
 * The app under Robolectric, which runs no content provider at start: Firebase is set up here, as
 * the FirebaseInitProvider of the manifest does on a device before Application.onCreate.
 * Robolectric binds services to no binder: Firebase Sessions' service gets a Messenger here.
 * Branch's singleton outlives the test that made it, and a request it still ran then would hold the next test's
 * session start: each app gets a new one, as a device's new process does.
 */
class TestCalsaTorApp : CalsaTorApp() {
    override fun onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder
        )
        FirebaseApp.initializeApp(this)
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        super.onCreate()
    }
}
