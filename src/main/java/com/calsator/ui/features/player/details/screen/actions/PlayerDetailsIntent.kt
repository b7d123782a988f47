/*
 * Adds no members to PlayerDetailsAction; PostPicture and the other actions implement it.
 */
package com.calsator.ui.features.player.details.screen.actions

interface PlayerDetailsIntent : PlayerDetailsAction {

}
