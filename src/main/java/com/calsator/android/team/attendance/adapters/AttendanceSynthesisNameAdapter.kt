/*
 * Ranked profiles are shown as rows with a 1-based rank number, full name and avatar. Three
 * populate overloads accept an attendance synthesis, an events synthesis or a chores synthesis.
 * Each one maps that response's list to profiles, wraps them in ItemWrapper, replaces the stored
 * list and redraws everything. Rows follow the order of the response's list, so the rank number is
 * simply the row position plus one.
 */
package com.calsator.android.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.response.AttendanceSynthesisResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.inflate
import com.calsator.android.utils.replaceAll

/**
 * The lint suppression is on the class because all three populate overloads call
 * notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class AttendanceSynthesisNameAdapter : RecyclerView.Adapter<AttendanceSynthesisNameAdapter.ViewHolder>() {

    private val profiles = mutableListOf<ItemWrapper<Profile>>()

    override fun getItemCount(): Int {
        return profiles.size
    }

    fun populate(response: AttendanceSynthesisResponse) {
        // The profiles come from stats.ranking, whereas the events overload reads ranking and the
        // chores overload reads data.
        profiles.replaceAll(response.stats.ranking.map { item -> ItemWrapper(item.profile) })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When a wrapper holds null data, bind is not called for that position.
        profiles[position].data?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_attendance_synthesis_player)
        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
        private val tvName: TextView = itemView.findViewById(R.id.tv_text)
        private val ivMain: ImageView = itemView.findViewById(R.id.iv_main)

        @SuppressLint("SetTextI18n")
        fun bind(profile: Profile) {
            // The number comes from the row position, not from the profile. For example, position
            // 0 shows "1".
            tvNumber.text = "${absoluteAdapterPosition.plus(1)}"
            tvName.text = profile.fullName
            // The avatar size is 30 dp, converted to pixels using this view's display metrics.
            itemView.context.resources.displayMetrics.let { metrics ->
                ivMain.displayAvatarImage(
                    profile,
                    sizeInPx = convertDPtoPx(30, metrics)
                )
            }
            // The background is set on every bind, so every row gets the ranking name colour.
            itemView.setBackgroundColorRes(R.color.team_ranking_name_background)
        }
    }

    /**
     * The events response exposes its ranking directly, not under stats.
     */
    fun populate(response: AttendanceSynthesisEventsResponse) {
        profiles.replaceAll(response.ranking.map { item -> ItemWrapper(item.profile) })
        notifyDataSetChanged()
    }

    /**
     * The chores response lists its entries under data, and each entry's profile is shown.
     */
    fun populate(response: ChoresSynthesisResponse) {
        profiles.replaceAll(response.data.map { item -> ItemWrapper(item.profile) })
        notifyDataSetChanged()
    }
}
