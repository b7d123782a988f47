/*
 * Builds the Epoxy list for a player's profile, showing either a general information section or
 * one section per parent. setPlayer stores the player and headers and passes them to
 * dataContainer. The container's updateUI and updateUITyping lambdas trigger an immediate rebuild
 * or one delayed by 1000 ms, and buildModels reads the field rows back from the container. Field
 * rows send taps to the callback. The public showChoicesForHeader opens a date picker or a choice
 * dialog, and the chosen value goes back through dataContainer. endEdition only works after
 * setPlayer has been called.
 */
package com.calsator.ui.features.player.information

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelCollector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.domain.models.Label
import com.calsator.domain.models.attribute.BackAttributeDefinition
import com.calsator.domain.models.attribute.BackAttributeType
import com.calsator.domain.models.attribute.getType
import com.calsator.domain.models.attribute.inputType
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.extensions.hideSoftKeyboard
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.adapters.epoxy.models.SectionHeaderModel
import com.calsator.ui.core.views.adapters.epoxy.models.SectionHeaderModel_
import com.calsator.ui.features.player.PlayerStatus
import com.calsator.ui.features.player.getErrorString
import com.calsator.ui.features.player.getSpecificErrorColor
import com.calsator.ui.features.player.getSpecificErrorDrawable
import com.calsator.ui.features.player.getSpecificStatusType
import com.calsator.ui.features.player.getStatusType
import com.calsator.ui.features.player.information.models.PlayerEmptyParentsModel_
import com.calsator.ui.features.player.information.models.PlayerInformationErrorModel_
import com.calsator.ui.features.player.information.models.PlayerInformationFieldModel
import com.calsator.ui.features.player.information.models.PlayerInformationFieldModel_
import java.util.Date
import java.util.GregorianCalendar

