/*
 * Receives the five coach activation requests that CoachActivationBroadcast decodes from local
 * broadcasts.
 */
package com.calsator.android.activation.coach

interface CoachActivationListener {
    fun launchCoachActivation()
    fun launchMembersInvitation()
    fun launchProfilePictureChoice()
    fun launchEventCreation()
    fun doFinalClose()
}
