/*
 * Renders an event's player ranking inside a LazyColumn: a section header, then a sticky row of
 * stat category names, then one row per player with rank, avatar and name on the left and that
 * player's stat values on the right. The header and every player row draw their values through
 * StatsRow with the same ScrollState, so scrolling any of them horizontally moves all the stat
 * columns together. The column limit is worked out from the screen width when the first item
 * composes, and the header and rows then read it. The preview builds sample players that each have
 * the same five stats.
 */
package com.calsator.ui.features.event.tab.stats.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calsator.android.R
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.darkGrey
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumDarkGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.veryAlmostGrey
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.views.composables.SectionHeader
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.VerySmallLabel
import com.calsator.ui.features.event.tab.stats.PlayerWithStats
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Every stat cell, in the header and in each row, is exactly this wide, so columns line up across
 * rows and the visible width is a whole number of cells.
 */
private val cellWidth = 51.dp
/**
 * Shared by the name view and the stats row so both halves of a player row have the same height.
 */
private val cellHeight = 40.dp

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.EventStatsList(
    players: List<PlayerWithStats>,
    scrollState: ScrollState
) {
    // Header labels are the distinct short names in first-seen order across all players, and null
    // names become empty labels. Each player row shows its own stats list in its own order, so
    // values sit under the right header only when every player lists the same stats in the same
    // order.
    val categories = players.flatMap { player ->
        player.stats.map { it.shortName.orEmpty() }
    }.distinct()

    // Local var captured by the item lambdas below. It stays 2 until the header item composes, and
    // the sticky header and rows use whatever value it holds when they compose.
    var maxColumns = 2

    // Example: a 360dp wide screen gives 180dp / 51dp ≈ 3.53, which rounds to 4 columns.
    item {
        // The stats columns may take up to half of the screen width
        maxColumns = (LocalConfiguration.current.screenWidthDp.dp * 0.5f / cellWidth).roundToInt()
        SectionHeader(titleRes = R.string.tab_title_classment)
    }

    // Stays pinned at the top while players scroll, and its white background hides the rows
    // passing beneath it.
    stickyHeader {
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 0.dp, vertical = 5.dp)
        ) {
            // Takes the same weighted space as PlayerNameView does in each row, which pushes the
            // category labels over the value columns.
            Spacer(modifier = Modifier.weight(1f))
            StatsRow(
                values = categories,
                maxColumns = maxColumns,
                color = mediumGrey,
                scrollState = scrollState
            )
        }
        Divider(color = almostGrey)
    }

    // index is zero-based and is passed on as the position, so rank numbers follow the order of
    // the given list.
    itemsIndexed(players) { index, player ->
        Row {
            PlayerNameView(
                modifier = Modifier.weight(1f),
                avatarUrl = player.avatarUrl,
                fullName = player.fullName,
                position = index
            )
            StatsRow(
                values = player.stats.map { it.value ?: "-" },
                maxColumns = maxColumns,
                scrollState = scrollState
            )
        }
    }
}

@Preview
@Composable
private fun EventStatsListPreview() {
    // The first three players set an avatar and every stat. The rest keep the default avatar and a
    // null moy, so their first column shows "-".
    val players = listOf(
        player("https://media.example/avatar/120x120/avatar.jpg", "George Marks", "26", "9", "0", "13"),
        player("https://media.example/avatar/120x120/avatar.jpg", "Fabrizio Armani", "13", "5", "1", "6"),
        player("https://media.example/avatar/120x120/avatar.jpg", "Jean-Pierre Kaufman", "12", "7", "0", "6"),
        player(fullName = "Kent Paul", note = "3", buts = "1", pd = "4"),
        player(fullName = "Manu Catch", note = "6", buts = "0", pd = "4"),
        player(fullName = "Violette Lee", note = "6", buts = "0", pd = "4"),
        player(fullName = "Jack Johnson", note = "7", buts = "0", pd = "2"),
        player(fullName = "John Anderson", note = "7", buts = "0", pd = "2"),
        player(fullName = "Mickey Jack-Junior", note = "7", buts = "0", pd = "2"),
        player(fullName = "Billy Winston", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
        player(fullName = "Chuck Chesterfield", note = "7", buts = "0", pd = "2"),
    )

    LightTheme {
        // Remembered across recompositions and handed to EventStatsList, which passes it to every
        // StatsRow.
        val scrollState = rememberScrollState()
        LazyColumn(modifier = Modifier.background(veryAlmostGrey)) {
            EventStatsList(
                players = players,
                scrollState = scrollState
            )
        }
    }
}

/**
 * Every sample player gets the same five stats in the same order, which keeps the header labels
 * and value columns aligned. Arguments left out fall back to these defaults, for example buts "0"
 * and smile "yes".
 */
private fun player(
    avatarUrl: String? = "null",
    fullName: String,
    moy: String? = null,
    note: String? = null,
    buts: String? = "0",
    pd: String? = null,
    smile: String? = "yes",
) = PlayerWithStats(
    avatarUrl = avatarUrl,
    fullName = fullName,
    stats = listOf(
        stat("Moy.", moy),
        stat("Ma note", note),
        stat("Buts", buts),
        stat("PD", pd),
        stat("Smile", smile)
    ),
)

/**
 * Both fields may be null, and a null value is later displayed as "-".
 */
private fun stat(
    shortName: String? = null,
    value: String? = null,
) = PlayerWithStats.Stat(shortName = shortName, value = value)

/**
 * Left half of a player row, where the zero-based position becomes a one-based rank. Ranks 1 to 3
 * (positions 0 to 2) use darkGrey and later ranks use lightGrey, so position 3 shows "4" in
 * lightGrey. The name is limited to one line inside the fixed cellHeight.
 */
@Composable
private fun PlayerNameView(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    fullName: String,
    position: Int
) {
    Row(modifier.height(cellHeight), verticalAlignment = Alignment.CenterVertically) {
        VerySmallLabel(
            text = (position + 1).toString(),
            modifier = Modifier.width(40.dp),
            color = if (position > 2) lightGrey else darkGrey,
            textAlign = TextAlign.Center
        )
        PlayerResultsAvatar(avatarUrl = avatarUrl, fullName = fullName, rank = position + 1)
        SmallLabel(
            text = fullName,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = mediumDarkGrey,
            maxLines = 1
        )
    }
}

/**
 * Lays every value out in a fixed-width cell and caps the visible width at min(values.size,
 * maxColumns) cells, so anything wider scrolls horizontally through the shared scrollState.
 * Example: 5 values with maxColumns 4 cap the row at 204dp while its content is 255dp, which
 * leaves one 51dp column to scroll. With fewer values than maxColumns, the row is only as wide as
 * its cells.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StatsRow(
    values: List<String>,
    maxColumns: Int,
    color: Color = darkGrey,
    scrollState: ScrollState
) {
    // No overscroll effect on the horizontally scrolled stats
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Row(
            modifier = Modifier
                .widthIn(max = cellWidth * min(values.size, maxColumns))
                .height(cellHeight)
                .background(Color.White)
                .horizontalScroll(scrollState),
            verticalAlignment = Alignment.CenterVertically
        ) {
            values.forEach {
                SmallLabel(
                    text = it,
                    modifier = Modifier.width(cellWidth),
                    textAlign = TextAlign.Center,
                    color = color
                )
            }
        }
    }
}
