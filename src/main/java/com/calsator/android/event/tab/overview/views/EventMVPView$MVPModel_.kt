/*
 * Builds one row model for the horizontal MVP list, adding chainable setters for profile,
 * totalVotes and foregroundColor plus optional bound, unbound and visibility listeners on top of
 * EventMVPView.MVPModel. Each data or listener setter calls onMutation before writing, so Epoxy's
 * debug validation can reject changes made after the model was added to a controller, and
 * handlePreBind and handlePostBind check that the state still matches. During a bind Epoxy creates
 * an MVPHolder, runs MVPModel.bind, then handlePostBind notifies the bound listener. equals and
 * hashCode cover the three data fields but only whether each listener is set, and Epoxy diffing
 * uses them to decide whether a row must rebind.
 */
package com.calsator.android.event.tab.overview.views

import android.view.ViewParent

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.calsator.android.R
import com.calsator.android.data.ws.model.MvpStat

open class `EventMVPView$MVPModel_` : EventMVPView.MVPModel(), GeneratedModel<EventMVPView.MVPHolder>,
    EventMVPView_MVPModelBuilder {
    /**
     * Optional callbacks; only whether each one is null takes part in equals and hashCode, never
     * the listener instance itself.
     */
    private var onModelBoundListener_epoxyGeneratedModel:
            OnModelBoundListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>? =
        null
    private var onModelUnboundListener_epoxyGeneratedModel:
            OnModelUnboundListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>? =
        null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel:
            OnModelVisibilityStateChangedListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>? =
        null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel:
            OnModelVisibilityChangedListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>? =
        null

    /**
     * Runs before bind. When the controller has debug validation on, it compares the current hash
     * with the one recorded in addTo and throws if a setter ran in between.
     */
    override fun handlePreBind(
        controller: EpoxyViewHolder,
        holder: EventMVPView.MVPHolder,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )
    }

    /**
     * The parent is not used; the holder's views are looked up later from the inflated item_mvp
     * layout.
     */
    override fun createNewHolder(parent: ViewParent): EventMVPView.MVPHolder {
        return EventMVPView.MVPHolder()
    }

    /**
     * Used unless layout() is called with another resource.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.item_mvp
    }

    /**
     * The bound listener runs before the check, so a listener that changes the model during bind
     * is reported as well.
     */
    override fun handlePostBind(holder: EventMVPView.MVPHolder, position: Int) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel!!.onModelBound(this, holder, position)
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Parent cleanup runs first, then the unbound listener, if any, sees the holder.
     */
    override fun unbind(holder: EventMVPView.MVPHolder) {
        super.unbind(holder)
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel!!.onModelUnbound(this, holder)
        }
    }

    /**
     * The listener is told before the parent handles the new state.
     */
    override fun onVisibilityStateChanged(
        visibilityState: Int,
        holder: EventMVPView.MVPHolder
    ) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel!!.onVisibilityStateChanged(
                this,
                holder, visibilityState
            )
        }
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: EventMVPView.MVPHolder
    ) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel!!.onVisibilityChanged(
                this,
                holder,
                percentVisibleHeight,
                percentVisibleWidth,
                visibleHeight,
                visibleWidth
            )
        }
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            holder
        )
    }

    /**
     * onMutation comes first so a change to a model that is already added is caught before the
     * field is written.
     */
    override fun profile(profile: MvpStat.Mvp): `EventMVPView$MVPModel_` {
        onMutation()
        this.profile = profile
        return this
    }

    /**
     * Throws if profile was never set, because the backing property is lateinit.
     */
    fun profile(): MvpStat.Mvp {
        return profile
    }

    /**
     * Writes the parent's open property directly rather than through an override.
     */
    override fun totalVotes(totalVotes: Int): `EventMVPView$MVPModel_` {
        onMutation()
        super.totalVotes = totalVotes
        return this
    }

    fun totalVotes(): Int {
        return super.totalVotes
    }

    /**
     * Passing null makes bind fall back to the default dark and gray text colors.
     */
    override fun foregroundColor(foregroundColor: String?): `EventMVPView$MVPModel_` {
        onMutation()
        super.foregroundColor = foregroundColor
        return this
    }

    fun foregroundColor(): String? {
        return super.foregroundColor
    }

    /**
     * Setting a listener is treated as a mutation because listener presence changes equals and
     * hashCode.
     */
    override fun onBind(
        listener: OnModelBoundListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>?
    ): `EventMVPView$MVPModel_` {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onUnbind(
        listener: OnModelUnboundListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>?
    ): `EventMVPView$MVPModel_` {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityStateChanged(
        listener: OnModelVisibilityStateChangedListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>?
    ): `EventMVPView$MVPModel_` {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(
        listener: OnModelVisibilityChangedListener<`EventMVPView$MVPModel_`, EventMVPView.MVPHolder>?
    ): `EventMVPView$MVPModel_` {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Records this model's state for later debug validation right after it joins the controller.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * These overrides only narrow the return type so calls can keep chaining on this class.
     */
    override fun show(): `EventMVPView$MVPModel_` {
        super.show()
        return this
    }

    override fun show(show: Boolean): `EventMVPView$MVPModel_` {
        super.show(show)
        return this
    }

    override fun hide(): `EventMVPView$MVPModel_` {
        super.hide()
        return this
    }

    override fun layout(layoutRes: Int): `EventMVPView$MVPModel_` {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): `EventMVPView$MVPModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    /**
     * EventMVPView passes the MVP's profile id here, which lets diffing match rows across
     * rebuilds.
     */
    override fun id(id: Long): `EventMVPView$MVPModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number): `EventMVPView$MVPModel_` {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): `EventMVPView$MVPModel_` {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence): `EventMVPView$MVPModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, id: Long): `EventMVPView$MVPModel_` {
        super.id(key, id)
        return this
    }

    override fun id(
        key: CharSequence,
        vararg otherKeys: CharSequence
    ): `EventMVPView$MVPModel_` {
        super.id(key, *otherKeys)
        return this
    }

    /**
     * Clears listeners, votes and color but keeps the last profile, because a lateinit property
     * cannot be set back to null.
     */
    override fun reset(): `EventMVPView$MVPModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.totalVotes = 0
        super.foregroundColor = null
        super.reset()
        return this
    }

    /**
     * Epoxy diffing relies on this to decide whether a row changed; the parent comparison covers
     * id and layout before the fields below.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is `EventMVPView$MVPModel_`) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        // Listeners are compared only by whether each is set, so a fresh lambda on every build
        // does not force a rebind.
        if (onModelBoundListener_epoxyGeneratedModel == null !=
            (that.onModelBoundListener_epoxyGeneratedModel == null)
        ) {
            return false
        }
        if (onModelUnboundListener_epoxyGeneratedModel == null !=
            (that.onModelUnboundListener_epoxyGeneratedModel == null)
        ) {
            return false
        }
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel == null !=
            (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        ) {
            return false
        }
        if (onModelVisibilityChangedListener_epoxyGeneratedModel == null !=
            (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        ) {
            return false
        }
        // Profiles are compared with their own equals; the vote count is compared by value.
        return if (profile != that.profile) {
            false
        } else if (totalVotes != that.totalVotes) {
            false
        } else {
            // Null-safe string compare: two nulls are equal, while null against "#FFFFFF" is not.
            if (foregroundColor != null) if (foregroundColor != that.foregroundColor) false else true else that.foregroundColor == null
        }
    }

    /**
     * Mirrors equals field by field, so two equal models hash alike; each listener adds only 1 or
     * 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result =
            31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result =
            31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        // Reading profile here throws if it was never set.
        result = 31 * result + profile.hashCode()
        result = 31 * result + totalVotes
        result = 31 * result + if (foregroundColor != null) foregroundColor.hashCode() else 0
        return result
    }

    /**
     * Lists the data fields, followed by the parent's own description.
     */
    override fun toString(): String {
        return ("EventMVPView\$MVPModel_{"
                + "profile=" + profile
                + ", totalVotes=" + totalVotes
                + ", foregroundColor=" + foregroundColor
                + "}"
                + super.toString())
    }
}
