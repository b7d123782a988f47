/*
 * Holds shared integer codes: a NO_ID value of -1, action codes 0 to 5, and item type codes in the
 * separate ranges 0–2, 10–12 and 20.
 */
package com.calsator.android.utils

object Constant {
    const val NO_ID = -1

    const val ACTION_COPY_TEXT = 0
    const val ACTION_EDIT = 1
    const val ACTION_DELETE = 2
    const val ACTION_TAKE_IMAGE = 3
    const val ACTION_PICK_IMAGE = 4
    const val ACTION_PICK_DOCUMENT = 5

    const val ITEM_TYPE_DEFAULT = 0
    const val ITEM_TYPE_HEADER = 1
    const val ITEM_TYPE_SUB_ITEM = 2
    const val ITEM_TYPE_DIVIDER = 10
    const val ITEM_TYPE_LOADER = 11
    const val ITEM_TYPE_ACTION = 12
    const val ITEM_TYPE_STUB = 20
}
