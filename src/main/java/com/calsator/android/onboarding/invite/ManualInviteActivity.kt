/*
 * Lets the user type members into rows held by AddMemberAdapter and sends them as invitations.
 * onCreate sets up the adapter with one entry before attaching it. The invite item then takes the
 * adapter's valid members and the number of those with an email, and hands both to
 * BaseInviteActivity.sendInviteRequest.
 */
package com.calsator.android.onboarding.invite

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.manager.NavigationManager

/**
 * Members typed one by one (first name, last name, optional email); the valid ones are invited to
 * the team and the counts go back to the caller (BaseInviteActivity).
 */
class ManualInviteActivity : BaseInviteActivity(), AddMemberAdapter.MemberListener {

    /**
     * Kept as a field because the menu handler reads the typed members from it.
     */
    private lateinit var adapter: AddMemberAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_invite)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        isOnboarding = intent.getBooleanExtra("is_onboarding", false)
        loader = findViewById(R.id.loader)
        adapter = AddMemberAdapter(resources, this)
        // The first entry is added before the list is attached, so the screen opens with a row to
        // fill.
        adapter.addMember()
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ManualInviteActivity.adapter
        }
    }

    /**
     * Count changes need no reaction on this screen.
     */
    override fun onCountChanged() {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.btn_invite, 0, R.string.action_invite_manually).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.btn_invite) return NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
        // All valid members are sent, but the count is only those with an email. For example,
        // three valid rows where two have an email send three members with a count of 2.
        sendInviteRequest(adapter.getValidMembers(), adapter.getMembersWithEmail().size, true)
        return true
    }
}
