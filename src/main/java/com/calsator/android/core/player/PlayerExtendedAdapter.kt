package com.calsator.android.core.player

import android.content.res.Resources
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.R
import com.calsator.android.common.PlayerExtendedDisplayObject
import com.calsator.android.utils.emptyStringIfNull
import com.calsator.android.ws.model.BackendAttribute.BackAttributeContent
import com.calsator.android.ws.model.BackendAttribute.BackAttributeDefinition
import com.calsator.android.ws.model.BackendAttribute.BackAttributeType
import com.calsator.android.ws.model.BackendAttribute.booleanToString
import com.calsator.android.ws.model.BackendAttribute.choiceToString
import com.calsator.android.ws.model.BackendAttribute.dateToString
import com.calsator.android.ws.model.BackendAttribute.getType
import com.calsator.android.ws.model.BackendAttribute.numericToString
import com.calsator.android.ws.model.Player

/**
 * RecyclerView Adapter displaying the extended information of a player.
 *
 */
class PlayerExtendedAdapter(val resources: Resources) : RecyclerView.Adapter<PlayerExtendedViewHolder>() {

    /**
     * Row list backing the adapter: index 0 is the avatar header (type 1), index 1 the general
     * information divider (type 10), then one data row (type 0) per shown attribute, then any
     * parent rows.
     */
    private var wrappers: MutableList<ItemWrapper<PlayerExtendedDisplayObject>> = ArrayList()
    /**
     * Row count after the first populate, before parent rows are added; clearParents trims back to
     * this size. Stays -1 until populate runs on an empty adapter.
     */
    private var wrappersSizeWithoutParent = -1

    var dataClickListener: DataClickListener<Player>? = null

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items of the given type.
     * You can either create a new View manually or inflate it from an XML layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [RecyclerView.Adapter.onBindViewHolder]. Since it will be re-used to
     * display different items in the data set, it is a good idea to cache references to sub views of the View to
     * avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View (0: data, 1: header, 10: divider).
     * @return A new ViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerExtendedViewHolder {

        // View types: 0 data row, 1 avatar header, 10 section divider. Any other type yields
        // layout id 0, which the inflater cannot resolve.
        val layoutId = when (viewType) {
            0 -> R.layout.item_display_attribute
            1 -> R.layout.item_player_extended_header
            10 -> R.layout.item_section_header_v2
            else -> 0
        }

        val context = parent.context
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)

