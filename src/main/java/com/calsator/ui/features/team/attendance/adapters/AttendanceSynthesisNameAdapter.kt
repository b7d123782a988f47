/*
 * Lists the ranked profiles of an attendance synthesis as numbered rows with a name and an avatar.
 * Three populate overloads accept the general synthesis, the events synthesis and the chores
 * synthesis responses. Each one takes the profile of every entry in order, replaces the shared
 * profiles list and redraws everything. The inner ViewHolder numbers each row from its own adapter
 * position, so the number follows list order rather than any field of the profile.
 */
package com.calsator.ui.features.team.attendance.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisEventsResponse
import com.calsator.data.remote.dtos.responses.AttendanceSynthesisResponse
import com.calsator.data.remote.dtos.responses.ChoresSynthesisResponse
import com.calsator.domain.models.Profile
import com.calsator.ui.core.extensions.screens.inflate
import com.calsator.ui.core.extensions.screens.setBackgroundColorRes
import com.calsator.ui.core.extensions.types.replaceAll
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.displayAvatarImage
import com.calsator.ui.core.views.adapters.ItemWrapper

@SuppressLint("NotifyDataSetChanged")
class AttendanceSynthesisNameAdapter: RecyclerView.Adapter<AttendanceSynthesisNameAdapter.ViewHolder>() {

    /**
     * Each profile is wrapped in ItemWrapper, and onBindViewHolder checks whether the wrapped data
     * is null.
     */
    private val profiles: MutableList<ItemWrapper<Profile>> = mutableListOf()

    override fun getItemCount(): Int {
        return profiles.count()
    }

    fun populate(response: AttendanceSynthesisResponse) {
        profiles.replaceAll(response.stats.ranking.map { ItemWrapper(data = it.profile) })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A row whose wrapped profile is null is not bound at all.
        profiles[position].data?.let {
            holder.bind(profile = it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(com.calsator.atoutvert.ui.R.layout.view_item_attendance_synthesis_name)
        )
    }


    fun populate(response: AttendanceSynthesisEventsResponse) {
        profiles.replaceAll(response.ranking.map { ItemWrapper(data = it.profile) })
        notifyDataSetChanged()
    }

    fun populate(response: ChoresSynthesisResponse) {
        profiles.replaceAll(response.data.map { ItemWrapper(data = it.profile) })
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val tvNumber: TextView = itemView.findViewById(com.calsator.atoutvert.ui.R.id.tvNumber)
        private val tvName: TextView = itemView.findViewById(com.calsator.atoutvert.ui.R.id.tvText)
        private val ivMain: ImageView = itemView.findViewById(com.calsator.atoutvert.ui.R.id.ivMain)

        @SuppressLint("SetTextI18n")
        fun bind(profile: Profile) {
            // Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
            tvNumber.text = (absoluteAdapterPosition + 1).toString()
            tvName.text = profile.fullName
            val displayMetrics = itemView.context.resources.displayMetrics
            // The avatar is sized at 30 dp, converted to pixels with the device's display metrics.
            ivMain.displayAvatarImage(profile, convertDPtoPx(30, displayMetrics))
            itemView.setBackgroundColorRes(com.calsator.atoutvert.ui.R.color.list_background)
        }

    }

}
