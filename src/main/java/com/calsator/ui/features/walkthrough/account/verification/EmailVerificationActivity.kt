/*
 * Shows the email verification Compose screen, driven by a ViewModel taken from ViewModelProvider
 * so the same instance survives configuration changes.
 */
package com.calsator.ui.features.walkthrough.account.verification

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calsator.CalsaTorApp
import com.calsator.data.repositories.managers.UserDataManager

class EmailVerificationActivity : AppCompatActivity() {
    private lateinit var viewModel: EmailVerificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)
            .get(EmailVerificationViewModel::class.java)

        setContent {
            EmailVerificationScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before refreshing, so user data is reloaded once per return from
        // background rather than on every resume.
        if (CalsaTorApp.wasInBackground) {
            CalsaTorApp.wasInBackground = false
            UserDataManager.updateRequiredInformation()
        }
    }
}
