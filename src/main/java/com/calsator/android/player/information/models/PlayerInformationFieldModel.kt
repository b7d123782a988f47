/*
 * Draws one player attribute as a TextInputLayout row. A touch listener routes taps three ways:
 * phone fields start a phone intent, editable choice fields ask the callback to show choices, and
 * editable text fields type normally. Typed text goes back through didEditField. configureError
 * then sets the error message and colours, and configureAction shows or hides the trailing icon
 * that triggers performAction.
 */
package com.calsator.android.player.information.models

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputLayout
import com.calsator.android.R
import com.calsator.android.manager.NavigationManager
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.widget.EditTextWithRemovableTextWatchers

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PlayerInformationFieldModel : EpoxyModelWithHolder<PlayerInformationFieldModel.PlayerInformationHolder>() {

    /**
     * Excluded from the hash, so swapping callback instances alone does not rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    open var callback: Callback? = null

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var value: String

    @EpoxyAttribute
    open var isEdition: Boolean = false

    @EpoxyAttribute
    open var isPhone: Boolean = false

    @EpoxyAttribute
    open var canEdit: Boolean = false

    @EpoxyAttribute
    open var isChoiceField: Boolean = false

    /**
     * Applied to the EditText on every bind, which replaces any input type set in the layout.
     */
    @EpoxyAttribute
    open var inputType: Int = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

    @EpoxyAttribute
    open var errorString: String? = null

    /**
     * Color resource id used for both the error text and the box stroke. With null, the layout's
     * own error colours stay.
     */
    @EpoxyAttribute
    open var errorColor: Int? = null

    /**
     * Drawable resource id. Non-null both sets the icon and makes the action view visible and
     * clickable.
     */
    @EpoxyAttribute
    open var errorDrawable: Int? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: PlayerInformationHolder) {
        super.bind(holder)

        holder.textInputLayout.apply {
            hint = title
            editText?.apply {
                setOnTouchListener { _, motionEvent ->
                    if (isPhone && motionEvent.action == MotionEvent.ACTION_UP) {
                        // Phone fields and choice fields both wait for
                        // ACTION_UP.
                        NavigationManager.startPhoneIntent(context, value)
                    } else if (isEdition && canEdit && isChoiceField && motionEvent.action == MotionEvent.ACTION_UP) {
                        callback?.displayChoices()
                    }

                    // Returning true consumes the touch, so the EditText never focuses or places a
                    // cursor. Only an editable text field returns false. For example,
                    // isEdition=true, canEdit=true, isChoiceField=false and isPhone=false gives
                    // false, so the keyboard can open.
                    return@setOnTouchListener !(isEdition && canEdit && !isChoiceField && !isPhone)
                }
            }

            editText?.apply {
                setInputType(this@PlayerInformationFieldModel.inputType)
            }

            editText?.apply {
                // Phone fields are coloured as buttons, locked fields during edition are grey, and
                // all other fields use dark text. For example, isPhone=false, isEdition=true and
                // canEdit=false gives text_gray.
                setTextColorRes(if (isPhone) R.color.primary_buttons else if (isEdition && !canEdit) R.color.text_gray else R.color.text_dark)
            }

            (editText as? EditTextWithRemovableTextWatchers)
                ?.apply {
                    // Watchers from an earlier bind of the recycled view are removed first, so
                    // setText below does not send the bound value back through an old
                    // didEditField.
                    clearTextChangedListeners()

                    // Text is replaced only when it differs, so a rebind with the text already
                    // shown leaves the field's content and cursor alone.
                    if ("$text" != value) {
                        setText(value)
                    }

                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Every keystroke reports the whole current text, not the changed
                            // span.
                            callback?.didEditField("$s")
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })
                }
        }

        configureError(holder.textInputLayout)
        configureAction(holder.ivAction)
    }

    interface Callback {
        fun performAction()
        fun displayChoices()
        fun didEditField(value: String)
    }

    private fun configureError(textInputLayout: TextInputLayout) {
        if (errorString == null) {
            // Both are reset because a recycled view may still show an error from its previous
            // model.
            textInputLayout.isErrorEnabled = false
            textInputLayout.error = null
        } else {
            textInputLayout.isErrorEnabled = true
            // The layout's built-in error icon is removed, so only the message and colours mark
            // the error.
            textInputLayout.setErrorIconDrawable(null)
            textInputLayout.error = errorString
            errorColor?.let {
                val errorTextColor = ColorStateList.valueOf(textInputLayout.context.color(it))
                textInputLayout.setErrorTextColor(errorTextColor)
                textInputLayout.setBoxStrokeErrorColor(errorTextColor)
            }
        }
    }

    private fun configureAction(view: ImageView) {
        if (errorDrawable == null) {
            view.setGone()
        } else {
            view.setVisible()
            view.setImageResource(errorDrawable!!)
            view.setOnClickListener { callback?.performAction() }
        }
    }

    inner class PlayerInformationHolder : KotlinHolder() {
        val textInputLayout by bind<TextInputLayout>(R.id.text_input_layout)
        val ivAction by bind<ImageView>(R.id.iv_action)
    }
}
