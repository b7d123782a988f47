/*
 * Shows the current team's plan through data binding to a TeamPlanViewModel. onCreate fills the
 * view model from the cached team at once, then fetches the team's current subscription only when
 * that team reports it may read current subscriptions. A successful response with a body goes to
 * the view model's subscription setUp, which reveals the optional details. If the call fails or
 * the body is empty, the screen shows only the team data.
 */
package com.calsator.android.payment

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Subscription
import com.calsator.android.databinding.ActivityTeamPlanBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isTrue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamPlanActivity() : TeamEndActivity() {

    private lateinit var viewModel: TeamPlanViewModel
    private lateinit var binding: ActivityTeamPlanBinding

    // Network

    private fun launchRequest() {
        // The call is enqueued, so the view model gets the subscription after onCreate has
        // returned.
        val call = NetworkManager.paymentAPI.getCurrentTeamSubscription()
        call.enqueue(object : Callback<Subscription> {
            override fun onResponse(call: Call<Subscription>?, response: Response<Subscription>?) {
                if (response != null && response.isSuccessful) {
                    response.body()?.let { subscription ->
                        viewModel.setUp(subscription)
                    }
                }
            }

            override fun onFailure(call: Call<Subscription>?, t: Throwable?) {
            }
        })
    }

    // Cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_plan)
        viewModel = ViewModelProvider(this).get(TeamPlanViewModel::class.java)
        binding.viewModel = viewModel
        val team = UserDataManager.team
        viewModel.setUp(team)
        // If the team is null or the permission result is null, no request is made.
        team?.canReadCurrentSubscriptions()?.let { canReadCurrentSubscription ->
            if (canReadCurrentSubscription.isTrue()) {
                launchRequest()
            }
        }
        TrackingManager.trackPageView(this, Page.TEAM_CURRENT_SUBSCRIPTION)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