class PlayerInformationController(
    private val context: TeamEndActivity,
    private val callback: PlayerInformationCallback,
    didUpdateField: (Player) -> Unit
) : EpoxyController() {
    /**
     * Read only while models are built, so changing it has no effect until the next build.
     */
    var isEdition = false

    /**
     * True shows the general information section and false shows the parents section; the two tab
     * methods switch it.
     */
    private var showInformation = true

    private var player: Player? = null
    private var headers: List<BackAttributeDefinition>? = null

    /**
     * Typed edits use updateUITyping, which delays the rebuild by 1000 ms. Other updates use
     * updateUI and rebuild at once. didUpdateField is passed through unchanged.
     */
    val dataContainer = PlayerInformationDataContainer(
        updateUI = { requestModelBuild() },
        updateUITyping = { requestDelayedModelBuild(1000) },
        didUpdateField = didUpdateField
    )

    /**
     * The banner is added only when both status colours are non-zero and getErrorString returns
     * text. The text doubles as the model id.
     */
    private fun ModelCollector.addErrorHeader() {
        val errorColor = player?.let { getStatusType(it) }?.errorColor ?: 0
        val errorBackgroundColor = player?.let { getStatusType(it) }?.errorBannerColor ?: 0
        if (errorColor == 0 || errorBackgroundColor == 0) {
            return
        }
        // Shadows the property with a non-null local so getErrorString receives a Player.
        val player = player ?: return
        getErrorString(player, context)?.let {
            PlayerInformationErrorModel_()
                .id(it)
                .title(it)
                .errorColor(errorBackgroundColor)
                .textErrorColor(errorColor)
                .addTo(this)
        }
    }

    private fun ModelCollector.addInformation(
        header: BackAttributeDefinition,
        value: String,
        canEdit: Boolean = false,
        parent: Player? = null
    ) {
        val model = PlayerInformationFieldModel_()
            .id(header.slugName)
            .title(header.name)
            .value(value)
            .isEdition(isEdition)
            .canEdit(canEdit)
        // Only email rows can carry a status. For the player's own email, ACTIVATED shows nothing.
        // NO_EMAIL shows the player's status only when there are no parents, so a player with no
        // email but two parents gets no error. Any other status shows the player's status. A
        // parent's email row shows that parent's status.
        val status: Label? = if (header.slugName.contains("email")) {
            if (parent == null) {
                when (player?.let { it.getSpecificStatusType() }) {
                    PlayerStatus.ACTIVATED -> null
                    PlayerStatus.NO_EMAIL -> if (player?.profile?.parents.isNullOrEmpty()) {
                        player?.status
                    } else {
                        null
                    }
                    else -> player?.status
                }
            } else {
                parent.status
            }
        } else {
            null
        }
        // Only a non-activated status is shown as an error on the field
        if (status != null && status.slug != "activated") {
            // The error drawable and colour come from the parent when one is given, otherwise from
            // the player.
            val errorPlayer = parent ?: player
            model.errorString(status.name)
            model.errorDrawable(errorPlayer?.getSpecificErrorDrawable())
            model.errorColor(errorPlayer?.getSpecificErrorColor())
        }
        // Choice, BooleanChoice and Date render as choice fields, whose taps go through
        // displayChoices instead of text entry.
        model
            .isChoiceField(
                when (header.getType()) {
                    BackAttributeType.Choice, BackAttributeType.BooleanChoice, BackAttributeType.Date -> true
                    else -> false
                }
            )
            .inputType(header.getType().inputType())
            .callback(object : PlayerInformationFieldModel.Callback {
                override fun displayChoices() {
                    callback.showChoicesForHeader(header)
                }

                override fun didEditField(newText: String) {
                    // Typed edits pass true here, while the date picker passes false.
                    dataContainer.updateField(header.slugName, newText, true)
                }

                override fun performAction() {
                    // parent is null for the player's own rows, so the host receives null in that
                    // case.
                    callback.didClickOnEmailAction(parent)
                }
            })
            .isPhone(header.slugName.contains("phone") && !isEdition)
            .isEmail(header.slugName.contains("email") && !isEdition)
            .addTo(this)
    }

    private fun ModelCollector.addSectionHeader(
        title: String,
        canEdit: Boolean,
        action: () -> Unit
    ) {
        // The title doubles as the model id, which is why parent titles carry their number.
        SectionHeaderModel_()
            .id(title)
            .title(title)
            .apply {
                // Without edit rights the header has no icon and no action.
                if (!canEdit) return@apply

                actionIcon(SectionHeaderModel.ActionIcon.EDIT)
                onAction {
                    action()
                }
            }
            .addTo(this)
    }

    private fun showChoicesDialogForHeader(header: BackAttributeDefinition) {
        // The keyboard is hidden before the dialog opens. If header.choices is null, nothing is
        // shown.
        context.hideSoftKeyboard()
        header.choices?.run {
            // Items keep the order of choices, so the tapped index maps straight back to the
            // matching choice in didSelectChoiceForHeader.
            val items = map { it.localizedName }.toTypedArray()
            MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Material)
                .setTitle(header.name)
                .setItems(items) { dialog, index ->
                    dataContainer.didSelectChoiceForHeader(header, index)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun showDatePicker(header: BackAttributeDefinition) {
        val calendar = GregorianCalendar()
        // Falls back to the current time when the container has no date for this header.
        calendar.time = dataContainer.getDateForHeader(header) ?: Date()

        // MaterialDatePicker selections are UTC milliseconds. Adding 12 hours keeps the same
        // calendar day: local midnight at UTC+2 is 22:00 UTC on the previous day, and 12 hours
        // later it is 10:00 UTC on the intended day.
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
            .setSelection(calendar.time.time +
                          1000 * 60 * 60 * 12) // + 12h
            .build()
        // it is the selected UTC time in milliseconds. It is formatted with formatAPIDate and
        // stored through updateField with false.
        datePicker.addOnPositiveButtonClickListener {
            val date = Date(it)
            dataContainer.updateField(header.slugName, LocaleUtils.formatAPIDate(date), false)
        }
        datePicker.show(context.supportFragmentManager, "MaterialDatePicker")
    }

    /**
     * The error banner always comes first, then either the information section or the parents
     * section.
     */
    override fun buildModels() {
        val parents = player?.profile?.parents

        addErrorHeader()

        if (showInformation) {
            addSectionHeader(
                context.getString(R.string.title_general_information),
                player?.canUpdateProfile() == true && !isEdition
            ) {
                callback.startPlayerEdition()
            }

            // Each entry destructures into header, value and canEdit, and rows follow the order
            // the container returns them in.
            dataContainer.getPlayerFields().forEach { (header, value, canEdit) ->
                addInformation(header, value, canEdit)
            }
        } else if (parents.isNullOrEmpty()) {
            // Shown when the parents section is selected but the player has no parents. The
            // placeholder receives the whole callback and the edit permission.
            PlayerEmptyParentsModel_()
                .id("playerEmptyParents")
                .callback(callback)
                .canEdit(player?.canUpdateProfile() == true)
                .addTo(this)
        } else {
            // Each parent gets a header numbered from 1 and five rows built from ad-hoc
            // definitions. The slugs carry the index, so the second parent's email row has id
            // "email1". These rows keep canEdit false, so parent changes go through
            // openParentEdition. Unlike the general header, the parent header does not check
            // isEdition.
            parents.forEachIndexed { index, parent ->
                addSectionHeader(
                    "${context.getString(R.string.label_parent)} ${index + 1}",
                    player?.canUpdateProfile() == true
                ) {
                    callback.openParentEdition(parent)
                }

                addInformation(BackAttributeDefinition(
                    "role$index",
                    context.getString(R.string.player_role),
                ), parent.role)

                addInformation(BackAttributeDefinition(
                    "last_name$index",
                    context.getString(R.string.hint_last_name),
                ), parent.profile.lastName)

                addInformation(BackAttributeDefinition(
                    "first_name$index",
                    context.getString(R.string.hint_first_name),
                ), parent.profile.firstName)

                addInformation(BackAttributeDefinition(
                    "phone$index",
                    context.getString(R.string.label_phone),
                ), parent.profile.phoneNumber ?: "")

                // Only the email row receives the parent, so its status and action refer to that
                // parent.
                addInformation(BackAttributeDefinition(
                    "email$index",
                    context.getString(R.string.hint_email),
                ), parent.profile.email ?: "", parent = parent)
            }
        }
    }

    /**
     * Requires an earlier setPlayer call; otherwise the !! operators throw. It re-initialises the
     * container from the stored player and headers.
     */
    fun endEdition() {
        isEdition = false
        dataContainer.init(player!!, headers!!)
    }

    /**
     * Switching sections requests a rebuild at once.
     */
    fun selectInformation() {
        showInformation = true
        requestModelBuild()
    }

    fun selectParents() {
        showInformation = false
        requestModelBuild()
    }

    /**
     * Does not request a build itself; the player and headers are kept so endEdition can
     * re-initialise the container.
     */
    fun setPlayer(player: Player, headers: List<BackAttributeDefinition>) {
        this.player = player
        this.headers = headers
        dataContainer.init(player, headers)
    }

    /**
     * Date headers open the date picker. Every other type opens the choice dialog, which shows
     * nothing when the header has no choices.
     */
    fun showChoicesForHeader(header: BackAttributeDefinition) {
        if (header.getType() == BackAttributeType.Date) {
            showDatePicker(header)
        } else {
            showChoicesDialogForHeader(header)
        }
    }
}
