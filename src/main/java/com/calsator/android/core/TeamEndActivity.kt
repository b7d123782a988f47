/*
 * Base activity for team screens: on creation it sends a presence ping and runs the what's-new
 * check, and on every resume it calls displayAdIfNeeded. HomeActivity extends it.
 */
package com.calsator.android.core

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.calsator.android.tracking.PresencePing
import com.calsator.android.utils.extensions.displayAdIfNeeded
import com.calsator.android.whatsnew.WhatsNewManager

abstract class TeamEndActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracking
        PresencePing.ping(this)

        WhatsNewManager.checkWhatsNewDisplay(this)
    }

    override fun onResume() {
        super.onResume()
        displayAdIfNeeded(this)
    }
}
