/*
 * Screen listing the partner deals available to the user. loadDeals fetches them and shows the
 * loader meanwhile. It then either fills the list with a new adapter or shows the empty container,
 * which also stands in for errors; the layout's refresh action calls loadDeals again. DealsAdapter
 * binds each deal to a data-bound row.
 */
package com.calsator.android.player.profile.deals.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.GoodDeal
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.databinding.ActivityDealsListBinding
import com.calsator.android.databinding.ItemGoodDealBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The partner deals offered to the user.
 */
class DealsListActivity : TeamEndActivity() {

    private lateinit var binding: ActivityDealsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deals_list)
        NavigationManager.setupToolbar(this, binding.toolbar)
        setTitle(R.string.title_good_deals)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The refresh action is handed to the layout through data binding, so the retry control
        // there reloads the list.
        binding.refreshClickListener = View.OnClickListener { loadDeals() }
        loadDeals()
    }

    private fun loadDeals() {
        binding.loader.setVisible()
        // Hidden at the start of each load so a retry does not keep showing the previous empty or
        // error state.
        binding.emptyContainer.setGone()
        val call = NetworkManager.specialOpsAPI.getGoodDeals()
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ArrayResponse<GoodDeal>> {
            override fun onResponse(call: Call<ArrayResponse<GoodDeal>>, response: Response<ArrayResponse<GoodDeal>>) {
                binding.loader.setGone()
                // Copied into a List for the adapter; a missing body or missing items count as
                // failure.
                val deals = response.body()?.items?.toList()
                // A failed or bodiless reply and an empty list both end on the empty container;
                // only the failure path also reports the error.
                if (!response.isSuccessful || deals == null) {
                    WsErrorHandler.handleError(url, response, null, this@DealsListActivity)
                    binding.emptyContainer.setVisible()
                } else if (deals.isEmpty()) {
                    binding.emptyContainer.setVisible()
                } else {
                    // A new adapter on each successful load replaces any earlier rows.
                    binding.recyclerView.adapter = DealsAdapter(deals)
                }
            }

            override fun onFailure(call: Call<ArrayResponse<GoodDeal>>, t: Throwable) {
                binding.loader.setGone()
                binding.emptyContainer.setVisible()
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }

    private class DealsAdapter(private val deals: List<GoodDeal>) : RecyclerView.Adapter<DealsAdapter.DealViewHolder>() {

        class DealViewHolder(val binding: ItemGoodDealBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DealViewHolder(ItemGoodDealBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
            holder.binding.deal = deals[position]
            /**
             * Applies the new deal to the row's views immediately rather than on the next frame,
             * so the row is measured with its data.
             */
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = deals.size
    }
}
