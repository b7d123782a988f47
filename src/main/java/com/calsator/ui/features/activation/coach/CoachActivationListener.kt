/*
 * Callbacks a CoachActivationBroadcast receiver invokes, one for each broadcast action it handles.
 */
package com.calsator.ui.features.activation.coach

interface CoachActivationListener {
    fun launchCoachActivation()
    fun launchEventCreation()
    fun launchProfilePictureChoice()
    fun launchMembersInvitation(isFromStory: Boolean)
    fun launchFeatures()
    fun doFinalClose()
}
