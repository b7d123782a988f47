/*
 * Runs the dark-themed invite step of onboarding and offers four ways to bring in members: manual
 * email, the address book, a share link and an invitation code. The two email entries start
 * activities through inviteLauncher. Their result extras become a message in popUpView, which
 * fades in, stays for about five seconds, then fades out and is removed from layout. A returned
 * result also sets actionDone, which the close button reads to decide whether to track a skip
 * before it ends onboarding and goes home. popUpView is assigned at the end of onViewCreated, and
 * the result handler depends on it.
 */
package com.calsator.android.onboarding.invite

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setTintColorRes
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setBackgroundColorRes
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.widget.PopUpView

class InviteMembersDarkFragment : Fragment() {
    // <editor-fold desc="Val">
    // When the onboarding is finished, if there is no action done while
    // in our Activity, we consider that the user skipped the whole step. Adding this
    // flag will allow us to know what to track whe we pass the close button.
    private var actionDone = false
    /**
     * Registered as a field initializer, so it exists before the fragment is created. A result
     * without an Intent is ignored and sets no message.
     */
    private val inviteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.let { data ->
            handleInviteContactResult(data)
        }
    }
    private lateinit var popUpView: PopUpView
    // </editor-fold>

    // <editor-fold desc="Private Methods">
    private fun handleInviteContactResult(intent: Intent) {
        // Missing extras count as 0, so a result without counts takes the no-invitation branch.
        val totalContacts = intent.getIntExtra("added_contacts_count", 0)
        val invitedContacts = intent.getIntExtra("invited_contacts_count", 0)
        val baseString = resources.getQuantityString(R.plurals.contacts_added, totalContacts, totalContacts)
        // Example with 5 contacts added: 0 invited uses the no-invitation plural, 5 invited uses
        // the full-invitation plural, and 2 invited gives the partial text with "2/5".
        val text = if (invitedContacts == 0) {
            baseString + resources.getQuantityString(R.plurals.label_invite_no_invitation, totalContacts)
        } else if (invitedContacts == totalContacts) {
            "$baseString ${resources.getQuantityString(R.plurals.label_invite_full_invitation, invitedContacts)}"
        } else {
            baseString + resources.getString(R.string.label_invite_partial_invitation, "$invitedContacts/$totalContacts");
        }
        popUpView.setText(text)
        showPopUpView()
        actionDone = true
    }

    private fun hidePopUpView() {
        // The fade-out starts 5000 ms after the call and lasts 300 ms.
        val animator = popUpView.animate()
            .setStartDelay(5 * 1000)
            .alpha(0f)
            .setDuration(300)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Gone is set only when the fade ends. A cancelled animation leaves the view
                // visible at its current alpha.
                popUpView.setGone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun showPopUpView() {
        // Alpha is reset to 0 before the view becomes visible, so it fades in from transparent
        // instead of flashing at full opacity.
        popUpView.alpha = 0f
        popUpView.setVisible()
        val animator = popUpView.animate()
            .alpha(1f)
            .setStartDelay(500)
            .setDuration(300)
        // Timeline: 500 ms delay and a 300 ms fade-in, then 5000 ms on screen and a 300 ms
        // fade-out, about 6.1 s in total.
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // popUpView.animate() returns the same animator each time. hidePopUpView's
                // setListener replaces this listener, so the fade-out does not start another
                // fade-in.
                hidePopUpView()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun trackEvent(label: Label) {
        // Every tap on an invite method is tracked under the same action, and only the label tells
        // them apart.
        TrackingManager.trackOnBoardingEvent(
            action = Action.TAP_MEMBERS_INVITATION,
            label = label
        )
    }
    // </editor-fold>

    // <editor-fold desc="Override Methods">
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invite_members_dark, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackingManager.trackPageView(view, Page.ONBOARDING_INVITE_MEMBERS_CHOOSE_METHOD)

        // The email header uses the primary colour on both the title and its container, so no
        // other background shows around the text.
        view.findViewById<View>(R.id.email_header).apply {
            findViewById<TextView>(R.id.tv_title).apply {
                setText(R.string.label_send_email)
                setTextColorRes(R.color.white)
                setBackgroundColorRes(R.color.primary)
            }
            setBackgroundColorRes(R.color.primary)
        }

        view.findViewById<View>(R.id.email_cell).apply {
            findViewById<ImageView>(R.id.iv_icon).apply {
                setImageResource(R.drawable.ic_invite_players_email)
                setTintColorRes(R.color.white)
                setBackgroundColorRes(R.color.invitation_background)
            }
            findViewById<TextView>(R.id.tv_title).apply {
                setText(R.string.label_one_by_one)
                setTextColorRes(R.color.white)
                setBackgroundColorRes(R.color.invitation_background)
            }
            findViewById<ImageView>(R.id.iv_chevron).apply {
                setVisible()
                setTintColorRes(R.color.white)
                setBackgroundColorRes(R.color.invitation_background)
            }
            // At 0.1 alpha the separator shows only faintly against the invitation background.
            findViewById<View>(R.id.top_separator).apply {
                alpha = 0.1f
            }
            findViewById<View>(R.id.content).apply {
                setBackgroundColorRes(R.color.invitation_background)
            }

            // Opens manual entry with is_onboarding set to true. Its result comes back to
            // handleInviteContactResult through inviteLauncher.
            setOnClickListener {
                val intent = Intent(activity, ManualInviteActivity::class.java)
                intent.putExtra("is_onboarding", true)
                inviteLauncher.launch(intent)
                trackEvent(
                    label = Label.SEND_EMAIL_1BY1
                )
            }
        }

        view.findViewById<View>(R.id.contacts_cell).apply {
            findViewById<ImageView>(R.id.iv_icon).apply {
                setImageResource(R.drawable.ic_invite_players_agenda)
                setTintColorRes(R.color.white)
                setBackgroundColorRes(R.color.invitation_background)
            }
            findViewById<TextView>(R.id.tv_title).apply {
                setText(R.string.label_contacts)
                setTextColorRes(R.color.white)
                setBackgroundColorRes(R.color.invitation_background)
            }
            findViewById<ImageView>(R.id.iv_chevron).apply {
                setVisible()
                setTintColorRes(R.color.white)
                setBackgroundColorRes(R.color.invitation_background)
            }
            findViewById<View>(R.id.content).apply {
                setBackgroundColorRes(R.color.invitation_background)
            }
            findViewById<View>(R.id.top_separator).apply {
                alpha = 0.1f
            }
            findViewById<View>(R.id.bottom_separator).apply {
                setVisible()
                alpha = 0.1f
            }
            setBackgroundColorRes(R.color.invitation_background)

            // The contacts picker is opened with is_onboarding set to false, unlike the manual
            // entry above.
            setOnClickListener {
                val intent = Intent(activity, InviteContactsActivity::class.java)
                intent.putExtra("is_onboarding", false)
                inviteLauncher.launch(intent)
                trackEvent(
                    label = Label.SEND_EMAIL_ADDRESS_BOOK
                )
            }
        }

        val team = UserDataManager.team
        // With no team, or no link, the missing parts are left empty.
        val shareText = getString(R.string.onboarding_sharing_text_1) +
                team?.name.orEmpty() +
                getString(R.string.onboarding_sharing_text_2) +
                " " +
                team?.invitationData?.link.orEmpty()
        view.findViewById<View>(R.id.link_header).apply {
            findViewById<TextView>(R.id.tv_title).apply {
                setText(R.string.label_share_link)
                setTextColorRes(R.color.white)
                setBackgroundColorRes(R.color.primary)
            }
            setBackgroundColorRes(R.color.primary)
        }
        // Lays the sharing options out in a single horizontal row.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        (InviteMembersSharingAdapter(recyclerView.context, shareText, true)).apply {
            // shareText is built once here, when the view is created, from the team as it was at
            // that moment.
            notifyDataSetChanged()
            recyclerView.adapter = this
        }

        view.findViewById<View>(R.id.code_header).apply {
            findViewById<TextView>(R.id.tv_title).apply {
                setText(R.string.label_give_invitation_code)
                setTextColorRes(R.color.white)
                setBackgroundColorRes(R.color.primary)
            }
            setBackgroundColorRes(R.color.primary)
        }
        view.findViewById<TextView>(R.id.tv_code).apply {
            // Without a team, invitation data or code, the text is set to null and the field shows
            // empty.
            text = team?.invitationData?.code
            setOnClickListener {
                // Sharing and its tracking happen only when the team, its invitation data and the
                // code are all non-null. Otherwise the tap does nothing.
                team?.apply {
                    invitationData?.let {
                        it.code?.let { code ->
                            NavigationManager.startShareIntent(context, code, code)
                            trackEvent(
                                label = Label.SHARE_CODE
                            )
                        }
                    }
                }
            }
        }

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            // In this class, only handleInviteContactResult sets actionDone. Sharing the code or
            // tapping a row without a returned result still counts as a skip here.
            if (!actionDone) {
                // The user skipped, we need to track it.
                TrackingManager.trackOnBoardingEvent(
                    action = Action.ONBOARDING_SKIP_STEP,
                    label = Label.ONBOARDING_STEP_INVITE_MEMBERS,
                    value = null
                )
            }
            // The end of onboarding is tracked on every close, whether or not a skip was tracked
            // first.
            TrackingManager.trackOnBoardingEvent(
                action = Action.ONBOARDING_END,
                label = Label.NONE,
                value = null
            )
            NavigationManager.goTo(view.context, Destination.HOME, true)
        }

        // popUpView is lateinit, so any invite result handled before this assignment would throw
        // when the handler shows the message.
        popUpView = view.findViewById(R.id.pop_up_view)
    }
    // </editor-fold>
}
