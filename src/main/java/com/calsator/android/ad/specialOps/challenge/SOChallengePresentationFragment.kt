/*
 * Loads the current challenge for the team's profile challenge and renders it, or shows a tappable
 * empty message that retries the fetch after a failure or an empty body. A successful response is
 * stored in challengeResponse, shown through setUpView, and its card images are preloaded with
 * Glide. The continue button then navigates to the detail screen or the choice screen, depending
 * on the loaded challenges. Views are bound in initView during onCreateView, and the fetch or the
 * render is triggered from there.
 */
package com.calsator.android.ad.specialOps.challenge

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calsator.android.R
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.response.SOChallenge
import com.calsator.android.data.ws.response.SOChallengeResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.isADestroyedActivity
import com.bumptech.glide.Glide
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SOChallengePresentationFragment : Fragment() {

    private lateinit var contentContainer: View
    private lateinit var btnDiscoverChallenge: Button
    private lateinit var btnSeeChallengeLater: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvText: TextView
    private lateinit var ivLogo: ImageView
    private lateinit var tvEmpty: TextView
    private lateinit var loader: View
    /**
     * Held by the fragment instance rather than its view, so when onCreateView runs again for the
     * same instance, initView renders this cached response instead of fetching again.
     */
    private var challengeResponse: SOChallengeResponse? = null

    private fun initView(view: View) {
        contentContainer = view.findViewById(R.id.content)
        btnDiscoverChallenge = view.findViewById(R.id.btn_go_to_challenge)
        btnSeeChallengeLater = view.findViewById(R.id.btn_see_challenge_later)
        btnSeeChallengeLater.setOnClickListener {
            TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_HOME_SKIP)
            activity?.finish()
        }
        tvTitle = view.findViewById(R.id.tv_title)
        tvText = view.findViewById(R.id.tv_text)
        // Lets a long description scroll inside the TextView itself.
        tvText.movementMethod = ScrollingMovementMethod()
        ivLogo = view.findViewById(R.id.iv_logo)
        tvEmpty = view.findViewById(R.id.tv_empty)
        tvEmpty.setOnClickListener {
            tvEmpty.setGone()
            loader.setVisible()
            loadChallenge()
        }
        // loader must be assigned before the loadChallenge or setUpView call below, since both use
        // it; the retry listener above only reads it later, when tapped.
        loader = view.findViewById(R.id.loader)
        if (challengeResponse.isNull()) {
            loadChallenge()
        } else {
            setUpView(challengeResponse!!)
        }
    }

    private fun loadChallenge() {
        // Falls back to id 0 when there is no team or no profile challenge, and the request is
        // still sent with that value.
        val challengeId = UserDataManager.team?.profileChallenge?.id ?: 0
        NetworkManager.specialOpsAPI.getCurrentChallenge(profileChallengeId = challengeId)
            .enqueue(object : Callback<SOChallengeResponse> {
                // Network-level failure with no HTTP response: the loader gives way to the retry
                // message.
                override fun onFailure(call: Call<SOChallengeResponse>, t: Throwable) {
                    loader.setGone()
                    tvEmpty.setVisible()
                    WsErrorHandler.handleRequestFailure("getCurrentChallenge()", t)
                }

                override fun onResponse(
                    call: Call<SOChallengeResponse>,
                    response: Response<SOChallengeResponse>
                ) {
                    loader.setGone()
                    if (response?.isSuccessful == true) {
                        // A successful call with an empty body leaves challengeResponse null, so
                        // tvEmpty is shown for a retry tap instead of the content.
                        this@SOChallengePresentationFragment.challengeResponse = response.body()
                        if (challengeResponse == null) {
                            tvEmpty.setVisible()
                        }
                        challengeResponse?.shuffleChallenges()
                        challengeResponse?.let { response ->
                            setUpView(response)
                            preloadImages(response)
                        }
                    } else {
                        tvEmpty.setVisible()
                        // Error handling is skipped if the fragment is already detached when the
                        // error response arrives.
                        context?.let {
                            WsErrorHandler.handleError("getCurrentChallenge()", response, it)
                        }
                    }
                }
            })
    }

    /**
     * Warms Glide's cache with both card faces of every challenge, two downloads each (three
     * challenges make six requests), so later loads of those URLs can be served from cache;
     * nothing is fetched if the fragment has no context.
     */
    private fun preloadImages(response: SOChallengeResponse) {
        context?.let {
            response.challenges.forEach { challenge ->
                Glide.with(it)
                    .downloadOnly()
                    .load(challenge.cardMainImageFront)
                    .preload()

                Glide.with(it)
                    .downloadOnly()
                    .load(challenge.cardMainImageBack)
                    .preload()
            }
        }
    }

    /**
     * Called from initView with a cached response or from onResponse after a fetch.
     */
    private fun setUpView(response: SOChallengeResponse) {
        loader.setGone()
        btnDiscoverChallenge.setOnClickListener {
            TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_HOME_CONTINUE)
            TrackingManager.trackPageView(view, Page.CHALLENGE_LIST)
            // When isSingleton() holds, the detail screen gets the response plus its element via
            // single(), which throws unless the list has exactly one item; otherwise the choice
            // screen gets the whole response.
            val action = if (response.challenges.isSingleton()) {
                SOChallengePresentationFragmentDirections.actionSOChallengePresentationFragmentToSOChallengeDetailFragment(
                    response, response.challenges.single()
                )
            } else {
                SOChallengePresentationFragmentDirections.actionSOChallengePresentationFragmentToSOChallengeChoiceFragment(
                    response
                )
            }
            findNavController().navigate(action)
        }
        contentContainer.setVisible()
        // Color.parseColor accepts forms such as "#1A2B3C" or "#801A2B3C" and throws
        // IllegalArgumentException for a string it cannot parse.
        contentContainer.setBackgroundColor(Color.parseColor(response.backgroundColor))
        tvTitle.setTextColor(Color.parseColor(response.foregroundColor))
        tvTitle.text = response.title
        tvText.setTextColor(Color.parseColor(response.foregroundColor))
        tvText.text = response.description

        // The plural form follows the challenge count: in English, 1 selects the "one" entry and 3
        // selects "other".
        btnDiscoverChallenge.text = btnDiscoverChallenge.context.resources.getQuantityString(
            R.plurals.label_discover_challenges,
            response.challenges.size
        )

        btnSeeChallengeLater.setTextColor(Color.parseColor(response.foregroundColor))
        // The logo loads only when isADestroyedActivity returns false; a null context skips it
        // entirely.
        context?.isADestroyedActivity()?.let { isDestroyed ->
            if (!isDestroyed.isTrue() && context.isNull().not()) {
                val glideIvLogo = Glide.with(ivLogo)
                glideIvLogo.load(response.logo).into(ivLogo)
            }
        }
    }

    /**
     * Tracked on each attach, whether or not the challenge data later loads.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            TrackingManager.trackPageView(it, Page.CHALLENGE_HOME)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_so_challenge_presentation, container, false)
        initView(view)
        return view
    }

}
