/*
 * Renders the team-home players card in one of three states: a loader, a tappable error, or
 * content showing the member count and up to three circular player avatars. The caller sets
 * isLoading, isError, playersResponse, randomSeed and reloadClick before Epoxy calls bind, and
 * bind shows or hides the Holder's views to match. In the content state, players from every
 * category are split by whether they have a real avatar. Each group is shuffled with randomSeed,
 * and a short list is built that favours players with avatars. Tapping the content opens the
 * player list.
 */
package com.calsator.android.team.home.models

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.PlayerCategory
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.displayCircleImageFromPlayer
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.widget.CircledImageView
import kotlin.random.Random

@SuppressLint("NonConstantResourceId")
abstract class TeamHomePlayersModel : EpoxyModelWithHolder<TeamHomePlayersModel.Holder>() {

    open var isError: Boolean = false

    open var isLoading: Boolean = false

    lateinit var playersResponse: PlayersSortedResponse

    var randomSeed: Int = 0

    var reloadClick: (() -> Unit)? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.apply {
            // isLoading is tested before isError, so the loader wins when both are true;
            // playersResponse is only read in the last branch, so it must be set before any bind
            // where neither flag is true.
            when {
                isLoading -> {
                    loader.setVisible()
                    tvError.setGone()
                    content.setGone()
                }
                isError -> {
                    loader.setGone()
                    content.setGone()
                    tvError.setVisible()
                    // Tapping the error text runs reloadClick; when reloadClick is null the tap
                    // does nothing.
                    tvError.setOnClickListener { reloadClick?.invoke() }
                }
                else -> {
                    // Get all players
                    var playersCount = 0
                    val playersHavingAvatar: ArrayList<Player> = arrayListOf()
                    val playersNotHavingAvatar: ArrayList<Player> = arrayListOf()
                    playersCount = playersResponse.getPlayersCount()
                    // A player counts as having no avatar when avatarUrl is null or contains
                    // "default"; both groups keep players from every category.
                    playersResponse.items.forEach { category: PlayerCategory ->
                        category.players.forEach { player: Player ->
                            if (player.profile.avatarUrl == null || player.profile.avatarUrl!!.contains(
                                    "default"
                                )
                            ) {
                                playersNotHavingAvatar.add(player)
                            } else {
                                playersHavingAvatar.add(player)
                            }
                        }
                    }
                    // Each shuffle gets a new Random built from the same seed, so the same
                    // randomSeed yields the same order on every rebind, keeping the shown faces
                    // stable until the seed changes.
                    playersHavingAvatar.shuffle(Random(randomSeed))
                    playersNotHavingAvatar.shuffle(Random(randomSeed))
                    val listToDisplay: ArrayList<Player> = arrayListOf()
                    // Avatar holders come first, padded with avatar-less players up to three: 1
                    // with avatar and 4 without gives [A, N0, N1]; 2 with and 0 without gives [A0,
                    // A1]; 0 with avatar takes every avatar-less player; 3 or more with avatar
                    // takes only those.
                    when (playersHavingAvatar.size) {
                        0 -> {
                            listToDisplay.addAll(playersNotHavingAvatar)
                        }
                        1 -> {
                            listToDisplay.addAll(playersHavingAvatar)
                            if (playersNotHavingAvatar.isNotEmpty()) {
                                listToDisplay.add(playersNotHavingAvatar.first())
                                if (playersNotHavingAvatar.size > 1) {
                                    listToDisplay.add(playersNotHavingAvatar[1])
                                }
                            }
                        }
                        2 -> {
                            listToDisplay.addAll(playersHavingAvatar)
                            if (playersNotHavingAvatar.isNotEmpty()) {
                                listToDisplay.add(playersNotHavingAvatar.first())
                            }
                        }
                        else -> {
                            listToDisplay.addAll(playersHavingAvatar)
                        }
                    }

                    loader.setGone()
                    tvError.setGone()
                    content.setVisible()

                    // Display data
                    content.setOnClickListener {
                        NavigationManager.goTo(content.context, Destination.PLAYER_LIST)
                    }

                    tvNumber.text = playersCount.toString()
                    // The plural form is picked from playersCount, and no format arguments are
                    // passed.
                    tvMembersInTeam.text = tvMembersInTeam.context.resources.getQuantityString(R.plurals.label_members_in_team, playersCount)

                    // The first slot is filled whenever listToDisplay holds at least one player.
                    if (listToDisplay.isEmpty()) {
                        ivPlayer3.setGone()
                    } else {
                        // listToDisplay[0] goes to ivPlayer3, which is bound to R.id.iv_player_1;
                        // indices 1 and 2 fill ivPlayer2 and ivPlayer1, so entries past the third
                        // are never shown.
                        ivPlayer3.apply {
                            setVisible()
                            shouldDrawCircle = true
                            circleColor = context.color(R.color.white)
                            displayCircleImageFromPlayer(listToDisplay.first())
                        }
                    }
                    // Every slot is set visible or gone on each path, because a reused holder may
                    // still show avatars from an earlier bind with more players.
                    if (listToDisplay.size > 1) {
                        ivPlayer2.apply {
                            setVisible()
                            shouldDrawCircle = true
                            circleColor = context.color(R.color.white)
                            displayCircleImageFromPlayer(listToDisplay[1])
                        }
                        if (listToDisplay.size > 2) {
                            ivPlayer1.apply {
                                setVisible()
                                shouldDrawCircle = true
                                circleColor = context.color(R.color.white)
                                displayCircleImageFromPlayer(listToDisplay[2])
                            }
                        } else {
                            ivPlayer1.setGone()
                        }
                    } else {
                        ivPlayer1.setGone()
                        ivPlayer2.setGone()
                    }
                }
            }
        }
    }

    /**
     * Looks up the card's views by layout id; bind relies on all of them being present in the
     * model's layout.
     */
    inner class Holder : KotlinHolder() {
        val content by bind<View>(R.id.content)
        val tvNumber by bind<TextView>(R.id.tv_number)
        val tvMembersInTeam by bind<TextView>(R.id.tv_members)
        val ivPlayer3 by bind<CircledImageView>(R.id.iv_player_1)
        val ivPlayer2 by bind<CircledImageView>(R.id.iv_player_2)
        val ivPlayer1 by bind<CircledImageView>(R.id.iv_player_3)
        val loader by bind<View>(R.id.loader)
        val tvError by bind<View>(R.id.tv_error)
    }
}
