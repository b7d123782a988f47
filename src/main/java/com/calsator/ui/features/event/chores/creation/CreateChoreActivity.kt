/*
 * Lets the user name a chore and pick its icon from a four-column grid of templates, then saves it
 * through the repository and returns the saved chore to the caller under the "chore" extra. When
 * started with a "chore" extra it works in edit mode and pre-fills the name and icon. The selected
 * icon lives in the adapter's LiveData, and the activity watches it and the name field to decide
 * whether the validate button is enabled. Templates arrive through the view model's
 * allChoreTemplates, and tapping the empty view asks for them again.
 */
package com.calsator.ui.features.event.chores.creation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.calsator.android.R
import com.calsator.android.databinding.ActivityCreateChoreBinding
import com.calsator.domain.models.Chore
import com.calsator.domain.repositories.ChoresRepository
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.tryToGet
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager

import org.koin.android.ext.android.inject

class CreateChoreActivity : TeamEndActivity() {
    private lateinit var binding: ActivityCreateChoreBinding
    private val choresRepository: ChoresRepository by inject()
    /**
     * Set only in edit mode. Its id goes to createOrUpdate, so null here means no existing chore
     * id is sent.
     */
    private var chore: Chore? = null
    private var choreName: String? = null
    private val choreTemplatesAdapter = CreateChoreAdapter()
    private lateinit var etName: TextView
    private lateinit var viewModel: CreateChoreViewModel

    /**
     * Shows the loader, sends the name and selected icon to the repository, and hides the loader
     * when the result comes back, whether it succeeded or not. On success the saved chore is
     * returned with RESULT_OK and the screen closes. On failure the screen stays open. The !!
     * assertions rely on the text watcher enabling the button only when a name and an icon are
     * both present.
     */
    private fun onValidate() {
        viewModel.loaderVisibility.value = true
        fetchData(
            request = { choresRepository.createOrUpdate(
                choreId = chore?.id,
                choreName = choreName!!,
                iconName = choreTemplatesAdapter.selectedIcon.value?.iconName!!
            ) }
        ) {
            viewModel.loaderVisibility.value = false
            it.onSuccess { chore ->
                val data = Intent()
                data.putExtraObj("chore", chore)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Stores the chore for onValidate and the templates observer, then fills the name field.
     * Filling the field also fires the text watcher, which updates choreName and the button.
     */
    private fun setUpEdition(chore: Chore) {
        this.chore = chore
        choreName = chore.name
        etName.setText(choreName)
        // The delay gives the templates a chance to arrive before the icon is looked up; if they
        // are still empty after 100 ms, the templates observer selects it when they arrive.
        doDelayed(100) {
            choreTemplatesAdapter.selectChore(chore)
            choreTemplatesAdapter.indexForChore(chore)?.let {
                binding.recyclerView.scrollToPosition(it)
            }
        }
    }

    private fun setUpTextWatcher() {
        etName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                choreName = s.toString()
                binding.btnValidate.isEnabled = choreTemplatesAdapter.selectedIcon.value.isNotNull() && !choreName.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_chore)
        viewModel = ViewModelProvider(this)[CreateChoreViewModel::class.java]
        binding.viewModel = viewModel
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.create_chore_title)
        // etName must be assigned here, before setUpTextWatcher and setUpEdition use it.
        etName = binding.etName
        binding.headerIcon.tvTitle.setText(R.string.create_chore_icon_header)
        binding.recyclerView.adapter = choreTemplatesAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.btnValidate.setOnClickListener {
            onValidate()
        }
        // Recomputes the validate state when the icon selection changes. The name half of the
        // check reads the choreName kept up to date by the text watcher.
        choreTemplatesAdapter.selectedIcon.observe(this) {
            viewModel.btnValidateIsEnable.value = it.isNotNull() && !choreName.isNullOrEmpty()
        }
        setUpTextWatcher()
        viewModel.allChoreTemplates.observe(this) {
            it?.let {
                choreTemplatesAdapter.populate(it)
                // In edit mode, selects the chore's icon once templates are present, unless one
                // is already selected.
                chore?.let { editedChore ->
                    if (choreTemplatesAdapter.selectedIcon.value == null) {
                        choreTemplatesAdapter.selectChore(editedChore)
                        choreTemplatesAdapter.indexForChore(editedChore)?.let { index ->
                            binding.recyclerView.scrollToPosition(index)
                        }
                    }
                }
            }
        }

        // Runs after the observers and the text watcher are registered, so filling in an edited
        // chore triggers them.
        intent.tryToGet("chore", Chore::class.java)?.let {
            setUpEdition(it)
        }

        binding.tvEmpty.setOnClickListener { viewModel.loadChoreTemplates() }

        TrackingManager.trackPageView(Page.CREATE_CHORE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
