/*
 * Shows the current challenge as a card and keeps a progress bar on it. The constructor inflates
 * the card layout into this frame and binds its child views to public fields, which callers fill
 * with the challenge's text and images. It also gives the top and bottom containers rounded
 * backgrounds that mirror each other. updateProgress sets the bar's width as a share of its
 * constraint and then posts pill-shaped backgrounds, which need the measured heights.
 */
package com.calsator.android.player.profile.specialsops

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calsator.android.R
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.setCornerRadius
import com.calsator.android.utils.extensions.color

class ProfileSOChallengeCurrentView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val view = View.inflate(getContext(), R.layout.view_so_challenge_current, this)
        initView(view)
    }

    lateinit var ivLogo: ImageView
    lateinit var ivMain: ImageView
    lateinit var tvChallengeName: TextView
    lateinit var tvChallengeSuccess: TextView
    lateinit var tvStepNumber: TextView
    lateinit var tvChallengeDetail: TextView
    lateinit var tvTimeLeft: TextView
    lateinit var tvSeeChallengeDetail: TextView
    private lateinit var progressView: View
    private lateinit var progressViewBackground: View

    private fun initView(view: View) {
        ivLogo = view.findViewById(R.id.iv_logo)
        ivMain = view.findViewById(R.id.iv_main)
        tvChallengeName = view.findViewById(R.id.tv_challenge_name)
        tvChallengeSuccess = view.findViewById(R.id.tv_challenge_success)
        tvStepNumber = view.findViewById(R.id.tv_challenge_step_number)
        tvChallengeDetail = view.findViewById(R.id.tv_challenge_detail)
        tvTimeLeft = view.findViewById(R.id.tv_time_left)
        tvSeeChallengeDetail = findViewById(R.id.tv_see_challenge_detail)
        progressView = view.findViewById(R.id.progress)
        progressViewBackground = view.findViewById(R.id.background_progress)

        setUpTopBackground(view.findViewById(R.id.top_container))
        setUpBottomBackground(view.findViewById(R.id.bottom_container))
        // Starting at 0 gives an empty bar, and the posted block also builds the track background
        // before any caller sets progress.
        updateProgress(0f)
    }

    private fun setUpBottomBackground(view: View) {
        val gradient = GradientDrawable()
        // The top container uses the same 4dp radius, so the two halves form one card.
        val cornerRadius = convertDPtoPx(4, context.resources.displayMetrics).toFloat()
        // The radius goes only to the last two corner arguments, and setUpTopBackground uses the
        // first two instead.
        gradient.setCornerRadius(0f, 0f, cornerRadius, cornerRadius)
        gradient.setColor(context.color(R.color.white))
        view.background = gradient
    }

    private fun setUpTopBackground(view: View) {
        val gradient = GradientDrawable()
        val cornerRadius = convertDPtoPx(4, context.resources.displayMetrics).toFloat()
        gradient.setCornerRadius(cornerRadius, cornerRadius, 0f, 0f)
        gradient.setColor(context.color(android.R.color.black))
        view.background = gradient
    }

    fun updateProgress(value: Float) {
        // This cast needs the progress view's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        val params = progressView.layoutParams as ConstraintLayout.LayoutParams
        // The value is a fraction of the constrained width: 0.4f gives a bar 40% as wide as its
        // track.
        params.matchConstraintPercentWidth = value
        // Until the posted block runs, the bar has no background.
        progressView.background = null
        // Rounded backgrounds depend on the measured heights, so build them after layout
        Handler(Looper.getMainLooper()).post {
            val progressViewBackgroundLayout = GradientDrawable()
            progressViewBackgroundLayout.setColor(progressViewBackground.context.color(R.color.very_light_grey))
            // Half the height gives fully round ends. For example, a 10px-tall track gets a 5px
            // radius.
            progressViewBackgroundLayout.cornerRadius = progressViewBackground.height / 2f
            progressViewBackground.background = progressViewBackgroundLayout

            val progressViewLayout = GradientDrawable()
            progressViewLayout.setColor(progressView.context.color(R.color.primary_buttons))
            progressViewLayout.cornerRadius = progressView.height / 2f
            progressView.background = progressViewLayout
        }
    }
}
