/*
 * Fragment showing the premium stats feature as a vertical list, with an action that opens the
 * payment screen. It looks up the STATS feature, removes one entry from its list and hands the
 * result to FeatureDetailAdapter.
 */
package com.calsator.android.stats.championship.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.premium.FeatureDetailAdapter
import com.calsator.android.premium.FeatureDetailManager
import com.calsator.android.premium.Features

class ChampionshipPremiumFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_championship_premium, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If getFeature returns null, nothing further runs and the RecyclerView is left with no
        // adapter or layout manager.
        view.context.let { context ->
            FeatureDetailManager.getFeature(Features.STATS, context)?.let { feature ->
                val calsaTorFeature = feature.copy(features = feature.features.toMutableList().apply { removeAt(1) })
                view.findViewById<RecyclerView>(R.id.recycler_view).let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(
                        recyclerView.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    // The lambda given to the adapter navigates to PREMIUM_PAYMENT using the
                    // RecyclerView's context.
                    recyclerView.adapter = FeatureDetailAdapter(calsaTorFeature) {
                        NavigationManager.goTo(
                            recyclerView.context,
                            Destination.PREMIUM_PAYMENT
                        )
                    }
                }
            }
        }
    }
}
