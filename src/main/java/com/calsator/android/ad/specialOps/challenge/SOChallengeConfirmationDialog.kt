/*
 * Shows a one-button pop-up for a challenge at its start, as a reminder, or at its end, depending
 * on the kind of the assigned type. onCreateView inflates the layout and binds the views, then
 * setUpView fills in the logo, title, text and link for that kind. onViewCreated records a page
 * view for the same kind. Both methods skip their work when type is unset, and the Continue button
 * only dismisses the dialog.
 */
package com.calsator.android.ad.specialOps.challenge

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
import com.calsator.android.R
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.prepareForHTML
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.toHtml
import com.calsator.android.utils.extensions.setTextColorRes
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date

class SOChallengeConfirmationDialog : DialogFragment() {

  /**
   * Must be assigned before the dialog's view is created. A dialog that the system recreates,
   * after a rotation for example, has none and closes.
   */
  lateinit var type: SOConfirmationType

  private lateinit var ivLogo: ImageView
  private lateinit var tvTitle: TextView
  private lateinit var tvText: TextView
  private lateinit var tvCTA: TextView
  private lateinit var btnAction: Button

  /**
   * Formats the date as the day number and the full month name in the view's locale, for example
   * "05 March" in English.
   */
  private fun getFormattedEndDate(endAt: Date): String {
    val locale = tvText.context.resources.configuration.locale
    return SimpleDateFormat("dd MMMM", locale).format(endAt)
  }

  private fun initView(view: View) {
    with(view) {
      ivLogo = findViewById(R.id.iv_logo)
      tvTitle = findViewById(R.id.tv_title)
      tvText = findViewById(R.id.tv_text)
      tvCTA = findViewById(R.id.tv_cta)
      btnAction = findViewById(R.id.btn_action)
    }
    setUpView()
  }

  private fun setUpView() {
    Glide
        .with(ivLogo)
        .load(type.imageUrl)
        .into(ivLogo)
    // Current time in milliseconds, used by both day counts below.
    val now = Date().time

    when (type) {
      is SOConfirmationTypeStart -> {
        tvTitle.setGone()
        tvCTA.setGone()

        val endAt = (type as SOConfirmationTypeStart).endAt
        // Dividing by 86,400,000 ms keeps whole days only, so 2.5 days left gives 2. An end date
        // already past gives a negative count, which is clamped to 0.
        val daysLeft = ((endAt.time - now) / (1000 * 60 * 60 * 24)).toInt().coerceAtLeast(0)
        // daysLeft picks the plural form and is also the first format argument. The formatted end
        // date is the second argument.
        val start = tvText.context.resources.getQuantityString(R.plurals.label_challenge_start_confirmation_text, daysLeft, daysLeft, getFormattedEndDate(endAt))
        tvText.text = start.prepareForHTML(true).toHtml()
      }
      is SOConfirmationTypeReminder -> {
        tvCTA.setGone()
        tvTitle.setVisible()
        tvTitle.setTextColorRes(R.color.dark_gray)
        tvTitle.setText(R.string.label_reminder)

        val daysLeft = (((type as SOConfirmationTypeReminder).endAt.time - now) / (1000 * 60 * 60 * 24)).toInt().coerceAtLeast(0)
        val daysLeftText = tvText.context.resources.getQuantityString(R.plurals.label_days_left_challenge, daysLeft, daysLeft)
        tvText.text = daysLeftText.prepareForHTML(true).toHtml()
      }
      is SOConfirmationTypeEnd -> {
        // This local value shadows the property, so the click listener below reads the end data
        // without casting again.
        val type = type as SOConfirmationTypeEnd

        tvTitle.setVisible()
        // On success the title is green with the success label. Otherwise it is orange with the
        // "too bad" label.
        tvTitle.setTextColorRes(if (type.isSuccess) R.color.se_bg_green else R.color.se_orange)
        tvTitle.setText(if (type.isSuccess) R.string.label_challenge_succesful else R.string.label_too_bad)
        tvCTA.setVisible()
        tvCTA.text = type.finishedData.ctaTitle
        // A tap records the tracking event first, then opens ctaUrl with ACTION_VIEW.
        tvCTA.setOnClickListener {
          TrackingManager.trackChallengeEvent(Action.CHALLENGE_TAP_END_POP_UP_LINK)
          it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(type.finishedData.ctaUrl)))
        }
        tvText.setText(type.finishedData.message)
      }
    }
    btnAction.setText(R.string.action_continue)
    btnAction.setOnClickListener {
      dismiss()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.dialog_so_challenge_confirmation, container, false)
    // With no type, the dialog dismisses itself at once and returns the unbound view. State loss
    // is allowed because this can run while the fragment is being restored.
    if (!::type.isInitialized) {
      dismissAllowingStateLoss()
      return view
    }
    initView(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This is the same guard as in onCreateView, so a dialog that closed itself tracks no page
    // view.
    if (!::type.isInitialized) return
    // Each kind maps to its own page, and the Start confirmation is tracked as
    // CHALLENGE_SUCCESS_ALERT.
    when (type) {
      is SOConfirmationTypeStart ->
        TrackingManager.trackPageView(view, Page.CHALLENGE_SUCCESS_ALERT)
      is SOConfirmationTypeReminder ->
        TrackingManager.trackPageView(view, Page.CHALLENGE_REMINDER_ALERT)
      is SOConfirmationTypeEnd ->
        TrackingManager.trackPageView(view, Page.CHALLENGE_END_ALERT)
    }
  }
}
