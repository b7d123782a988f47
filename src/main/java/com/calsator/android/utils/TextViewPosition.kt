package com.calsator.android.utils

/**
 * Side of a TextView where a compound drawable goes.
 */
enum class TextViewPosition {
    LEFT, TOP, RIGHT, BOTTOM
}
