/*
 * Shows a participant's challenges as a card list inside a FrameLayout. A challenge with progress
 * data becomes a progress card; one without it becomes a start card only when showStartCard allows
 * it. setUpChallenges hands the list to the inner Adapter, which diffs it against the previous
 * wrappers, dispatches the changes and then stores the new list. Both holder kinds implement the
 * abstract ViewHolder bind, taking the challenge and an onClose callback that removes the row,
 * hides that challenge through PopUpManager and hides this whole view.
 */
package com.calsator.ui.features.player.profile.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.calsator.R
import com.calsator.data.remote.dtos.responses.SOChallengeParticipantResponse
import com.calsator.ui.core.ads.challenge.SOChallengeActivity
import com.calsator.ui.core.ads.challenge.SOChallengeConfirmationDialog
import com.calsator.ui.core.ads.challenge.SOConfirmationTypeEnd
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.replaceAll
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.GenericDiffCallback
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.doOnMainLooper
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.setCornerRadius
import com.calsator.ui.core.views.adapters.ItemWrapper
import com.calsator.ui.core.views.navigation.PopUpManager
import java.util.Date
import kotlin.math.max

class ProfileChallengesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = Adapter()
    private lateinit var recyclerView: RecyclerView

    init {
        // With this as the root, the layout is attached to this FrameLayout, and root is this view
        // itself, so findViewById searches the inflated children.
        val root = inflate(getContext(), R.layout.view_profile_challenges, this)
        initView(root)
    }

    private fun initView(root: View) {
        recyclerView = root.findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@ProfileChallengesView.adapter
        }
    }

    /**
     * Can be called more than once; each call is diffed against the previous list, so only changed
     * rows are notified.
     */
    fun setUpChallenges(challenges: List<SOChallengeParticipantResponse>) {
        adapter.populate(challenges)
    }

    inner class Adapter: RecyclerView.Adapter<ViewHolder>() {

        // Item types: 0 = start card, 1 = current challenge
        val wrappers = mutableListOf<ItemWrapper<SOChallengeParticipantResponse>>()

        fun populate(challenges: List<SOChallengeParticipantResponse>) {
            // This local shadows the field, so the diff below can compare the old field list with
            // the new one.
            val wrappers = mutableListOf<ItemWrapper<SOChallengeParticipantResponse>>()

            challenges.forEach {
                // Progress data takes precedence over the start card, and challenges that qualify
                // for neither are dropped. Example: one with progress, one start-eligible and one
                // with neither give two wrappers, of types 1 and 0.
                if (it.progressData.isNotNull()) {
                    wrappers.add(ItemWrapper(1, it, null))
                } else if (it.showStartCard(context)) {
                    wrappers.add(ItemWrapper(0, it, null))
                }

            }
            // The changes are dispatched first, and only then is the field's content replaced with
            // the new list.
            val diffCallback = GenericDiffCallback(this.wrappers, wrappers)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
            this.wrappers.replaceAll(wrappers)
        }

        override fun getItemViewType(position: Int): Int {
            return wrappers[position].itemType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any viewType other than 0 gets the current-challenge layout.
            return if (viewType == 0) {
                val view: View = inflater.inflate(R.layout.view_profile_challenge_start, parent, false)
                StartViewHolder(view)
            } else {
                val view: View = inflater.inflate(R.layout.view_profile_challenge_current, parent, false)
                CurrentViewHolder(view)
            }
        }

        override fun getItemCount(): Int = wrappers.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val challenge = wrappers[position].data
            // The close callback removes the wrapper at the position captured when this row was
            // bound, then notifies that removal.
            holder.bind(challenge) {
                wrappers.remove(wrappers[position])
                notifyItemRemoved(position)

                challenge?.let {
                    PopUpManager.hideCurrentChallenge(context, it.id)
                }

                // This resolves to the enclosing ProfileChallengesView, so the whole section is
                // hidden, not just the closed card.
                setGone()
            }
        }
    }

    /**
     * Start card for a challenge the user has not begun; in these holders, context is the
     * enclosing view's context.
     */
    inner class StartViewHolder(itemView: View) : ViewHolder(itemView) {
        private val content: View = itemView.findViewById(R.id.layout_container)
        private val btnClose: View = itemView.findViewById(R.id.btn_close)
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)
        private val ivMain: ImageView = itemView.findViewById(R.id.iv_main)
        private val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
        private val btnDiscover: TextView = itemView.findViewById(R.id.btn_discover)

        /**
         * Rounds the card to 4dp and fills it with the color supplied for the challenge.
         */
        private fun setUpBackground(color: Int) {
            val gd = GradientDrawable()
            gd.cornerRadius = 4.convertDPtoPx(context.resources.displayMetrics)
            gd.setColor(color)
            content.background = gd
        }

        private fun setUpDiscoverButton() {
            // Quantity 1 selects the singular form of the plural resource.
            btnDiscover.text = context.resources.getQuantityText(R.plurals.challenges_details, 1)
            val gd = GradientDrawable()
            gd.cornerRadius = 14.convertDPtoPx(context.resources.displayMetrics)
            gd.setColor(context.color(R.color.primary))
            btnDiscover.background = gd
        }

        override fun bind(
            challenge: SOChallengeParticipantResponse?,
            onClose: () -> Unit
        ) {
            // When unstartedData is null this block is skipped, so this bind does not touch the
            // text, colors, images or close listener.
            challenge?.unstartedData?.let {
                tvText.text = it.description
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as an empty one.
                tvText.setTextColor(Color.parseColor(it.foregroundColor))

                setUpBackground(Color.parseColor(it.backgroundColor))

                ivMain.load(it.backgroundImage)
                ivLogo.load(it.logo)

                btnClose.setOnClickListener {
                    onClose()
                }

                setUpDiscoverButton()
            }

            // Set whether or not unstartedData exists; the extra holds a null id when challenge is
            // null.
            itemView.setOnClickListener {
                val intent = Intent(context, SOChallengeActivity::class.java)
                intent.putExtra("challenge_id", challenge?.id)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Progress card showing images, a value/max counter, the days left, an optional details link,
     * the outcome and a proportional bar.
     */
    inner class CurrentViewHolder(itemView: View) : ViewHolder(itemView) {
        private val ivLogo: ImageView = itemView.findViewById(R.id.iv_logo)
        private val ivMain: ImageView = itemView.findViewById(R.id.iv_main)
        private val tvChallengeName: TextView = itemView.findViewById(R.id.tv_challenge_name)
        private val tvChallengeSuccess: TextView = itemView.findViewById(R.id.tv_challenge_success)
        private val tvStepNumber: TextView = itemView.findViewById(R.id.tv_step_number)
        private val tvChallengeDetail: TextView = itemView.findViewById(R.id.tv_challenge_detail)
        private val tvTimeLeft: TextView = itemView.findViewById(R.id.tv_time_left)
        private val tvSeeChallengeDetail: View = itemView.findViewById(R.id.tv_see_challenge_detail)
        val progressView: View = itemView.findViewById(R.id.view_progress)
        val progressViewBackground: View = itemView.findViewById(R.id.view_progress_background)

        /**
         * The backgrounds depend on no challenge data, so they are built once per holder here
         * rather than on every bind.
         */
        init {
            val topContainer: View = itemView.findViewById(R.id.layout_top_container)
            setUpTopBackground(topContainer)
            val bottomContainer: View = itemView.findViewById(R.id.layout_bottom_container)
            setUpBottomBackground(bottomContainer)
        }

        private fun setUpBottomBackground(bottomContainer: View) {
            val gd = GradientDrawable()
            val radius = 4.convertDPtoPx(context.resources.displayMetrics)
            // Only the two bottom corners get the 4dp radius here.
            gd.setCornerRadius(bottomLeft = radius, bottomRight = radius)
            gd.setColor(context.color(R.color.primary))
            bottomContainer.background = gd
        }

        private fun setUpTopBackground(topContainer: View) {
            val gd = GradientDrawable()
            val radius = 4.convertDPtoPx(context.resources.displayMetrics)
            gd.setCornerRadius(radius, radius)
            gd.setColor(context.color(android.R.color.black))
            topContainer.background = gd
        }

        /**
         * The progress fraction becomes the bar's share of its constrained width. Example:
         * currentValue 3 and maxValue 4 give 0.75, so the bar spans 75%.
         */
        private fun updateProgress(progress: Float) {
            (progressView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = progress
            progressView.background = null

            // Both drawables take half the view height as corner radius for rounded ends, and
            // those heights are read inside the block passed to doOnMainLooper.
            doOnMainLooper {
                val progressViewBgrd = GradientDrawable()
                progressViewBgrd.setColor(progressViewBackground.context.color(R.color.backgroundViewGrey))
                progressViewBgrd.cornerRadius = progressViewBackground.height / 2f
                progressViewBackground.background = progressViewBgrd

                val progressViewDrawable = GradientDrawable()
                progressViewDrawable.setColor(progressView.context.color(R.color.colorPrimary))
                progressViewDrawable.cornerRadius = progressView.height / 2f
                progressView.background = progressViewDrawable
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(
            challenge: SOChallengeParticipantResponse?,
            onClose: () -> Unit
        ) {
            challenge?.let { challenge ->
                challenge.progressData?.let { data ->
                    ivLogo.load(data.logo)
                    ivMain.load(data.rightImage)
                    tvChallengeName.text = data.title
                    tvStepNumber.text = "${data.currentValue}/${data.maxValue}"
                    tvChallengeDetail.text = data.description

                    val dateNow = Date()
                    // The millisecond gap is divided by 86,400,000 and truncated, so 36 hours left
                    // shows 1 day. A null endAt measures from now and gives 0.
                    val daysLeft = (((challenge.endAt ?: Date()).time - dateNow.time) / (1000 * 60 * 60 * 24)).toInt()
                    // A past end date gives a negative count, which is clamped to 0.
                    val daysLeftNotNegative = max(daysLeft, 0)
                    // The clamped count both picks the plural form and fills the format argument.
                    tvTimeLeft.text = itemView.context.resources.getQuantityString(R.plurals.number_of_days_left, daysLeftNotNegative, daysLeftNotNegative)

                    // The link is shown only when detailsUrl exists; a tap logs a tracking event
                    // and opens the URL with ACTION_VIEW.
                    if (data.detailsUrl != null) {
                        tvSeeChallengeDetail.setVisible()
                        tvSeeChallengeDetail.setOnClickListener {
                            TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_CHALLENGE_DETAILS_LINK)
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.detailsUrl))
                            tvSeeChallengeDetail.context.startActivity(intent)
                        }
                    } else {
                        tvSeeChallengeDetail.setGone()
                    }

                    // Success is checked first, so if both flags were true the success label would
                    // win.
                    if (challenge.userHasSucceeded() || challenge.userHasFailed()) {
                        tvChallengeSuccess.setVisible()

                        if (challenge.userHasSucceeded()) {
                            tvChallengeSuccess.setText(R.string.success)
                            tvChallengeSuccess.setTextColorRes(R.color.appGreen)
                        } else if (challenge.userHasFailed()) {
                            tvChallengeSuccess.setText(R.string.failure)
                            tvChallengeSuccess.setTextColorRes(R.color.colorError)
                        }
                    } else {
                        tvChallengeSuccess.setGone()
                    }

                    // With maxValue 0 this float division gives Infinity, or NaN when currentValue
                    // is also 0, instead of throwing.
                    updateProgress(data.currentValue.toFloat() / data.maxValue.toFloat())

                    // Only finished challenges get a tap handler; an unfinished row has any
                    // listener from an earlier bind cleared.
                    itemView.setOnClickListener(null)
                    // The dialog gets the alert image, the success flag and the finished data. It
                    // appears only if a parent activity with a fragment manager is found, and any
                    // exception is caught and ignored, so the tap then does nothing.
                    challenge.finishedData?.let { finishedData ->
                        itemView.setOnClickListener {
                            try {
                                val challengeAlreadyDoneDialog = SOChallengeConfirmationDialog()
                                challengeAlreadyDoneDialog.setType(
                                    SOConfirmationTypeEnd(
                                        finishedData.alertImageUrl,
                                        challenge.userHasSucceeded(),
                                        finishedData
                                    )
                                )
                                itemView.getParentActivity()?.supportFragmentManager?.let {
                                    challengeAlreadyDoneDialog.show(
                                        it,
                                        SOChallengeConfirmationDialog::class.java.simpleName
                                    )
                                }
                            } catch (e: Exception) {}
                        }
                    }
                }
            }
        }
    }

    /**
     * An inner class, so subclasses can use the enclosing view's context. Each subclass receives a
     * nullable challenge and must decide how to wire onClose.
     */
    abstract inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            challenge: SOChallengeParticipantResponse?,
            onClose: () -> Unit
        )
    }
}
