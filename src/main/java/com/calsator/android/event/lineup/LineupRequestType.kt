/*
 * Names four lineup request kinds, from posting to visibility changes.
 */
package com.calsator.android.event.lineup

enum class LineupRequestType { POST, PATCH, DELETE, VISIBILITY }
