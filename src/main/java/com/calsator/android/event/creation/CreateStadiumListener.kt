/*
 * Callback that receives a stadium's name and address once the dialog confirms them.
 */
package com.calsator.android.event.creation

interface CreateStadiumListener {
    fun onStadiumCreated(name: String, address: String)
}
