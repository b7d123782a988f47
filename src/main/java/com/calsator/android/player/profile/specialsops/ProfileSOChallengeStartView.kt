/*
 * Shows a card inviting the user to start a challenge. Tapping the card opens the challenge
 * screen. The close button hides the current challenge, tracks the disable action and notifies
 * closingListener. Callers set the text and images through the public fields, then call
 * setUpBackground and setUpDiscoverButton.
 */
package com.calsator.android.player.profile.specialsops

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.PopUpManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.OnDataClickListener
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.extensions.color

class ProfileSOChallengeStartView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val view = View.inflate(getContext(), R.layout.view_so_challenge_start, this)
        initView(view)
    }

    private lateinit var content: View
    private lateinit var btnDiscover: TextView
    lateinit var tvText: TextView
    lateinit var ivMain: ImageView
    lateinit var ivLogo: ImageView
    /**
     * When this is null, closing still hides and tracks the challenge but nothing else is
     * notified.
     */
    var closingListener: OnDataClickListener<Any?>? = null

    private fun initView(view: View) {
        content = view.findViewById(R.id.content)
        // The close button has its own listener, so a tap on it does not reach the card's
        // navigation listener.
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            PopUpManager.hideCurrentChallenge(context)
            TrackingManager.trackChallengeEvent(Action.CHALLENGE_DISABLE)
            // The listener always receives null, because closing carries no data.
            closingListener?.onDataClick(null)
        }
        // The listener is on the inflated root, so a tap anywhere else on the card navigates.
        view.setOnClickListener {
            NavigationManager.goTo(context, Destination.SO_CHALLENGE)
        }
        tvText = view.findViewById(R.id.tv_text)
        ivMain = view.findViewById(R.id.iv_main)
        ivLogo = view.findViewById(R.id.iv_logo)
        btnDiscover = view.findViewById(R.id.btn_discover)
    }

    fun setUpBackground(color: Int) {
        val gradient = GradientDrawable()
        // The corners use a fixed 4dp radius, converted to pixels for the current display.
        gradient.cornerRadius = convertDPtoPx(4, context.resources.displayMetrics).toFloat()
        gradient.setColor(color)
        content.background = gradient
    }

    fun setUpDiscoverButton() {
        // Quantity 1 selects the singular form of the plural label.
        btnDiscover.text = context.resources.getQuantityText(R.plurals.label_discover_challenges, 1)
        val gradient = GradientDrawable()
        // Half the button's height gives rounded ends, but before layout the height is 0 and the
        // corners stay square.
        gradient.cornerRadius = btnDiscover.height / 2f
        gradient.setColor(context.color(R.color.white))
        btnDiscover.background = gradient
    }
}
