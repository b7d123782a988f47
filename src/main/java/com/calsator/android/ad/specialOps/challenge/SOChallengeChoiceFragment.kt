/*
 * Shows the challenges carried in the navigation argument as coloured cards and leads to the
 * detail screen for the tapped one. onCreateView reads the response, then initView wires the back
 * and skip buttons, attaches the inner adapter and starts preloading each challenge's detail
 * image. Each view holder binds colours, texts and three Glide images. When the front main image
 * is ready, the holder waits briefly, then moves the card down, widens the image and lays a
 * gradient over it. Taps are tracked and pass both the full response and the chosen challenge to
 * the detail destination.
 */
package com.calsator.android.ad.specialOps.challenge

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.calsator.android.R
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.color
import com.bumptech.glide.Glide

class SOChallengeChoiceFragment : Fragment() {

    /**
     * Resolved lazily from the fragment's arguments on first access, which happens in
     * onCreateView.
     */
    private val args by navArgs<SOChallengeChoiceFragmentArgs>()

    lateinit var response: SOChallengeResponse

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before initView, because the adapter's item count and preloadImages read this
        // field; reading it before assignment throws UninitializedPropertyAccessException.
        response = args.challengeResponse

        val rootView: View = inflater.inflate(R.layout.fragment_so_challenge_choice, container, false)

        initView(rootView)

