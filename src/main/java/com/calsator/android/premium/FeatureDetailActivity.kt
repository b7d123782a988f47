/*
 * Shows the detail of one premium feature, passed in the intent, as a scrollable list, and sends
 * the user to premium payment from the footer button. onCreate reads the feature, then hands it
 * and the shared click listener to FeatureDetailAdapter. It also registers a local broadcast
 * receiver for "premium_payment_completed" that closes the screen, and onDestroy unregisters it.
 * The feature must be set in onCreate before any click, since trackClick reads it.
 */
package com.calsator.android.premium

import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.PremiumPaymentBroadcast
import com.calsator.android.broadcast.PremiumPaymentCallback
import com.calsator.android.data.ws.model.CalsaTorFeatureDetail
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.get

class FeatureDetailActivity: TeamEndActivity() {
    private lateinit var feature: CalsaTorFeatureDetail
    /**
     * Passed to the adapter for the footer button; it records the tracking event before
     * navigating.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        // Tracking
        trackClick()
        NavigationManager.goTo(this, Destination.PREMIUM_PAYMENT)
    }

    // Broadcast that closes the screen once a premium payment is completed
    private val premiumPaymentListener: PremiumPaymentBroadcast by lazy {
        PremiumPaymentBroadcast(object : PremiumPaymentCallback {
            override fun didFinishPremiumPayment() {
                finish()
            }
        })
    }

    // Tracking
    private fun trackClick() {
        // Only CHORES maps to a dedicated label; every other feature is tracked with Label.NONE.
        val label: Label = when (feature.feature) {
            Features.CHORES -> Label.FROM_CHORES
            else -> Label.NONE
        }
        TrackingManager.trackPremiumEvent(Action.DISPLAYED_FEATURES_LIST, label)
    }

    // Mark: Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_presentation)

        feature = intent.get("feature", CalsaTorFeatureDetail::class.java)

        findViewById<View>(R.id.btn_close).setOnClickListener {
            onBackPressed()
        }

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)

        recyclerView.adapter = FeatureDetailAdapter(feature, clickListener)
        recyclerView.layoutManager = LinearLayoutManager(this@FeatureDetailActivity)

        // Reading the lazy property here creates the receiver, and this same instance is the one
        // unregisterReceiver removes in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(premiumPaymentListener, IntentFilter("premium_payment_completed"))

        TrackingManager.trackPageView(this, Page.FEATURE_DETAILS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once unregistered, a later payment broadcast no longer reaches this activity's receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(premiumPaymentListener)
    }
}
