/*
 * A text input that remembers every watcher added after construction, so that
 * clearTextChangedListeners can detach them all at once. The add and remove overrides keep this
 * list and the framework's own watcher list in step.
 */
package com.calsator.android.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class EditTextWithRemovableTextWatchers : TextInputEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // May still be null while the super constructor registers its own watchers
    private var listeners: MutableList<TextWatcher>? = mutableListOf()

    override fun addTextChangedListener(watcher: TextWatcher) {
        listeners?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    @Suppress("unused")
    fun clearTextChangedListeners() {
        // Watchers added by the super constructor, before the list existed, were never recorded,
        // so they stay attached.
        listeners?.let { listener ->
            listener.forEach {
                // Calls super rather than the override, because the override would remove items
                // from the list while it is being iterated.
                super.removeTextChangedListener(it)
            }
            listener.clear()
        }
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        listeners?.remove(watcher)
        super.removeTextChangedListener(watcher)
    }

}
