/*
 * Shows one stat action from an event, picked by actionName from event.statActions, with its icon,
 * texts, main button and an optional skip button. The constructors inflate item_rich_action and
 * cache the children. setActionName must run before bind, because without a name or a matching key
 * bind hides the view. Clicks on either button reach Action only when the view's context is a
 * FragmentActivity.
 */
package com.calsator.android.widget

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrillrx.core.binding.Bindable
import com.calsator.android.R
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.displayAction
import com.calsator.android.ws.model.Action
import com.calsator.android.ws.model.shouldDisplaySkipButton
import com.calsator.android.ws.model.skipButtonText

class RichActionView : LinearLayout, Bindable<FlatEvent> {

    /**
     * Key into event.statActions; while null, every bind hides the view.
     */
    private var actionName: String? = null

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvAction: TextView
    private lateinit var tvSkip: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * The returned view is not used by the constructors.
     */
    private fun init(context: Context): View {
        val view = View.inflate(context, R.layout.item_rich_action, this)

        ivIcon = view.findViewById(R.id.iv_icon)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        tvDescription = view.findViewById(R.id.tv_description)
        tvAction = view.findViewById(R.id.tv_action)
        tvSkip = view.findViewById(R.id.tv_skip)

        return view
    }

    override fun onStartLoading() {}

    override fun bind(event: FlatEvent) {
        val statActions = event.statActions
        // Hidden when there is no name, no action map, or no entry for the name.
        if (actionName == null || statActions == null || !statActions.containsKey(actionName!!)) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // An entry may hold a null value; then the text fields keep their earlier content.
        val action = statActions[actionName]
        if (action != null) {
            // fill values
            displayAction(ivIcon, action)
            tvTitle.text = action.title
            tvSubtitle.text = action.subtitle
            tvDescription.text = action.description
            tvAction.text= action.label

            // The skip button is hidden and its listener cleared when the action has no skip option,
            // so a recycled view does not keep a previous one.
            if (shouldDisplaySkipButton(action)) {
                tvSkip.visibility = View.VISIBLE
                tvSkip.text = skipButtonText(action)

                tvSkip.setOnClickListener {
                    val context = tvSkip.context
                    // The skip and main actions run only when the view's context is a FragmentActivity instance.
                    if (context is FragmentActivity) Action.performSkipAction(context, action, UserCache.getTeamId(), event)
                }
            } else {
                tvSkip.visibility = View.GONE
                tvSkip.setOnClickListener(null)
            }
        }

        // A local copy lets the FragmentActivity smart cast hold inside the click lambda.
        val context = context
        if (context is FragmentActivity) {
            // The listener captures this bind's action and event and replaces any set by an
            // earlier bind.
            tvAction.setOnClickListener {
                Action.perform(context, action, UserCache.getTeamId(), event)
            }
        }
    }

    override fun onRequestFailure() {}

    override fun onStopLoading() {}

    /**
     * Call before bind; the name picks which statActions entry is shown.
     */
    fun setActionName(actionName: String) {
        this.actionName = actionName
    }
}
