/*
 * Binds one labelled field of a player-information form inside a recycled list and reports user
 * actions through Callback. bind sets the hint, trailing chevron, touch handling, input type, text
 * colour, text and watcher in turn, then hands error text to configureError and the trailing icon
 * to configureAction. The flags isEdition, canEdit, isChoiceField, isPhone and isEmail together
 * decide whether a tap dials, opens email, asks for choices or lets the user type. Because holders
 * are reused, each step sets both the on and the off state (drawable or null, visible or gone,
 * error on or off) so nothing carries over from a previous binding.
 */
package com.calsator.ui.features.player.information.models

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.ui.core.extensions.color
import com.calsator.ui.core.extensions.drawable
import com.calsator.ui.core.extensions.setTextColorRes
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.core.views.widgets.EditTextWithRemovableTextWatchers

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass(layout = R.layout.layout_player_information_field)
abstract class PlayerInformationFieldModel : EpoxyModelWithHolder<PlayerInformationFieldModel.PlayerInformationHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var value: String

    /**
     * Despite its name, this is the icon shown in ivAction by configureAction; null hides the icon
     * and narrows the end padding.
     */
    @EpoxyAttribute
    @DrawableRes
    var errorDrawable: Int? = null

    /**
     * Applied only when errorString is non-null.
     */
    @EpoxyAttribute
    @ColorRes
    var errorColor: Int? = null

    @EpoxyAttribute
    var errorString: String? = null

    @EpoxyAttribute
    var inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

    @EpoxyAttribute
    var canEdit = false

    @EpoxyAttribute
    var isChoiceField = false

    @EpoxyAttribute
    var isEmail = false

    @EpoxyAttribute
    var isPhone = false

    /**
     * Edit mode; only together with canEdit does a field become typeable or a choice list.
     */
    @EpoxyAttribute
    var isEdition = false

    @EpoxyAttribute
    var callback: Callback? = null

    override fun bind(holder: PlayerInformationHolder) {
        super.bind(holder)

        holder.apply {

            // --- Title / Hint

            textInputLayout.hint = title

            // --- Field "Choice List"

            val isChoiceListDrawable = if (isEdition && canEdit && isChoiceField) {
                // The chevron appears only in edit mode on an editable choice field; the null
                // branch clears a chevron left by an earlier binding.
                textInputLayout.context.drawable(R.drawable.ic_chevron_down_blue)
            } else {
                null
            }

            textInputLayout.editText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                isChoiceListDrawable,
                null
            )

            // --- Field Choice List or Phone or Email : "disable editable" and open default app

            textInputLayout.editText?.setOnTouchListener { view, motionEvent ->

                if (isPhone && motionEvent.action == MotionEvent.ACTION_UP) {
                    // Phone and email fields open the default app on ACTION_UP only, so one tap
                    // fires the intent once.
                    NavigationManager.startPhoneIntent(view.context, value)
                } else if (isEmail && motionEvent.action == MotionEvent.ACTION_UP) {
                    NavigationManager.startEmailIntent(view.context, value)
                } else if (isEdition && canEdit && isChoiceField && motionEvent.action == MotionEvent.ACTION_UP) {
                    // Worked case for the return below: isEdition true, canEdit true,
                    // isChoiceField, isPhone and isEmail false gives false, so the EditText gets
                    // the touch and the keyboard; any other mix, such as a phone field or a choice
                    // field, returns true and blocks typing.
                    callback?.displayChoices()
                }

                // Consume the touch unless the field is freely editable text
                return@setOnTouchListener !(isEdition && canEdit && !isChoiceField && (!isPhone && !isEmail))
            }

            // --- Edit text Type Input

            textInputLayout.editText?.inputType = inputType

            // --- Color of the text

            textInputLayout.editText?.setTextColorRes(
                if (isPhone || isEmail) {
                    // Phone and email are checked first, so a non-editable phone field in edit
                    // mode still gets primary_buttons rather than text_gray.
                    R.color.primary_buttons
                } else if (isEdition && !canEdit) {
                    R.color.text_gray
                } else {
                    R.color.text_dark
                }
            )

            // --- Editable Field

            (textInputLayout.editText as? EditTextWithRemovableTextWatchers)?.also { field ->

                // --- TextChanged Listener

                field.clearTextChangedListeners()

                // Listeners were cleared just before, so this setText cannot report the bound
                // value through didEditField. Comparing first avoids resetting text that already
                // matches. If editText is not an EditTextWithRemovableTextWatchers, this whole
                // block is skipped and the value is never written.
                if (field.text.toString() != value) {
                    field.setText(value)
                }

                field.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Sends the whole current text on each change, so typing "ab" calls
                        // didEditField with "a" and then "ab".
                        callback?.didEditField(s.toString())
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                })
            }

            // --- Display Error + Action

            configureError(textInputLayout)

            configureAction(this)
        }
    }

    /**
     * Shows errorString without the error icon, recolouring text and box stroke only when
     * errorColor is set; with no errorString it turns the error off.
     */
    private fun configureError(layout: TextInputLayout) {
        errorString?.run {
            layout.isErrorEnabled = true
            layout.errorIconDrawable = null
            layout.error = this

            errorColor?.let {
                val errorColor = ColorStateList.valueOf(layout.context.color(it))
                layout.setErrorTextColor(errorColor)
                layout.boxStrokeErrorColor = errorColor
            }

            // Without this, the block would end with errorColor?.let, which is null when
            // errorColor is null, and the elvis branch would then disable the error just shown.
            Unit
        } ?: layout.run {
            isErrorEnabled = false
            error = null
        }
    }

    /**
     * With an icon, the field's end padding grows to 32 dp so text does not run under ivAction;
     * without one, the icon is hidden and the padding goes back to 12 dp.
     */
    private fun configureAction(holder: PlayerInformationHolder) {
        errorDrawable?.let { drawableRes ->
            holder.ivAction.apply {
                setVisible()

                setImageResource(drawableRes)

                setOnClickListener { callback?.performAction() }
            }

            holder.textInputLayout.run {
                val paddingEnd = context.resources.displayMetrics.convertDPtoPx(32)

                editText?.let {
                    it.setPaddingRelative(
                        it.paddingStart,
                        it.paddingTop,
                        paddingEnd,
                        it.paddingBottom
                    )
                }
            }

        } ?: holder.run {
            ivAction.setGone()

            textInputLayout.run {
                val paddingEnd = context.resources.displayMetrics.convertDPtoPx(12)

                editText?.let {
                    it.setPaddingRelative(
                        it.paddingStart,
                        it.paddingTop,
                        paddingEnd,
                        it.paddingBottom
                    )
                }
            }
        }
    }

    // --- Callback

    interface Callback {
        /**
         * Called on ACTION_UP over an editable choice field in edit mode.
         */
        fun displayChoices()
        /**
         * Receives the full text after every change made after binding.
         */
        fun didEditField(value: String)
        /**
         * Called when the trailing ivAction icon is tapped.
         */
        fun performAction()
    }

    // --- ViewHolder

    inner class PlayerInformationHolder : KotlinHolder() {

        val textInputLayout: TextInputLayout by bind(R.id.text_input_layout)
        val ivAction: ImageView by bind(R.id.iv_action)
    }
}
