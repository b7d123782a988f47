/*
 * Builds an Epoxy list for one player, showing either the player's general information or the
 * player's parents, according to the selected tab. Field rows come from
 * PlayerInformationDataContainer, which is given this controller's rebuild requests so that data
 * changes redraw the list. Row taps go out through PlayerInformationCallback, while choice dialogs
 * and date pickers are opened here and write the picked value back into the container. setPlayer
 * must run before endEdition, which reloads the container from the stored player and headers.
 */
package com.calsator.android.player.information

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelCollector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.common.epoxymodels.SectionHeaderModel
import com.calsator.android.common.epoxymodels.SectionHeaderModel_
import com.calsator.android.data.ws.model.Label
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition
import com.calsator.android.data.ws.model.attribute.BackAttributeType
import com.calsator.android.data.ws.model.attribute.getType
import com.calsator.android.data.ws.model.attribute.inputType
import com.calsator.android.player.PlayerStatus
import com.calsator.android.player.getErrorString
import com.calsator.android.player.getSpecificErrorColor
import com.calsator.android.player.getSpecificErrorDrawable
import com.calsator.android.player.getSpecificStatusType
import com.calsator.android.player.getStatusType
import com.calsator.android.player.information.models.PlayerEmptyParentsModel_
import com.calsator.android.player.information.models.PlayerInformationErrorModel_
import com.calsator.android.player.information.models.PlayerInformationFieldModel
import com.calsator.android.player.information.models.PlayerInformationFieldModel_
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.extensions.hideSoftKeyboard
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import java.util.Date
import java.util.GregorianCalendar

/**
 * Owns the player, the headers and the tab choice, and decides from them which Epoxy models each
 * build emits.
 */
