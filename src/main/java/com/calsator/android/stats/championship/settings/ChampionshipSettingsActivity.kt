/*
 * Shows the settings screen for the championship passed in the launching intent. Depending on the
 * championship's type, it either fills a static image-and-description block or shows an Epoxy list
 * of feature rows, and then logs a page view.
 */
package com.calsator.android.stats.championship.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayImage
import com.calsator.android.utils.get
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.setText

class ChampionshipSettingsActivity : TeamEndActivity() {

    /**
     * Read from the intent at the start of onCreate, before any other use; because it is lateinit,
     * reading it earlier throws.
     */
    private lateinit var championship: SeasonCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_championship_settings)
        championship = intent.get("championship", SeasonCategory::class.java)
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.nav_settings)
        // Only one of the two views is made visible here: an empty type gets the image and
        // description block, and any other type gets the feature list.
        if (championship.type == "") {
            findViewById<View>(R.id.container_special).setVisible()
            championship.imageUrl?.let {
                findViewById<ImageView>(R.id.iv_main).displayImage(it)
            }
            findViewById<TextView>(R.id.tv_title).setText(R.string.label_five_championship_description, championship.name)
        } else {
            findViewById<EpoxyRecyclerView>(R.id.recycler_view).apply {
                setVisible()
                layoutManager = LinearLayoutManager(this@ChampionshipSettingsActivity, RecyclerView.VERTICAL, false)
                // setControllerAndBuildModels attaches the controller and builds its header and
                // six feature rows right away, so no later requestModelBuild call is needed.
                setControllerAndBuildModels(ChampionshipSettingsController())
            }
        }
        TrackingManager.trackPageView(this, Page.CHAMPIONSHIP_SETTINGS)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // Returning true marks the home tap as handled; every other item falls through to the
            // superclass.
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
