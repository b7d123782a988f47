/*
 * Shows a checkable list of the given child profiles, followed by one extra cell labelled with
 * lastCellText. Binding gives each position either a real child or the placeholder profile. A tap
 * on a row or its checkbox toggles that profile in selectedChildren, calls onChildrenSelected and
 * rebinds only that row. onChildrenSelected is lateinit and must be assigned before the first tap.
 */
package com.calsator.android.onboarding.team.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.extensions.color

class JoinTeamChildrenAdapter(
    private val lastCellText: String,
    private val children: List<Profile>
) : RecyclerView.Adapter<JoinTeamChildrenAdapter.ChildrenSelectionViewHolder>() {

    /**
     * Called on every toggle. The first argument is true when the tap added the profile and false
     * when it removed it. The second is true only when the tapped row is the extra last cell.
     */
    lateinit var onChildrenSelected: (hasSelection: Boolean, addButtonTapped: Boolean) -> Unit

    /**
     * Holds the tapped profiles in the order they were tapped. When the extra cell is toggled on,
     * its placeholder profile is added here too, so readers may need to skip it.
     */
    val selectedChildren: MutableList<Profile> = ArrayList()

    // Placeholder profile shown in the extra last cell
    private val fakeProfile = Profile().apply {
        fullName = lastCellText
    }

    private fun deselectPlayer(profile: Profile, position: Int) {
        selectedChildren.remove(profile)
        // Position itemCount - 1 is the extra cell. For example, with 2 children a tap at position
        // 2 reports addButtonTapped as true.
        onChildrenSelected.invoke(false, position == itemCount - 1)
        // Rebinding the row makes its checkbox read selectedChildren again, so the tick matches
        // the new state.
        notifyItemChanged(position)
    }

    private fun selectPlayer(profile: Profile, position: Int) {
        selectedChildren.add(profile)
        onChildrenSelected.invoke(true, position == itemCount - 1)
        notifyItemChanged(position)
    }

    private fun toggleProfileSelection(profile: Profile, position: Int) {
        if (selectedChildren.contains(profile)) {
            deselectPlayer(profile, position)
        } else {
            selectPlayer(profile, position)
        }
    }

    /**
     * One more than the number of children, so the extra cell always exists. An empty list still
     * gives a count of 1.
     */
    override fun getItemCount(): Int = children.size + 1

    override fun onBindViewHolder(holder: ChildrenSelectionViewHolder, position: Int) {
        // Positions 0 until children.size map to children. The only other position, the last one,
        // gets the placeholder and is drawn as the add button.
        val isMember = position < children.size
        val profile = if (isMember) children[position] else fakeProfile

        holder.bind(profile, selectedChildren.contains(profile), !isMember)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChildrenSelectionViewHolder(parent)

    inner class ChildrenSelectionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_children,
            parent,
            false
        )
    ) {

        private val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_avatar)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox)

        fun bind(profile: Profile, isSelected: Boolean, isAddButton: Boolean) {
            val avatarSize = ivAvatar.resources.getDimension(R.dimen.avatar_player)
            if (isAddButton) {
                ivAvatar.setImageResource(R.drawable.ic_plus)
                ImageViewCompat.setImageTintList(
                    ivAvatar,
                    ColorStateList.valueOf(Color.parseColor("#797f88"))
                )
                // For example, a 56 px avatar gets 16 px of padding on each side, which shrinks
                // the plus icon inside the round background.
                val padding = (avatarSize / 3.5f).toInt()
                ivAvatar.setPadding(padding, padding, padding, padding)
                ivAvatar.background = GradientDrawable().apply {
                    setColor(ivAvatar.context.color(R.color.almost_grey))
                    // A corner radius of half the size turns the square background into a circle.
                    cornerRadius = avatarSize / 2f
                }
            } else {
                // Clears the add-button tint, background and padding, because a recycled holder
                // may have drawn the extra cell before.
                ImageViewCompat.setImageTintList(ivAvatar, null)
                ivAvatar.displayAvatarImage(profile, avatarSize.toInt())
                ivAvatar.background = null
                ivAvatar.setPadding(0, 0, 0, 0)
            }

            tvName.text = profile.fullName
            checkBox.isChecked = isSelected
            checkBox.setOnClickListener {
                // The position is read when the click happens rather than at bind time, so it
                // reflects the holder's current place in the list.
                toggleProfileSelection(profile, absoluteAdapterPosition)
            }
            itemView.setOnClickListener {
                toggleProfileSelection(profile, absoluteAdapterPosition)
            }
        }
    }

    init {
        notifyDataSetChanged()
    }
}