        return rootView
    }

    private fun initView(rootView: View) {
        with(rootView) {
            findViewById<View>(R.id.iv_back).setOnClickListener {
                findNavController().popBackStack()
            }

            // Unlike the back arrow, which pops only this fragment, skipping records an exit event
            // and finishes the whole hosting activity.
            findViewById<View>(R.id.btn_skip).setOnClickListener {
                TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_LIST_EXIT)
                activity?.finish()
            }

            recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
                adapter = SOCCAdapter()
                layoutManager = LinearLayoutManager(context)
            }

            preloadImages()
        }
    }

    /**
     * Records the tap with the challenge id as label (id 7 gives "choice_7") and a detail page
     * view, then navigates, passing the whole response alongside the chosen challenge.
     */
    private fun openChallengeDetail(challenge: SOChallenge) {
        TrackingManager.track(
            Category.CHALLENGE.key,
            Action.CHALLENGE_TAP_LIST_CHALLENGE.key,
            "choice_${challenge.id}"
        )
        TrackingManager.trackPageView(view, Page.CHALLENGE_DETAILS)
        val action = SOChallengeChoiceFragmentDirections.actionSOChallengeChoiceFragmentToSOChallengeDetailFragment(
            response,
            challenge
        )

        findNavController().navigate(action)
    }

    /**
     * Inner so it can read the fragment's response and call openChallengeDetail; there is one row
     * per challenge, and an empty list shows no rows.
     */
    inner class SOCCAdapter : RecyclerView.Adapter<SOCCAdapter.SOCCViewHolder>() {

        init {
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = response.challenges.size

        override fun onBindViewHolder(holder: SOCCViewHolder, position: Int) {
            holder.setUp(response.challenges[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SOCCViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_so_challenge_choice, parent, false)

            return SOCCViewHolder(v)
        }

        /**
         * Views are looked up again in each setUp call and kept in fields, because
         * setUpGradientAndTopMargin reads them later from the image callback.
         */
        inner class SOCCViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private lateinit var background: View
            private lateinit var ivMain: ImageView
            private lateinit var ivMainBackground: ImageView
            private lateinit var backgroundGradient: View
            private lateinit var tvSubtitle: TextView
            /**
             * Captured once when the holder is created, before any bind has widened the image, so
             * later binds can start again from the layout's own width.
             */
            private val mainImageLayoutWidth = itemView.findViewById<ImageView>(R.id.iv_main_image).layoutParams.width

            // Shifts the card down by the overflow ratio, lays a fading gradient over the
            // right part of the main image and widens the image by the same ratio.
            private fun setUpGradientAndTopMargin(challenge: SOChallenge) {
                // With a ratio of 0.1 and a card 300px tall, the card moves down by 30px, and the
                // gradient below uses the same offset as its y.
                val topMargin = challenge.cardOverflowRatio * background.height
                (background.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin.toInt()
                // If the image ends left of the subtitle, the gradient is 30% of the image width
                // (a 150px image gives 45px); otherwise it is 20% plus the overlap, so an image
                // spanning 50 to 200 with the subtitle at 170 gives 30 + 30 = 60px.
                val width = (if(ivMain.x + ivMain.width < tvSubtitle.x) ivMain.width.times(0.3F) else ivMain.width.times(0.2F) + (ivMain.x + ivMain.width - tvSubtitle.x))
                val height = background.height

                backgroundGradient.apply {
                    // Puts the gradient's right edge near the image's right edge; in the 60px case
                    // above, with the image ending at 200, it starts at 142.
                    x = (ivMain.x + ivMain.width - width) + 2
                    y = topMargin

                    layoutParams.width = width.toInt()
                    layoutParams.height = height

                    // Fades from transparent on the left to the card colour on the right, so the
                    // image blends into the card towards the text.
                    background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(itemView.context.color(android.R.color.transparent), Color.parseColor(challenge.cardBackgroundColor))
                    )
                }

                with(ivMain) {
                    // Widening the layout's own width by the same ratio lets the image overflow the
                    // card, however often the image loads; with a ratio of 0.1 a 200px image
                    // becomes 220px.
                    val newWidth = mainImageLayoutWidth.times(1+challenge.cardOverflowRatio)
                    layoutParams.width = newWidth.toInt()
                }
            }

            /**
             * Runs on every bind, including for recycled holders, and reassigns the view fields
             * that setUpGradientAndTopMargin reads later.
             */
            fun setUp(challenge: SOChallenge) {
                background = itemView.findViewById(R.id.background)
                background.apply {
                    val shape = GradientDrawable()
                    shape.apply {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, which fails the bind; the same holds for the title and subtitle
                        // colours.
                        setColor(Color.parseColor(challenge.cardBackgroundColor))
                        cornerRadius = 4F
                    }

                    setBackground(shape)
                }

                itemView.findViewById<ImageView>(R.id.iv_logo).apply {
                    Glide.with(this)
                        .load(challenge.cardSecondaryImage)
                        .into(this)
                }

                itemView.findViewById<TextView>(R.id.tv_title).apply {
                    text = challenge.title
                    setTextColor(Color.parseColor(challenge.cardTitleColor))
                }

                tvSubtitle = itemView.findViewById<TextView>(R.id.tv_subtitle).apply {
                    text = challenge.subtitle
                    setTextColor(Color.parseColor(challenge.cardSubtitleColor))
                }

                ivMain = itemView.findViewById<ImageView>(R.id.iv_main_image).apply {
                    // Restores the width captured at holder creation, because a recycled holder
                    // still carries the width widened by an earlier bind.
                    layoutParams.width = mainImageLayoutWidth
                    requestLayout()
                    Glide.with(this)
                        .load(challenge.cardMainImageFront)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: com.bumptech.glide.request.target.Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {

                                // Glide calls this listener before the drawable reaches the view;
                                // posting 50 ms later on the main thread lets layout run first, so
                                // setUpGradientAndTopMargin reads measured sizes and positions.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    setUpGradientAndTopMargin(challenge)
                                }, 50)

                                // Returning false lets Glide go on to set the drawable on the
                                // view.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: com.bumptech.glide.request.target.Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // No card adjustment runs on failure, and returning false leaves
                                // Glide's usual failure handling of the target in place.
                                return false
                            }

                        })
                        .into(this)

                }

                // The back image loads on its own and takes no part in the gradient or margin
                // calculation.
                ivMainBackground = itemView.findViewById<ImageView>(R.id.iv_main_image_background).apply {
                    Glide.with(this)
                        .load(challenge.cardMainImageBack)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this)
                }

                backgroundGradient = itemView.findViewById(R.id.view_gradient)

                // Replaced on each bind, so a recycled row opens the challenge it currently shows.
                itemView.setOnClickListener {
                    openChallengeDetail(challenge)
                }
            }
        }
    }

    /**
     * Downloads each challenge's detail image into Glide's disk cache without showing it, ahead of
     * the detail screen; nothing happens while the fragment has no context.
     */
    private fun preloadImages() {
        context?.let { context ->
            response.challenges.forEach {
                Glide.with(context)
                    .downloadOnly()
                    .load(it.detailsMainImage)
                    .preload()
            }
        }
    }
}
