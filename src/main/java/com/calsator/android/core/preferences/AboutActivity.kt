package com.calsator.android.core.preferences

import a.a.a.a_2
import a.a.a.c_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.calsator.android.R
import com.calsator.android.core.TeamEndActivity
import com.calsator.android.utils.NavigationUtils

class AboutActivity : TeamEndActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        NavigationUtils.setupToolbar(this, toolbar, false)

        // The page is built in code and added into the container after setContentView, so the
        // layout must provide a FrameLayout with id container.
        val aboutPage = buildAboutPage()

        val container = findViewById<FrameLayout>(R.id.container)
        container.addView(aboutPage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is not consumed here; the call still falls through to the superclass, which
            // therefore sees the item as well.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun buildAboutPage(): View {
        val copyRightsElements = c_2()
        // The version label is a fixed literal, so it stays as written here until this line is
        // edited and does not follow the build's own version.
        copyRightsElements.a(getString(R.string.app_version_title) + " : 3.13.0 (63)")

        // The page is assembled from resource strings only; nothing here checks them, so an empty
        // or malformed value goes straight to the built view.
        return a_2(this)
                .a(false)
                .a(R.drawable.se_logo_text)
                .g(getString(R.string.title_welcome))
                .a(copyRightsElements)
                .a(getString(R.string.calsator_contact_email))
                .f(getString(R.string.calsator_website))
                .b(getString(R.string.calsator_facebbok_page))
                .c(getString(R.string.calsator_twitter_page))
                .e(getString(R.string.calsator_instagram_page))
                .a(createYoutubeElement())
                .d(getString(R.string.sporteast_playstore_id))
                .a()
    }

    private fun createYoutubeElement(): c_2 {
        val youtubeElement = c_2()
        youtubeElement.a(getString(R.string.about_youtube))
        youtubeElement.a(R.drawable.about_icon_youtube)
        youtubeElement.b(R.color.about_youtube_color)
        val youtubeIntent = Intent()
        youtubeIntent.action = Intent.ACTION_VIEW
        // The intent has no explicit target, so whichever installed app handles ACTION_VIEW for
        // this URI opens it.
        youtubeIntent.data = Uri.parse(getString(R.string.calsator_youtube_page))
        youtubeElement.a(youtubeIntent)
        return youtubeElement
    }

}
