/*
 * View-type codes that EventAdapter uses to pick each agenda row's holder.
 */
@file:JvmName("EventAdapterKt")

package com.calsator.android.event.agenda

const val ITEM_TYPE_EVENT = 0
const val ITEM_TYPE_HEADER = 1
const val ITEM_TYPE_UNSELECTED_HEADER = 10
const val ITEM_TYPE_LOADER = 11
