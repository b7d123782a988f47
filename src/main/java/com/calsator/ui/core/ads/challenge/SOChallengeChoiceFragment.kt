/*
 * Shows a list of challenges taken from a navigation argument and lets the user open one in a
 * detail screen, go back, or close the whole activity. onCreateView reads the response from the
 * navigation arguments before initView builds the list, because the adapter and preloadImages both
 * read `response`. Each row is filled by setUp, which colours the card from the challenge's colour
 * strings and queues Coil image loads. When the main image loads successfully, a delayed pass uses
 * the laid-out sizes to push the card down and place a fade gradient over the image edge.
 */
package com.calsator.ui.core.ads.challenge

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.calsator.android.R
import com.calsator.data.remote.dtos.responses.SOChallenge
import com.calsator.data.remote.dtos.responses.SOChallengeResponse
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Category
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.doDelayed

class SOChallengeChoiceFragment: Fragment() {
    /**
     * Lateinit and assigned in onCreateView before any view work, so reading it earlier would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var response: SOChallengeResponse

    private var recyclerView: RecyclerView? = null



    private fun initView(root: View) {
        // Back
        root.findViewById<View>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        // Exit
        root.findViewById<View>(R.id.clClose).setOnClickListener {
            TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_LIST_EXIT)
            // Finishing the activity leaves the whole flow, unlike the back button, which only
            // pops this fragment off the back stack.
            activity?.finish()
        }

        val recyclerView = root.findViewById<RecyclerView>(R.id.rvChallenges).apply {
            adapter = SOCCAdapter()
            layoutManager = LinearLayoutManager(context)
        }

        this.recyclerView = recyclerView

        // Runs after the adapter is attached, so row images and preloads are queued in the same
        // pass; `response` must already be set.
        preloadImages()
    }

    private fun openChallengeDetail(challenge: SOChallenge) {
        // An id of 7 gives the label "choice_7".
        val trackingLabel = "choice_".plus(challenge.id)

        TrackingManager.track(Category.CHALLENGE.key, Action.CHALLENGE_TAP_LIST_CHALLENGE.key, trackingLabel)
        TrackingManager.trackPageView(Page.CHALLENGE_DETAILS)

        // The detail screen receives both the full response and the chosen challenge as navigation
        // arguments.
        val direction = SOChallengeChoiceFragmentDirections
            .actionSOChallengeChoiceFragmentToSOChallengeDetailFragment(response, challenge)

        findNavController().navigate(direction)
    }

    private fun preloadImages() {
        // If the fragment is not attached, context is null and nothing is preloaded.
        context?.let { context ->
            for (challenge in response.challenges) {
                // No target is set, so the detail image is only fetched into Coil's caches, ready
                // for the detail screen.
                val request = ImageRequest.Builder(context)
                    .data(challenge.detailsMainImage)
                    .build()
                context.imageLoader.enqueue(request)
            }
        }
    }


    inner class SOCCAdapter() : RecyclerView.Adapter<SOCCAdapter.SOCCViewHolder>() {

        init {
            notifyDataSetChanged()
        }

        inner class SOCCViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private lateinit var background: View
            private lateinit var backgroundGradient: View
            private lateinit var tvSubtitle: TextView
            private lateinit var ivMain: ImageView
            private lateinit var ivMainBackground: ImageView
            /**
             * Read once, from the inflated XML, before any binding widens the image, so setUp can
             * restore it when this holder is reused for another row.
             */
            private val mainImageLayoutWidth = itemView.findViewById<ImageView>(R.id.ivMainImage).layoutParams.width

