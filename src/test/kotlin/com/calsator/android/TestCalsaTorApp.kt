package com.calsator.android

import com.google.firebase.FirebaseApp

/**
 * The app under Robolectric, which runs no content provider at start: Firebase is set up here, as
 * the FirebaseInitProvider of the manifest does on a device before Application.onCreate.
 */
class TestCalsaTorApp : CalsaTorApp() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
