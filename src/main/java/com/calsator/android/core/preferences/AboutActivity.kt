/*
 * Shows the app's about screen. onCreate inflates the layout, sets up the toolbar, builds the
 * about page view in code and adds it to the container frame. The toolbar's home button behaves
 * like the back button.
 */
package com.calsator.android.core.preferences

import mehdi.sakout.aboutpage.AboutPage
import mehdi.sakout.aboutpage.Element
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

        val aboutPage = buildAboutPage()

        val container = findViewById<FrameLayout>(R.id.container)
        container.addView(aboutPage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button is passed on to super after triggering back, so the method returns
            // whatever super returns.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun buildAboutPage(): View {
        val copyRightsElements = Element()
        // The version is a fixed literal appended to the localized title, for example "<title> :
        // 3.13.0 (63)", so it does not follow the build's real version unless edited here.
        copyRightsElements.setTitle(getString(R.string.app_version_title) + " : 3.13.0 (63)")

        // Rows are added in call order, so this chain sets their order on screen; isRTL(false)
        // keeps a left-to-right layout whatever the locale.
        return AboutPage(this)
                .isRTL(false)
                .setImage(R.drawable.se_logo_text)
                .setDescription(getString(R.string.title_welcome))
                .addItem(copyRightsElements)
                .addEmail(getString(R.string.calsator_contact_email))
                .addWebsite(getString(R.string.calsator_website))
                .addFacebook(getString(R.string.calsator_facebbok_page))
                .addTwitter(getString(R.string.calsator_twitter_page))
                .addInstagram(getString(R.string.calsator_instagram_page))
                .addItem(createYoutubeElement())
                .addPlayStore(getString(R.string.sporteast_playstore_id))
                .create()
    }

    /**
     * Builds a custom row with its own icon and tint, and an ACTION_VIEW intent on the channel
     * URL, so a tap hands the link to whichever app handles it.
     */
    private fun createYoutubeElement(): Element {
        val youtubeElement = Element()
        youtubeElement.setTitle(getString(R.string.about_youtube))
        youtubeElement.setIconDrawable(R.drawable.about_icon_youtube)
        youtubeElement.setIconTint(R.color.about_youtube_color)
        val youtubeIntent = Intent()
        youtubeIntent.action = Intent.ACTION_VIEW
        youtubeIntent.data = Uri.parse(getString(R.string.calsator_youtube_page))
        youtubeElement.setIntent(youtubeIntent)
        return youtubeElement
    }

}
