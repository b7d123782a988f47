/*
 * Base activity for team screens: each creation sends a presence ping and checks for pop-ups, each
 * resume runs the ad check, and one start-for-result launcher passes its results to
 * handleActivityResult.
 */
package com.calsator.android.activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.manager.PopUpManager
import com.calsator.android.tracking.PresencePing
import com.calsator.android.utils.extensions.displayAdIfNeeded

abstract class TeamEndActivity : AppCompatActivity() {

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresencePing.ping(this)
        PopUpManager.checkDisplay(this)
    }

    override fun onResume() {
        super.onResume()
        displayAdIfNeeded()
    }

    /**
     * Ignores results unless a subclass overrides it.
     */
    open fun handleActivityResult(result: ActivityResult) { }
}
