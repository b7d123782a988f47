package com.calsator.android.forum.thread

/**
 * What ThreadViewModel asks of its screen: file pickers, menu refresh and keyboard.
 */
interface ThreadViewModelListener {
    fun selectPicture()
    fun takePicture()
    fun selectDocument()
    fun updateMenu()
    fun closeKeyboard()
}
