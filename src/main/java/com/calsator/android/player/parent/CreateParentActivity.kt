/*
 * Screen that creates or edits a parent contact for a player profile. onCreate reads the extras
 * and, in edit mode, copies the parent's role, names, email and first phone number into the form
 * fields. buildForm renders one editable row per field, and each row's callback writes back into
 * the same field; the role row opens a choice dialog instead. validate sends an update or a create
 * request depending on whether a parent was passed, and deleteParent sends a delete after a
 * confirmation dialog. Both go through enqueue, which closes the screen with RESULT_OK on success.
 */
package com.calsator.android.player.parent

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ActivityCreateParentBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.player.information.models.PlayerInformationFieldModel
import com.calsator.android.player.information.models.PlayerInformationFieldModel_
import com.calsator.android.utils.get
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adds a parent to the player "profile_id" (named "first_name"), or edits the parent given as
 * "lineupPlayer"; "delete" allows removing that parent.
 */
class CreateParentActivity : TeamEndActivity() {

    private lateinit var binding: ActivityCreateParentBinding
    /**
     * Stays 0 when the extra is missing, and is sent unchanged as the profile id in every request.
     */
    private var profileId = 0
    /**
     * A non-null value means edit mode: it selects updateParent in validate, enables the delete
     * menu item and supplies the parent id.
     */
    private var parent: Player? = null
    private var canDelete = false

    /**
     * Runs parallel to roleNames: the slug at index i is what the server receives and the name at
     * index i is what the user sees, so both arrays must keep the same order and length.
     */
    private val roleSlugs = arrayOf("father", "mother", "family", "other")
    /**
     * Lazy because getString needs the activity's resources, which are not ready when property
     * initializers run.
     */
    private val roleNames by lazy {
        arrayOf(getString(R.string.choice_father), getString(R.string.choice_mother), getString(R.string.choice_family), getString(R.string.choice_other))
    }

    /**
     * Form state: the model build reads these values and the field callbacks overwrite them, so
     * they hold exactly what the request will send.
     */
    private var role = ""
    private var firstName = ""
    private var lastName = ""
    private var email = ""
    private var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_parent)
        NavigationManager.setupToolbar(this, binding.toolbar)
        profileId = intent.getIntExtra("profile_id", 0)
        canDelete = intent.getBooleanExtra("delete", false)
        if (intent.hasExtra("lineupPlayer")) parent = intent.get("lineupPlayer", Player::class.java)
        title = intent.getStringExtra("first_name")?.let { getString(R.string.label_parent_of_other, it) } ?: getString(R.string.label_parent)
        parent?.let {
            role = it.realRole?.slugName.orEmpty()
            firstName = it.profile.firstName.orEmpty()
            lastName = it.profile.lastName.orEmpty()
            email = it.profile.email.orEmpty()
            // Only the first phone number is prefilled and later sent; a null or empty list leaves
            // the field blank.
            phoneNumber = it.phoneNumbers?.firstOrNull()?.phoneNumber.orEmpty()
        }
        binding.btnValidate.setOnClickListener { validate() }
        buildForm()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete entry appears only in edit mode, and only when the caller allowed deletion.
        if (canDelete && parent != null) menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.delete_parent)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                // Deletion waits for the positive button; cancel just closes the dialog.
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.delete_parent)
                    .setMessage(R.string.delete_parent_dialog_desc)
                    .setPositiveButton(R.string.action_delete) { _, _ -> deleteParent() }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds one always-editable form row. In every row the callback sends displayChoices to the
     * role dialog and performAction does nothing, so only the row flagged isChoice is meant to
     * offer choices.
     */
    private fun field(id: String, titleRes: Int, value: String, inputType: Int = InputType.TYPE_CLASS_TEXT, isChoice: Boolean = false, onEdit: (String) -> Unit) =
        PlayerInformationFieldModel_()
            .id(id)
            .title(getString(titleRes))
            .value(value)
            .isEdition(true)
            .canEdit(true)
            .isChoiceField(isChoice)
            .inputType(inputType)
            .callback(object : PlayerInformationFieldModel.Callback {
                override fun performAction() {}
                override fun displayChoices() = showRoleChoices()
                override fun didEditField(value: String) = onEdit(value)
            })

    private fun buildForm() {
        binding.recyclerView.withModels {
            // Shows the role's display name. For example, role "mother" is index 1 in roleSlugs,
            // so roleNames[1] is shown; an empty or unknown slug gives index -1, getOrNull returns
            // null and the row is blank. The edit callback is empty because the role changes only
            // through showRoleChoices.
            field("role", R.string.hint_role, roleNames.getOrNull(roleSlugs.indexOf(role)).orEmpty(), isChoice = true) {}.addTo(this)
            field("first_name", R.string.hint_first_name, firstName) { firstName = it }.addTo(this)
            field("last_name", R.string.hint_last_name, lastName) { lastName = it }.addTo(this)
            field("email", R.string.hint_email, email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) { email = it }.addTo(this)
            field("phone", R.string.common_label_phone_number, phoneNumber, InputType.TYPE_CLASS_PHONE) { phoneNumber = it }.addTo(this)
        }
    }

    private fun showRoleChoices() {
        // which is the tapped index in roleNames and is mapped to the slug at the same index;
        // requestModelBuild then redraws the role row with the new name.
        MaterialAlertDialogBuilder(this).setTitle(R.string.hint_role).setItems(roleNames) { dialog, which ->
            role = roleSlugs[which]
            binding.recyclerView.requestModelBuild()
            dialog.dismiss()
        }.show()
    }

    private fun validate() {
        // Role, first name and last name are required; email and phone may be left empty and are
        // then sent as empty strings.
        if (role.isEmpty() || firstName.isBlank() || lastName.isBlank()) {
            Toaster.toast(R.string.error_field_required)
            return
        }
        binding.loader.setVisible()
        // Edit mode updates the existing parent, addressed by its own profileId; without a parent
        // a new one is created.
        val call = parent?.let {
            NetworkManager.playerAPI.updateParent(profileId = profileId, parentId = it.profileId, role = role, email = email, firstName = firstName, lastName = lastName, phoneNumber = phoneNumber)
        } ?: NetworkManager.playerAPI.createParent(profileId = profileId, role = role, email = email, firstName = firstName, lastName = lastName, phoneNumber = phoneNumber)
        enqueue(call)
    }

    private fun deleteParent() {
        // With no parent there is nothing to delete, so the method returns before the loader is
        // shown.
        val parentId = parent?.profileId ?: return
        binding.loader.setVisible()
        enqueue(NetworkManager.playerAPI.deleteParent(profileId = profileId, parentId = parentId))
    }

    private fun <T> enqueue(call: Call<T>) {
        // Captured before enqueue so the error handlers can report which endpoint failed.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                binding.loader.setGone()
                if (response.isSuccessful) {
                    // RESULT_OK tells the caller the parent data changed. On error the screen
                    // stays open with the form intact so the user can retry.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    WsErrorHandler.handleError(url, response, null, this@CreateParentActivity)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                binding.loader.setGone()
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }
}
