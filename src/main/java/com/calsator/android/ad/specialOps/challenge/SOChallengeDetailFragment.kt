/*
 * Shows the details of one special-ops challenge and lets the team accept it. Both data objects
 * arrive as navigation arguments in onCreateView, which must fill response and challenge before
 * initView, since initView, setUpView and the click handlers all read them. Accepting posts the
 * choice for the current team. Only a successful reply broadcasts the choice, may mark the mid
 * reminder as seen, and finishes the hosting activity. Skip also finishes the activity, while back
 * only pops the navigation stack.
 */
package com.calsator.android.ad.specialOps.challenge

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calsator.android.R
import com.calsator.android.broadcast.SOChallengeBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import com.calsator.android.manager.PopUpManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.TrackingManager
import com.bumptech.glide.Glide
import com.calsator.android.utils.prepareForHTML
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTintColor
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.toHtml
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class SOChallengeDetailFragment : Fragment() {

    private lateinit var ivLogo: ImageView
    private lateinit var tvSkip: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvText: TextView
    private lateinit var btnAcceptChallenge: View
    private lateinit var loader: View

    /**
     * response carries the challenge id, dates and colors, while challenge supplies the choice id,
     * description and images.
     */
    lateinit var response: SOChallengeResponse
    lateinit var challenge: SOChallenge

    // Once the challenge is past its midpoint, the mid reminder no longer needs to be shown.
    private fun hideMidReminderIfNeeded() {
        val ctx = context ?: return
        val now = Date().time
        val start = response.startAt.time
        val end = response.endAt.time
        // diff is the time left, and it is compared with the time already elapsed. Example: with
        // start 0, end 100 and now 60, diff is 40 < 60, so the reminder is marked seen. At now 40,
        // diff is 60, which is not less than 40, so nothing changes.
        val diff = end - now
        if (diff < now - start) PopUpManager.setCurrentChallengeMidReminderAsSeen(ctx)
    }

    private fun initView(view: View) {
        tvSkip = view.findViewById(R.id.btn_skip)
        // Color.parseColor throws IllegalArgumentException if foregroundColor is not a color
        // string it understands, and that would fail view creation.
        tvSkip.setTextColor(Color.parseColor(response.foregroundColor))
        tvSkip.setOnClickListener {
            TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_DETAILS_EXIT)
            activity?.finish()
        }

        ivLogo = view.findViewById(R.id.iv_logo)

        tvTitle = view.findViewById(R.id.tv_title)

        tvText = view.findViewById(R.id.tv_text)

        ivBack = view.findViewById(R.id.iv_back)
        ivBack.setTintColor(Color.parseColor(response.foregroundColor))
        ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        btnAcceptChallenge = view.findViewById(R.id.btn_accept_challenge)
        btnAcceptChallenge.setOnClickListener {
            TrackingManager.track(
                Category.CHALLENGE.key,
                Action.CHALLENGE_TAP_DETAILS_ACCEPT.key,
                "choice_${challenge.id}"
            )
            sendChallengeChoice()
        }

        loader = view.findViewById(R.id.loader)
        // Runs only after every view is found, since setUpView writes into tvText and ivLogo.
        setUpView()
        preloadImages()
    }

    private fun preloadImages() {
        context?.let {
            // Fetches the main image into Glide's cache without showing it. It is skipped when the
            // fragment has no context.
            Glide.with(it)
                .downloadOnly()
                .load(challenge.detailsMainImage)
                .preload()
        }
    }

    private fun sendChallengeChoice() {
        loader.setVisible()
        val params = mapOf(
            "team_id" to UserDataManager.currentTeamId,
            "choice_id" to challenge.id,
        )
        // The challenge id goes in the call, and the current team id and the chosen challenge's id
        // go as form fields.
        NetworkManager.specialOpsAPI.postChallengeChoice(challengeId = response.id, fieldMap = params).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                loader.setGone()
                WsErrorHandler.handleRequestFailure("postChallengeChoice()", t)
            }

            override fun onResponse(call: Call<Void>?, result: Response<Void>?) {
                loader.setGone()
                // A missing or unsuccessful reply goes to the error handler and stops here, so
                // nothing is tracked or broadcast and the screen stays open.
                if (result == null || !result.isSuccessful) {
                    WsErrorHandler.handleError("postChallengeChoice()", result, loader.context)
                    return
                }
                // Returns quietly if the fragment is no longer attached to an activity when the
                // reply arrives.
                val ctx = activity ?: return
                TrackingManager.track(
                    Category.CHALLENGE.key,
                    Action.CHALLENGE_API_JOIN_SUCCESS.key,
                    "choice_${challenge.id}"
                )
                SOChallengeBroadcast.handleChallengeChoice(ctx, challenge, response)
                hideMidReminderIfNeeded()
                ctx.finish()
            }
        })
    }

    private fun setUpText() {
        var text = challenge.description.prepareForHTML(false)
        val team = UserDataManager.team
        val teamName = team?.name
        // The placeholder is replaced only when the team has a non-empty name. Otherwise the text
        // keeps the literal token.
        if (text.contains("[TEAM_NAME]") && !teamName.isNullOrEmpty()) {
            text = text.replace("[TEAM_NAME]", teamName)
        }
        tvText.text = text.toHtml()
    }

    private fun setUpView() {
        setUpText()

        ivLogo.setBackgroundColor(Color.parseColor(challenge.detailsHeaderBackgroundColor))
        Glide.with(ivLogo).load(challenge.detailsMainImage).into(ivLogo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args: SOChallengeDetailFragmentArgs by navArgs()
        response = args.challengeResponse
        challenge = args.challenge
        val view = inflater.inflate(R.layout.fragment_so_challenge_detail, container, false)
        initView(view)
        return view
    }
}
