/*
 * Inflates the challenge layout and paints the status bar black; the flag added first lets the
 * window draw system bar backgrounds, without which the status bar colour is not applied.
 */
package com.calsator.android.ad.specialOps.challenge

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.calsator.android.R
import com.calsator.android.utils.extensions.color

class SOChallengeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_so_challenge)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = this@SOChallengeActivity.color(android.R.color.black)
        }

    }
}