            /**
             * Depends on measured positions and sizes, so it is only called from the main image's
             * success listener, after layout. With a background height of 200 and a ratio of 0.25,
             * the card's top margin becomes 50.
             */
            private fun setUpGradientAndTopMargin(challenge: SOChallenge) {
                val marginTop = background.height * challenge.cardOverflowRatio
                (background.layoutParams as ViewGroup.MarginLayoutParams).topMargin = marginTop.toInt()

                // If the image ends left of the subtitle (x 0, width 100, subtitle at 120), the
                // gradient is 30% of the width, so 30. If they overlap (subtitle at 80), it is 20%
                // plus the 20 of overlap, so 40.
                val gradientWidth = if (ivMain.x + ivMain.width < tvSubtitle.x) {
                    ivMain.width * 0.3f
                } else {
                    ivMain.width * 0.2f + (ivMain.x + ivMain.width - tvSubtitle.x)
                }

                val gradientHeight = background.height
                // The gradient's right edge lands 2 past the image's right edge. With x 0, width
                // 100 and gradient 40, it spans from 62 to 102.
                val gradientStartX = ivMain.x + ivMain.width - gradientWidth + 2

                backgroundGradient.x = gradientStartX
                backgroundGradient.y = marginTop
                backgroundGradient.layoutParams.width = gradientWidth.toInt()
                backgroundGradient.layoutParams.height = gradientHeight

                // Fades from transparent into the card colour, blending the image's right edge
                // into the card.
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        itemView.context.color(android.R.color.transparent),
                        Color.parseColor(challenge.cardBackgroundColor)
                    )
                )

                backgroundGradient.background = gradient

                // Widens the image by the same ratio, so 100 becomes 125; setUp resets this width
                // on the next bind.
                ivMain.layoutParams.width = (ivMain.width * (1 + challenge.cardOverflowRatio)).toInt()
            }

            /**
             * Stores views in the lateinit fields that setUpGradientAndTopMargin reads. ivMain is
             * assigned after the enqueue, but the delayed callback gives that assignment time to
             * happen first. An invalid colour string makes Color.parseColor throw.
             */
            fun setUp(challenge: SOChallenge) {
                // Background
                val background = itemView.findViewById<View>(R.id.viewBackground)

                val gd = GradientDrawable()
                gd.setColor(Color.parseColor(challenge.cardBackgroundColor))
                // GradientDrawable takes the radius in pixels, not dp.
                gd.cornerRadius = 4f

                background.background = gd
                this.background = background

                // Secondary image
                val tvSecondaryImage = itemView.findViewById<ImageView>(R.id.tvSecondaryImage)
                val url = challenge.cardSecondaryImage
                tvSecondaryImage.context.imageLoader.enqueue(
                    ImageRequest.Builder(tvSecondaryImage.context)
                        .data(url)
                        .target(tvSecondaryImage)
                        .build()
                )

                // Content
                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = challenge.title
                tvTitle.setTextColor(Color.parseColor(challenge.cardTitleColor))

                val tvSubtitle = itemView.findViewById<TextView>(R.id.tvSubtitle)
                tvSubtitle.text = challenge.subtitle
                tvSubtitle.setTextColor(Color.parseColor(challenge.cardSubtitleColor))
                this.tvSubtitle = tvSubtitle

                // Main image
                val ivMainImage = itemView.findViewById<ImageView>(R.id.ivMainImage)
                // Undoes any widening left by an earlier binding of this recycled holder.
                ivMainImage.layoutParams.width = mainImageLayoutWidth
                ivMainImage.requestLayout()
                val mainImageUrl = challenge.cardMainImageFront
                ivMainImage.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivMainImage.context)
                        .data(mainImageUrl)
                        .target(ivMainImage)
                        .listener(object : ImageRequest.Listener{
                            override fun onStart(request: ImageRequest) {}
                            override fun onCancel(request: ImageRequest) {}

                            override fun onError(request: ImageRequest, result: ErrorResult) {}

                            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                // Layout sizes are only known once the image is drawn
                                doDelayed(50) {
                                    setUpGradientAndTopMargin(challenge)
                                }
                            }
                        })
                        .build()
                )
                ivMain = ivMainImage

                // Main image background
                val ivMainImageBackground = itemView.findViewById<ImageView>(R.id.ivMainImageBackground)
                val mainImageBackgroundUrl = challenge.cardMainImageBack

                ivMainImageBackground.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivMainImageBackground.context)
                        .data(mainImageBackgroundUrl)
                        .target(ivMainImageBackground)
                        .build()
                )

                ivMainBackground = ivMainImageBackground

                // Gradient
                val backgroundGradient = itemView.findViewById<View>(R.id.viewBackgroundGradient)

                this.backgroundGradient = backgroundGradient

                // Set again on every bind, so a recycled row opens the challenge it currently
                // shows.
                itemView.setOnClickListener {
                    openChallengeDetail(challenge)
                }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SOCCViewHolder =
            SOCCViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ste_item_so_challenge_choice,
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: SOCCViewHolder, position: Int) {
            // Positions map straight onto response.challenges, whose size getItemCount returns.
            val challenge = response.challenges[position]
            holder.setUp(challenge)
        }

        override fun getItemCount() =
            response.challenges.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The navArgs delegate reads the arguments bundle; it must be resolved here because
        // initView needs `response`.
        val args: SOChallengeChoiceFragmentArgs by navArgs()
        response = args.challengeResponse

        val root = inflater.inflate(R.layout.so_fragment_challenge_choice, container, false)

        initView(root)

        return root
    }
}
