/*
 * Screen for creating a team chore, or for editing one when the launching intent carries a "chore"
 * extra. The view model supplies templates from the database and refreshes them from the network.
 * The adapter shows them in a four-column grid and exposes the chosen template through
 * selectedIcon. The name field and the icon selection together decide whether the validate button
 * is enabled. Validation sends an update when chore is set and a create otherwise; a successful
 * reply is stored in the database, published to ChoreSelectionManager, and closes the screen with
 * RESULT_OK.
 */
package com.calsator.android.event.chores.creation

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.model.ChoreTemplate
import com.calsator.android.databinding.ActivityCreateChoreBinding
import com.calsator.android.event.chores.ChoreSelectionManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Category
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.tryToGet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateChoreActivity : TeamEndActivity() {

    private lateinit var viewModel: CreateChoreViewModel

    private lateinit var binding: ActivityCreateChoreBinding

    /**
     * Current text of the name field, written by the text watcher and by setUpEdition; onValidate
     * expects it to be non-null.
     */
    private var choreName: String? = null

    private val choreTemplatesAdapter = CreateChoreAdapter()

    private lateinit var etName: TextView

    /**
     * Non-null only in edit mode; it picks update over create in onValidate and picks the tracking
     * action in the callback.
     */
    private var chore: Chore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_chore)
        viewModel = ViewModelProvider(this).get(CreateChoreViewModel::class.java)
        binding.viewModel = viewModel
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)

        setTitle(R.string.action_create_chore)

        etName = binding.etName
        binding.headerIcon.tvTitle.setText(R.string.label_choose_icon)

        val recyclerView = binding.recyclerView

        recyclerView.adapter = choreTemplatesAdapter
        recyclerView.layoutManager = GridLayoutManager(this, 4)

        binding.btnValidate.setOnClickListener {
            onValidate()
        }

        // Recomputes the enable flag when the icon changes, using the last name the text watcher
        // saw; for example, an icon picked while the name is empty leaves the button disabled.
        choreTemplatesAdapter.selectedIcon.observe(this, Observer {
            viewModel.btnValidateIsEnable.value = it.isNotNull() && !choreName.isNullOrEmpty()
        })

        setUpTextWatcher()

        // Backed by the database LiveData, so this fires again after loadChoreTemplates inserts
        // fresh templates; each emission replaces the adapter's whole list.
        viewModel.allChoreTemplates.observe(this, Observer { choreTemplates ->
            choreTemplates?.let {
                choreTemplatesAdapter.populate(it)
                // In edit mode, selects the chore's icon once templates are present, unless one is already selected.
                chore?.let { editedChore ->
                    if (choreTemplatesAdapter.selectedIcon.value == null) {
                        choreTemplatesAdapter.selectChore(editedChore)
                        choreTemplatesAdapter.indexForChore(editedChore)?.let { index ->
                            binding.recyclerView.scrollToPosition(index)
                        }
                    }
                }
            }
        })

        // Runs after the templates observer is registered; the observer selects the chore's icon
        // whenever templates arrive, and setUpEdition also tries after a short delay.
        intent.tryToGet("chore", Chore::class.java)?.let {
            setUpEdition(it)
        }

        // Tapping the empty-state view retries the network load.
        binding.tvEmpty.setOnClickListener {
            viewModel.loadChoreTemplates()
        }

        TrackingManager.trackPageView(this, Page.CREATE_CHORE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    /**
     * Requires a non-null choreName and a selected icon, the same conditions that enable the
     * button. The loader stays visible until the shared callback hides it.
     */
    private fun onValidate() {
        viewModel.loaderVisibility.value = true
        if (chore.isNotNull()) {
            NetworkManager.choresAPI.updateTeamChore(choreId = chore!!.id, name = choreName!!, iconName = choreTemplatesAdapter.selectedIcon.value?.iconName!!).enqueue(requestCallback())
        } else {
            NetworkManager.choresAPI.createTeamChore(name = choreName!!, iconName = choreTemplatesAdapter.selectedIcon.value?.iconName!!).enqueue(requestCallback())
        }
    }

    /**
     * The update and create requests share this callback, which checks the activity's chore field
     * to tell which one ran. The loader is hidden on both failure and response.
     */
    private fun requestCallback(): Callback<Chore> {

        return object : Callback<Chore> {
            override fun onFailure(call: Call<Chore>, t: Throwable) {
                viewModel.loaderVisibility.value = false
                WsErrorHandler.handleRequestFailure("createTeamChore()", t)
            }

            override fun onResponse(call: Call<Chore>, response: Response<Chore>) {
                viewModel.loaderVisibility.value = false
                if (response.isSuccessful) {
                    // A successful response with no body leaves the activity open and sets no
                    // result.
                    response.body()?.let { chore ->
                        DatabaseManager.insertChore(chore)

                        if (this@CreateChoreActivity.chore.isNotNull()) {
                            // The tracking label is the selected icon name, or an empty string
                            // when none is selected.
                            TrackingManager.track(Category.CHORES.key, Action.CHORES_API_UPDATED_TEAM_CHORE.key, choreTemplatesAdapter.selectedIcon.value?.iconName ?: "")
                        } else {
                            TrackingManager.track(Category.CHORES.key, Action.CHORES_API_CREATE_TEAM_CHORE.key, choreTemplatesAdapter.selectedIcon.value?.iconName ?: "")
                        }

                        // Publishes the saved chore as the selected one before returning
                        // RESULT_OK.
                        ChoreSelectionManager.selectedChore.value = chore
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else
                    WsErrorHandler.handleError("createTeamChore()", response, this@CreateChoreActivity)
            }
        }
    }

    /**
     * Stores the chore for edit mode and pre-fills the name. The text watcher is already
     * registered, so setting etName.text also updates choreName and the button state.
     */
    private fun setUpEdition(chore: Chore) {
        this.chore = chore

        choreName = chore.name
        etName.text = choreName

        // Delayed so the templates can be populated before selecting and scrolling
        Handler(Looper.getMainLooper()).postDelayed({
            // If the templates have not arrived within 100 ms, nothing matches here and the
            // templates observer makes the selection later. selectChore does nothing when no
            // template has the chore's iconName.
            choreTemplatesAdapter.selectChore(chore)
            choreTemplatesAdapter.indexForChore(chore)?.let { index ->
                binding.recyclerView.scrollToPosition(index)
            }
        }, 100)
    }

    private fun setUpTextWatcher() {
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each change stores the full text, so clearing the field disables the button even
            // when an icon is chosen.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                choreName = text.toString()
                binding.btnValidate.isEnabled = choreTemplatesAdapter.selectedIcon.value.isNotNull() && !choreName.isNullOrEmpty()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }
}
