/*
 * Shows a one-button popup about a challenge, and the content depends on the type assigned before
 * display. The start type shows the days left and the end date, the reminder type says the
 * challenge ends soon, and the end type shows a coloured result title, a message and a link.
 * onCreateView inflates the layout, then initView binds the views and setUpView fills them in;
 * after that, onViewCreated records a page view for the same type. If type was never assigned,
 * both steps skip their work and the dialog dismisses itself.
 */
package com.calsator.ui.core.ads.challenge

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.prepareForHTML
import com.calsator.ui.core.extensions.types.toHtml
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import coil.Coil
import coil.request.ImageRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

class SOChallengeConfirmationDialog : DialogFragment() {
    private lateinit var ivLogo: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvText: TextView
    private lateinit var tvCTA: TextView
    private lateinit var btnAction: Button

    /**
     * Must be assigned before the view is created. A dialog that the system recreates, after a
     * rotation for example, has none and closes.
     */
    lateinit var type: SOConfirmationType

    /**
     * Gives the day and full month name, so 5 March formats as "05 March" in an English locale.
     * The locale comes from tvText's resources, so this must only be called after initView has
     * bound tvText.
     */
    private fun Date.getFormattedEndDate(): String {
        val locale: Locale = tvText.context.resources.configuration.locale
        return SimpleDateFormat("dd MMMM", locale).format(this)
    }

    /**
     * Must run before setUpView, because setUpView reads every one of these fields; onCreateView
     * calls this only after confirming type is set.
     */
    private fun initView(root: View) {
        ivLogo = root.findViewById(R.id.ivLogo)
        tvTitle = root.findViewById(R.id.tvTitle)
        tvText = root.findViewById(R.id.tvText)
        tvCTA = root.findViewById(R.id.tvCTA)
        btnAction = root.findViewById(R.id.btnAction)

        setUpView()
    }

    private fun setUpView() {
        // The logo loads asynchronously through Coil's shared loader, so the text below is usually
        // filled in before the image appears.
        Coil.imageLoader(ivLogo.context).enqueue(ImageRequest.Builder(ivLogo.context).data(type.getImageUrl()).target(ivLogo).build())
        val now = Date()
        val millis = now.time
        when (type) {
            is SOConfirmationTypeStart -> {
                tvTitle.setGone()
                tvCTA.setGone()
                val endAt = (type as SOConfirmationTypeStart).endAt
                // Divides the milliseconds left by one day as a Double and truncates toward zero.
                // For example, 36 hours left gives 1.5, which becomes 1 day, and 20 hours gives 0.
                val diffDays = ((endAt.time - millis) / (3600 * 24 * 1e3)).toInt()
                // An end date already in the past gives a negative count, which is clamped to 0
                // here so the plural text never shows a negative number.
                val days = max(diffDays, 0)
                // days is passed twice, once to pick the plural form and once as the first format
                // argument, and the formatted end date comes second.
                tvText.text =
                        tvText.context.resources
                                .getQuantityString(
                                        R.plurals.challenge_popup_success_text,
                                        days,
                                        days,
                                        endAt.getFormattedEndDate()
                                )
                        .prepareForHTML(true)
                        .toHtml()
            }
            is SOConfirmationTypeReminder -> {
                tvCTA.setGone()
                tvTitle.setVisible()
                tvTitle.setTextColorRes(R.color.orange_text)
                tvTitle.setText(R.string.challenge_popup_end_soon_title)
                val endAt = (type as SOConfirmationTypeReminder).endAt
                val diffDays = ((endAt.time - millis) / (3600 * 24 * 1e3)).toInt()
                val days = max(diffDays, 0)
                // Unlike the start text, this plural takes only the day count, with no end date.
                tvText.text =
                        tvText.context.resources
                                .getQuantityString(
                                        R.plurals.challenge_popup_end_soon_text,
                                        days,
                                        days
                                )
                        .prepareForHTML(true)
                        .toHtml()
            }
            is SOConfirmationTypeEnd -> {
                // The click listener below captures this local SOConfirmationTypeEnd value, not
                // the type property, so the link uses the data from the moment the view was filled
                // in.
                val type = type as SOConfirmationTypeEnd
                tvTitle.setVisible()
                // isSuccess decides both the colour and the wording of the title: green with the
                // success string, or red with the fail string.
                tvTitle.setTextColorRes(if (type.isSuccess) R.color.text_green else R.color.red)
                tvTitle.setText(
                        if (type.isSuccess) R.string.challenge_popup_finish_success_title
                        else R.string.challenge_popup_finish_fail_title
                )
                tvCTA.setVisible()
                tvCTA.text = type.finishedData.ctaTitle
                tvCTA.setOnClickListener {
                    TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_END_POP_UP_LINK)
                    it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(type.finishedData.ctaUrl)))
                }

                // The end message is shown as given, without the HTML conversion the start and
                // reminder texts go through.
                tvText.text = type.finishedData.message
            }
        }
        // The button text and its dismiss action are the same for every type.
        btnAction.setText(R.string.ok)
        btnAction.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_challenge_confirmation, container, false)
        // Without a type there is nothing to show, so the dialog closes. The inflated view is
        // still returned because onCreateView must return a View.
        if (!::type.isInitialized) {
            dismissAllowingStateLoss()
            return view
        }
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeats the check from onCreateView, so no page view is tracked for a dialog that is
        // already closing.
        if (!::type.isInitialized) return

        // Each type maps to its own tracked page, matching the content setUpView chose for it.
        when (type) {
            is SOConfirmationTypeStart ->
                    TrackingManager.trackPageView(Page.CHALLENGE_SUCCESS_ALERT)
            is SOConfirmationTypeReminder ->
                    TrackingManager.trackPageView(Page.CHALLENGE_REMINDER_ALERT)
            is SOConfirmationTypeEnd -> TrackingManager.trackPageView(Page.CHALLENGE_END_ALERT)
        }
    }
}
