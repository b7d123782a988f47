/*
 * Reads the address book's email entries into a selectable list and turns the selected ones into
 * invited members. readContacts runs once in onCreate and feeds the adapter. The adapter reports
 * each toggle through didSelectContact, which keeps selectedUsers in step with the checked rows.
 * Tapping the invite item maps that selection to Member objects and passes them to
 * BaseInviteActivity.sendInviteRequest.
 */
package com.calsator.android.onboarding.invite

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Member
import com.calsator.android.manager.NavigationManager

/**
 * Lists the address book contacts that have an email; the selected ones are invited to the team
 * and the counts go back to the caller (BaseInviteActivity).
 */
class InviteContactsActivity : BaseInviteActivity(), InviteContactsAdapter.OnContactSelectedListener {

    /**
     * One address book email row; a contact with two addresses gives two entries.
     */
    data class DisplayableUser(val displayName: String, val email: String, val pictureUri: Uri?)

    /**
     * Data class equality is used, so remove drops the first entry equal in name, email and
     * picture.
     */
    private val selectedUsers = mutableListOf<DisplayableUser>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_contacts)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar))
        /**
         * Defaults to false when the caller sets no extra; loader and recyclerView are inherited
         * fields that must be filled before an invite is sent.
         */
        isOnboarding = intent.getBooleanExtra("is_onboarding", false)
        loader = findViewById(R.id.progress_container)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // Contacts are read only here, so contacts added while the screen is open do not show
            // until it is created again.
            adapter = InviteContactsAdapter(readContacts(), this@InviteContactsActivity).apply { setResources(resources) }
        }
    }

    /**
     * Without the contacts permission the list stays empty.
     */
    private fun readContacts(): ArrayList<DisplayableUser> {
        val users = ArrayList<DisplayableUser>()
        // Without the permission, an empty list is returned instead of querying, so the screen
        // shows no contacts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return users
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.PHOTO_URI
        )
        // Rows are sorted by the display name column. A null cursor leaves the list empty, and use
        // closes the cursor after the loop.
        contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, null, null, projection[0])?.use {
            while (it.moveToNext()) {
                // Rows without an address are skipped, since the email is what gets invited.
                val email = it.getString(1) ?: continue
                // A missing display name falls back to the email, and the photo URI is parsed only
                // when present.
                users.add(DisplayableUser(it.getString(0) ?: email, email, it.getString(2)?.let(Uri::parse)))
            }
        }
        return users
    }

    override fun didSelectContact(user: DisplayableUser, selected: Boolean) {
        if (selected) selectedUsers.add(user) else selectedUsers.remove(user)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.btn_invite, 0, R.string.action_invite_player).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.btn_invite) return NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
        // The display name is split at its first space into first and last name.
        val members = selectedUsers.map {
            // For example, "Anne Marie Dupont" gives first "Anne" and last "Marie Dupont", and
            // "Cher" gives "Cher" with an empty last name.
            Member(it.displayName.substringBefore(' '), it.displayName.substringAfter(' ', ""), it.email)
        }
        // The count passed is the full list size, because every contact here carries an email.
        sendInviteRequest(members, members.size, false)
        return true
    }
}