class PlayerInformationController(
    private val context: TeamEndActivity,
    private val callback: PlayerInformationCallback
) : EpoxyController() {

    /**
     * Variables
     */
    var isEdition: Boolean = false
    /**
     * Stays null until setPlayer runs; until then the error banner is skipped and no parent rows
     * are built.
     */
    private var player: Player? = null
    private var headers: List<BackAttributeDefinition>? = null

    /**
     * True shows the general information tab and false shows the parents tab; selectInformation
     * and selectParents flip it.
     */
    private var showInformation = true

    /**
     * Gives the container one lambda that rebuilds at once and one that rebuilds after 1000 ms, so
     * the container can trigger redraws without holding the controller itself.
     */
    val dataContainer: PlayerInformationDataContainer = PlayerInformationDataContainer(
            { this.requestModelBuild() },
            { this.requestDelayedModelBuild(1000) }
    )

    /**
     * Models
     */
    private fun addErrorHeader(collector: ModelCollector) {
        // A null player or status type yields 0 here, which the next check treats as having no
        // banner.
        val errorColor = player?.let { it.getStatusType()?.errorColor } ?: 0
        val bannerColor = player?.let { it.getStatusType()?.errorBannerColor } ?: 0
        // The banner is shown only when both the text color and the banner color are set.
        if (errorColor == 0 || bannerColor == 0) return
        val errorString = player?.let { it.getErrorString(context) } ?: return
        // The error text doubles as the model id, so a new message is diffed as a new row.
        PlayerInformationErrorModel_()
                .id(errorString)
                .title(errorString)
                .errorColor(bannerColor)
                .textErrorColor(errorColor)
                .also { collector.add(it) }
    }

    private fun addInformation(
            collector: ModelCollector,
            header: BackAttributeDefinition,
            value: String,
            canEdit: Boolean = false,
            parent: Player? = null
    ) {
        // The slug is the model id; parent rows add the parent index to the slug ("role0",
        // "role1"), so ids stay unique across parents.
        PlayerInformationFieldModel_()
                .id(header.slugName)
                .title(header.name)
                .value(value)
                .isEdition(isEdition)
                .canEdit(canEdit)
                .also {
                    // determine if we should display warning helper text
                    val status: Label? = when {
                        // A plain contains check also matches the indexed parent slugs such as
                        // "email0".
                        header.slugName.contains("email") -> {
                            // Player : error only if status is not ok && no parents
                            if (isNull(parent)) {
                                // Example: a player with NO_EMAIL and one parent gets null, so no
                                // warning is shown because a parent can receive mail instead; with
                                // no parents the player's own status label is shown.
                                when (player?.let { it.getSpecificStatusType() }) {
                                    PlayerStatus.ACTIVATED -> null // account activated this status is not correct
                                    PlayerStatus.NO_EMAIL -> {
                                        if (player?.profile?.parents.isNullOrEmpty()) player?.status
                                        else null
                                    }
                                    else -> player?.status
                                }
                            }
                            // Parent : error only if status is not ok
                            else parent?.status
                        }
                        else -> null
                    }
                    // we have Label && not account Activated, display the error
                    if (status != null && status.slug != Player.Status.STATUS_ACTIVATED) {
                        // The error icon and color come from the parent on parent rows and from
                        // the player on player rows.
                        val tempPlayer = if (parent == null) player else parent
                        it.errorString(status.name)
                        it.errorDrawable(tempPlayer?.let { it.getSpecificErrorDrawable() })
                        it.errorColor(tempPlayer?.let { it.getSpecificErrorColor() })
                    }
                }
                .isChoiceField(
                        header.getType().let {
                            // Dates count as choice fields, so a date is set through
                            // displayChoices rather than typed in.
                            BackAttributeType.Choice == it ||
                                    BackAttributeType.BooleanChoice == it ||
                                    BackAttributeType.Date == it
                        }
                )
                .inputType(header.getType().inputType())
                .callback(object : PlayerInformationFieldModel.Callback {
                    override fun didEditField(newText: String) {
                        // Typed edits go straight into the container under this row's slug.
                        dataContainer.updateField(header.slugName, newText, true)
                    }

                    override fun displayChoices() {
                        callback.showChoicesForHeader(header)
                    }

                    // Passes the row's parent, which is null on player rows.
                    override fun performAction() {
                        callback.didClickOnEmailAction(parent)
                    }
                })
                .isPhone(header.slugName.contains("phone") && !isEdition)
                .also { collector.add(it) }
    }

    private fun addSectionHeader(
            collector: ModelCollector,
            title: String,
            withEditAction: Boolean,
            onClick: () -> Unit
    ) {
        // The title is the id, so headers must have distinct titles; parent headers are numbered
        // for that reason.
        SectionHeaderModel_()
                .id(title)
                .title(title)
                .apply {
                    // Without the flag the header has no edit icon and onClick is never wired.
                    if (withEditAction) {
                        actionIcon(SectionHeaderModel.ActionIcon.EDIT)
                        onAction { onClick() }
                    }
                }
                .also { collector.add(it) }
    }

    /**
     * Choices
     */
    private fun showChoicesDialogForHeader(definition: BackAttributeDefinition) {
        // Hides the keyboard first so it does not stay open over the dialog.
        context.hideSoftKeyboard()
        // When the definition has no choices, no dialog opens. The tapped index refers to a
        // position in definition.choices, because the names are mapped in the same order.
        definition.choices?.map { it.localizedName }?.toTypedArray()?.let { choices ->
            MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                .setTitle(definition.name)
                .setItems(choices) { dialog, which ->
                    dataContainer.didSelectChoiceForHeader(definition, which)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun showDatePicker(definition: BackAttributeDefinition) {
        // Starts the picker on the stored date, or on today when the field has none.
        val calendar = GregorianCalendar().apply {
            time = dataContainer.getDateForHeader(definition) ?: Date()
        }
        val datePicker = MaterialDatePicker
            .Builder
            .datePicker()
            .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
            // Add 12h (half a day) to the date
            .setSelection(calendar.time.time + 43200000)
            .build()

        // The picked milliseconds are formatted as an API date and stored under the definition's
        // slug, passing false where typed edits pass true.
        datePicker.addOnPositiveButtonClickListener { date ->
            dataContainer.updateField(
                definition.slugName,
                LocaleUtils.formatAPIDate(
                    Date(date)
                ),
                false
            )
        }
        datePicker.show(context.supportFragmentManager, "MaterialDatePicker")
    }

    /**
     * Builder
     */
    override fun buildModels() {
        // Read once and used only by the parents tab.
        val parents = player?.profile?.parents
        // The status banner comes first on both tabs.
        addErrorHeader(this)
        if (showInformation) {
            addSectionHeader(
                this@PlayerInformationController,
                context.getString(R.string.title_general_information),
                player?.canUpdateProfile().isTrue() && isEdition.not()
            ) {
                callback.startPlayerEdition()
            }
            // Each triple holds the definition, the displayed value and whether that row is
            // editable.
            dataContainer.getPlayerFields().forEach { field ->
                addInformation(this, field.first, field.second, field.third)
            }
        } else {
            // With null or empty parents, a placeholder row is shown instead, with the same edit
            // permission as the headers.
            if (parents.isNullOrEmpty()) {
                PlayerEmptyParentsModel_()
                    .id("playerEmptyParents")
                    .callback(callback)
                    .canEdit(player?.canUpdateProfile().isTrue())
                    .addTo(this)
            } else {
                // Headers are numbered from 1, so the first parent is labelled "Parent 1".
                parents.forEachIndexed { idx, parent ->
                    addSectionHeader(
                        this@PlayerInformationController,
                        "${context.getString(R.string.label_parent)} ${idx + 1}",
                        player?.canUpdateProfile().isTrue()
                    ) {
                        callback.openParentEdition(parent)
                    }
                    // Parent rows are built from fixed definitions and leave canEdit at false;
                    // parents are edited through the header action instead.
                    addInformation(
                        this,
                        BackAttributeDefinition("role$idx", context.getString(R.string.player_role)),
                        parent.role
                    )
                    addInformation(
                        this,
                        BackAttributeDefinition(
                            "last_name$idx",
                            context.getString(R.string.hint_last_name)
                        ),
                        parent.profile.lastName
                    )
                    addInformation(
                        this,
                        BackAttributeDefinition(
                            "first_name$idx",
                            context.getString(R.string.hint_first_name)
                        ),
                        parent.profile.firstName
                    )
                    // A missing phone number shows as an empty value.
                    addInformation(
                        this,
                        BackAttributeDefinition("phone$idx", context.getString(R.string.label_phone)),
                        parent.profile.phoneNumber ?: ""
                    )
                    // Only the email row receives the parent, so its warning uses the parent's
                    // status and its action reports that parent.
                    addInformation(
                        this,
                        BackAttributeDefinition("email$idx", context.getString(R.string.hint_email)),
                        parent.profile.email ?: "",
                        parent = parent
                    )
                }
            }
        }
    }

    /**
     * Public
     */
    fun selectInformation() {
        // Switches to the information tab and redraws.
        showInformation = true
        requestModelBuild()
    }

    /**
     * Switches to the parents tab and redraws.
     */
    fun selectParents() {
        showInformation = false
        requestModelBuild()
    }

    /**
     * Keeps the player and headers for endEdition, then loads the container's fields from them.
     */
    fun setPlayer(player: Player, headers: List<BackAttributeDefinition>) {
        this.player = player
        this.headers = headers
        dataContainer.init(player, headers)
    }

    /**
     * Date fields open the date picker; every other type opens the choices dialog.
     */
    fun showChoicesForHeader(header: BackAttributeDefinition) {
        if (header.getType() == BackAttributeType.Date) {
            showDatePicker(header)
        } else {
            showChoicesDialogForHeader(header)
        }
    }

    /**
     * Leaves edition and reloads the container from the stored player and headers; the !!
     * assertions throw if setPlayer has never run.
     */
    fun endEdition() {
        isEdition = false
        dataContainer.init(player!!, headers!!)
    }
}