        return PlayerExtendedViewHolder(view)
    }


    /**
     * Called by RecyclerView to display the data at the specified position. This method should update the contents of
     * the [ViewHolder.itemView] to reflect the item at the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given
     * position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: PlayerExtendedViewHolder, position: Int) {
        // Set on every bind because holders are recycled and the listener may have been replaced
        // since the holder was last bound.
        holder.callBack = dataClickListener
        holder.bind(wrappers[position])
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should update the contents of
     * the [ViewHolder.itemView] to reflect the item at the given position.
     *
     *
     * partial updated
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given
     * position in the data set.
     * @param position The position of the item within the adapter's data set.
     * @param payloads A non-null list of merged `payloads`. Can be empty list if requires full update.
     */
    override fun onBindViewHolder(holder: PlayerExtendedViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so a partial update rebinds the whole row just like a full bind.
        holder.callBack = dataClickListener
        holder.bind(wrappers[position])
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return wrappers.size
    }

    /**
     * Return the view type of the item at `position` for the purposes of view recycling
     *
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position of Adapter item
     * @return integer value uniquely identify the type of the view needed to represent
     * the item at `position`
     */
    override fun getItemViewType(position: Int): Int {
        return wrappers[position].itemType
    }


    fun clear() {
        wrappers.clear()
        notifyDataSetChanged()
    }

    fun populate(player: Player) {
        populate(player.headers, player)
    }

    /**
     * Set up the wrappers
     *
     * @param headers Headers of the sport, groups ...
     * @param player  Player to get the user attributes.
     */
    fun populate(headers: Array<BackAttributeDefinition>, player: Player) {

        // Built as a separate list so that DiffUtil can compare it against the current rows before
        // they are swapped.
        val wrappers = ArrayList<ItemWrapper<PlayerExtendedDisplayObject>>()

        // Header row: its definition is blank and only the player is used, for the avatar and the
        // loader.
        var itemWrapper = ItemWrapper<PlayerExtendedDisplayObject>(PlayerExtendedDisplayObject(
                BackAttributeDefinition("", "", "", "", 0, null), "", player, false, false, false, null
        ))
        itemWrapper.itemType = 1
        wrappers.add(itemWrapper)

        val title = resources.getString(R.string.title_general_information)
        itemWrapper = ItemWrapper(PlayerExtendedDisplayObject(
                BackAttributeDefinition("", title, "", "", 0, null), "", player, false, false, false, null
        ))
        itemWrapper.itemType = 10
        wrappers.add(itemWrapper)

        var isLastHeader: Boolean

        val headerCount = headers.size

        for ((position, header) in headers.withIndex()) {

            // Parent e-mail rows are skipped here; parent details are shown through addParent
            // instead.
            when (header.slugName) {
                "parent_email" -> continue
            }

            // Uses the index in headers, so if the last header is skipped ("parent_email"), no row
            // is flagged as last and every row keeps its divider.
            isLastHeader = position == headerCount - 1

            // Data rows are created with item type 0 and get their data assigned afterwards.
            itemWrapper = ItemWrapper(0)
            var content: BackAttributeContent? = null
            // The last matching attribute wins
            player.attributes
                .filter { header.slugName == it.slugName }
                .forEach { content = it }

            // A missing attribute, or a type with no formatter, shows as an empty string rather
            // than being hidden.
            val value: String? = if (content != null) {
                when (getType(header)) {
                    BackAttributeType.Boolean -> content?.let { booleanToString(it, headers) }
                    BackAttributeType.BooleanChoice,
                    BackAttributeType.Choice -> content?.let { choiceToString(it, headers) }
                    BackAttributeType.Date -> content?.let { dateToString(it) }
                    BackAttributeType.Numeric -> content?.let { numericToString(it) }
                    BackAttributeType.String,
                    BackAttributeType.Phone,
                    BackAttributeType.Email -> content?.value?.let { content?.value as String } ?: ""
                    BackAttributeType.Unknown -> ""
                }
            } else {
                ""
            }
            itemWrapper.data = PlayerExtendedDisplayObject(header, value as String, player, isLastHeader, false, false, null)
            wrappers.add(itemWrapper)
        }

        // On a later populate the change is dispatched by diff; wrappersSizeWithoutParent is only
        // recorded on the first fill, when the list starts empty.
        if (this.wrappers.isNotEmpty()) {
            val diffCallback = PlayerExtendedDiffCallback(this.wrappers, wrappers)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // Replace the list after calculating the diff but before dispatching it, so the
            // notified positions match what getItemCount and onBindViewHolder see.
            this.wrappers = wrappers
            diffResult.dispatchUpdatesTo(this)
        } else {
            this.wrappers = wrappers
            wrappersSizeWithoutParent = this.wrappers.size
            notifyItemRangeInserted(0, this.wrappers.size)
        }
    }


    fun addParent(player: Player, callBack: DataClickListener<Player>) {
        // Copy so the diff can compare the unchanged current list with the extended one.
        val wrappers = this.wrappers.toMutableList()
        val canUpdate = player.canUpdateParent()
        var itemWrapper: ItemWrapper<PlayerExtendedDisplayObject>
        // Divider titled with the player's role, showing an edit action when canUpdateParent() is
        // true; a click there calls callBack.
        var data = PlayerExtendedDisplayObject(BackAttributeDefinition(
            "", emptyStringIfNull(player.realRole.localizedName), "", "", 0, null
        ), "", player, false, false, canUpdate, callBack)
        itemWrapper = ItemWrapper(data)
        itemWrapper.itemType = 10
        wrappers.add(itemWrapper)

        itemWrapper = ItemWrapper(0)
        data = PlayerExtendedDisplayObject(BackAttributeDefinition(
            "", resources.getString(R.string.player_role), "", "", 0, null),
            emptyStringIfNull(player.realRole.localizedName
        ), player, false, false, false)
        itemWrapper.data = data
        wrappers.add(itemWrapper)

        itemWrapper = ItemWrapper(0)
        data = PlayerExtendedDisplayObject(BackAttributeDefinition(
            "", resources.getString(R.string.hint_first_name), "", "", 0, null),
            emptyStringIfNull(player.profile.firstName), player, false, false, false)
        itemWrapper.data = data
        wrappers.add(itemWrapper)


        itemWrapper = ItemWrapper(0)
        data = PlayerExtendedDisplayObject(BackAttributeDefinition(
            "", resources.getString(R.string.hint_last_name), "", "", 0, null),
            emptyStringIfNull(player.profile.lastName), player, false, false, false)
        itemWrapper.data = data
        wrappers.add(itemWrapper)


        itemWrapper = ItemWrapper(0)
        data = PlayerExtendedDisplayObject(BackAttributeDefinition(
            "", resources.getString(R.string.hint_email), "", "", 0, null),
            emptyStringIfNull(player.profile.email), player, false, false, false)
        itemWrapper.data = data
        wrappers.add(itemWrapper)


        itemWrapper = ItemWrapper(0)
        data = PlayerExtendedDisplayObject(BackAttributeDefinition(
            "", resources.getString(R.string.label_phone), "", "", 0, null),
            emptyStringIfNull(player.profile.phoneNumber), player, true, false, false)
        itemWrapper.data = data
        wrappers.add(itemWrapper)


        val diffCallback = PlayerExtendedDiffCallback(this.wrappers, wrappers)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.wrappers = wrappers
        diffResult.dispatchUpdatesTo(this)
    }

    fun clearParents() {
        // Removes wrappers.size - wrappersSizeWithoutParent rows from the end. For example, with 8
        // base rows and 6 parent rows: 14 - 1 - 7 = 6.
        val nbToRemove = wrappers.size - 1 - (wrappersSizeWithoutParent - 1)
        for (i in 0 until nbToRemove) {
            wrappers.removeAt(wrappers.size - 1)
        }

        // Notifies removal after the list has shrunk.
        notifyItemRangeRemoved(wrappersSizeWithoutParent, nbToRemove)
    }

    fun showHeaderLoader() {
        // Row 0 is always the header; populate must have run first, or this throws on an empty
        // list.
        wrappers[0].data.isLoading = true
        notifyItemChanged(0)
    }


    fun hideHeaderLoader() {
        wrappers[0].data.isLoading = false
        notifyItemChanged(0)
    }

}
