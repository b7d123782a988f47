/*
 * Shows a bottom sheet with four ways to invite members: entering emails one by one, picking from
 * contacts, sending a prepared share text through a horizontal row of apps, and sharing the team's
 * invitation code. The email and contacts rows both start their activity through the same result
 * launcher. A result that carries data is passed to the hosting activity, and the sheet then
 * closes itself. The sheet opens fully expanded. Each tap is reported through the team tap event,
 * and the page view is tracked once the layout is inflated.
 */
package com.calsator.android.onboarding.invite

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.home.HomeActivity
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.player.list.PlayerListActivity
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.setTintColorRes
import com.calsator.android.utils.setVisible

class InviteMembersLightFragment : BottomSheetDialogFragment() {

    /**
     * This is registered as a field initializer because AndroidX requires launchers to be
     * registered before the fragment starts. The result code is never checked, and a result with
     * no data intent is ignored, which leaves the sheet open.
     */
    private val inviteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { handleInviteContactResult(it) }
    }

    private fun handleInviteContactResult(intent: Intent) {
        // Any host other than these two activities gets nothing, but the sheet is still dismissed.
        when (val activity = activity) {
            is HomeActivity -> activity.teamFragment.handleInviteContactResult(intent)
            is PlayerListActivity -> activity.handleInviteContactResult(intent)
        }
        dismiss()
    }

    private fun trackEvent(label: Label) {
        TrackingManager.trackTeamTapEvent(Action.TAP_MEMBERS_INVITATION, label)
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. Setting the
     * behavior state when the dialog shows makes the whole content visible at once instead of
     * stopping at the peek height. If the sheet container is not found, the default state stays.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_invite_members_light, container, false)?.apply {
        // The header and cell rows reuse a shared layout, so each child is looked up inside its
        // row before it is filled in.
        findViewById<View>(R.id.email_header).findViewById<TextView>(R.id.tv_title).setText(R.string.label_send_email)

        findViewById<View>(R.id.email_cell).let { headerEmailView ->
            headerEmailView.findViewById<ImageView>(R.id.iv_icon).let {
                it.setImageResource(R.drawable.ic_invite_players_email)
                it.setTintColorRes(R.color.primary)
            }

            headerEmailView.findViewById<TextView>(R.id.tv_title).setText(R.string.label_one_by_one)
            headerEmailView.findViewById<View>(R.id.iv_chevron).setVisible()

            headerEmailView.setOnClickListener {
                // Both invite activities get the same extra and return through the same launcher,
                // so their results are handled the same way.
                Intent(activity, ManualInviteActivity::class.java).apply {
                    putExtra("is_onboarding", true)
                }.also(inviteLauncher::launch)

                trackEvent(Label.SEND_EMAIL_1BY1)
            }
        }

        findViewById<View>(R.id.contacts_cell).let { headerContactsView ->
            headerContactsView.findViewById<ImageView>(R.id.iv_icon).let {
                it.setImageResource(R.drawable.ic_invite_players_agenda)
                it.setTintColorRes(R.color.primary)
            }

            headerContactsView.findViewById<TextView>(R.id.tv_title).setText(R.string.label_contacts)
            headerContactsView.findViewById<View>(R.id.iv_chevron).setVisible()
            headerContactsView.findViewById<View>(R.id.bottom_separator).setVisible()

            headerContactsView.setOnClickListener {
                Intent(activity, InviteContactsActivity::class.java).apply {
                    putExtra("is_onboarding", true)
                }.also(inviteLauncher::launch)

                trackEvent(Label.SEND_EMAIL_ADDRESS_BOOK)
            }
        }

        // The team is read once when the view is created. The share text and the code below show
        // that snapshot and do not update later.
        val team = UserDataManager.team

        // With no team the name and link are left empty, so the share text is still built rather
        // than skipped.
        val sharingText = "${getString(R.string.onboarding_sharing_text_1)}${team?.name.orEmpty()}${getString(R.string.onboarding_sharing_text_2)} ${team?.invitationData?.link.orEmpty()}"

        // For example, text_1 + "Lions" + text_2 + " " + the link gives the full message that each
        // share target sends.
        findViewById<View>(R.id.link_header).findViewById<TextView>(R.id.tv_title).setText(R.string.label_share_link)

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Passing false selects light styling in the holders and the team tap event in the
            // adapter's tracking, which matches this fragment's own trackEvent.
            adapter = InviteMembersSharingAdapter(context, sharingText, false).apply {
                notifyDataSetChanged()
            }
        }

        findViewById<View>(R.id.code_header).findViewById<TextView>(R.id.tv_title).setText(R.string.label_give_invitation_code)

        findViewById<TextView>(R.id.tv_code).apply {
            // A missing code leaves the label empty.
            text = team?.invitationData?.code
            setOnClickListener {
                // The share and its tracking happen only when a code exists, so tapping an empty
                // label does nothing. The code is used as both the message and the chooser title.
                team?.invitationData?.code?.let {
                    NavigationManager.startShareIntent(context = context, message = it, title = it)

                    trackEvent(Label.SHARE_CODE)
                }
            }
        }
    }.also { view ->
        TrackingManager.trackPageView(view, Page.INVITE_MEMBER_CHOICE)
    }
}
