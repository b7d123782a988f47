package com.calsator.android

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app under Robolectric, which runs no content provider at start: Firebase is set up here, as
 * the FirebaseInitProvider of the manifest does on a device before Application.onCreate.
 * Robolectric binds services to no binder: Firebase Sessions' service gets a Messenger here.
 */
class TestCalsaTorApp : CalsaTorApp() {
    override fun onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder
        )
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
