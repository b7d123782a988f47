package com.calsator.android.manager

import android.content.Context

/**
 * Opens the help centre. The Zendesk SDK is not part of the build, so articles and the help
 * centre open as web pages.
 */
object ZendeskManager {

    private const val HELP_CENTER_URL = "https://support.calsator.net/hc"

    enum class Article(val path: String) {
        THREAD_NOTIFICATIONS_INFORMATION("thread-notifications"),
        PLAYER_PARENTS("player-parents")
    }

    fun launchHelpCenter(context: Context) {
        NavigationManager.startWebViewActivity(context, HELP_CENTER_URL)
    }

    fun showArticle(context: Context, article: Article) {
        NavigationManager.startWebViewActivity(context, "$HELP_CENTER_URL/articles/${article.path}")
    }
}
