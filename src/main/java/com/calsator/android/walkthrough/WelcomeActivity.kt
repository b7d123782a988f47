/*
 * Runs the welcome walkthrough: a four-page pager with dot indicators and two pattern images that
 * react to the selected page, plus buttons that lead to login and sign-in. onCreate inflates the
 * layout, sets up the Facebook SDK once outside tests, wires the buttons, then builds the pager
 * and records a page view. The pager's pages are views already present in the activity layout, so
 * setUpViewPager and the adapter must only run after setContentView.
 */
package com.calsator.android.walkthrough

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.FacebookSdk
import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.isTesting

class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_welcome)

        // Initialization is skipped under tests and when the SDK is already up; the application ID
        // has to be set before sdkInitialize is called.
        if (!isTesting() && !FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
            FacebookSdk.sdkInitialize(applicationContext)
        }

        findViewById<Button>(R.id.btn_login).setOnClickListener {
            NavigationManager.goTo(this, Destination.LOGIN)
        }

        findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            NavigationManager.goTo(this, Destination.SIGN_IN)
        }

        setUpViewPager()
        TrackingManager.trackPageView(this, Page.WALKTHROUGH)
    }

    private fun setUpViewPager() {
        val dot1 = findViewById<View>(R.id.dot_1)
        val dot2 = findViewById<View>(R.id.dot_2)
        val dot3 = findViewById<View>(R.id.dot_3)
        val dot4 = findViewById<View>(R.id.dot_4)
        val ivPatternArrows = findViewById<View>(R.id.iv_pattern_arrows)
        val ivPatternLinesCircles = findViewById<View>(R.id.iv_pattern_lines_circles)

        val viewPager = findViewById<ViewPager>(R.id.pager)
        viewPager.adapter = ViewPagerAdapter()
        // With four pages, a limit of 4 keeps every page attached, so the no-op destroyItem is
        // never relied on to remove a page.
        viewPager.offscreenPageLimit = 4

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The dots and patterns change only when a page becomes selected, so their look before
            // the first swipe comes from the layout.
            override fun onPageSelected(position: Int) {
                val dotSelected = this@WelcomeActivity.drawable(R.drawable.dot_selected_welcome)
                val dotNotSelected = this@WelcomeActivity.drawable(R.drawable.dot_not_selected)

                when (position) {
                    0 -> {
                        dot1.background = dotSelected
                        dot2.background = dotNotSelected
                        dot3.background = dotNotSelected
                        dot4.background = dotNotSelected
                        ivPatternArrows.animate().alpha(1f).setDuration(150).start()
                        ivPatternLinesCircles.animate().alpha(1f).setDuration(150).start()
                    }
                    1 -> {
                        dot1.background = dotNotSelected
                        dot2.background = dotSelected
                        dot3.background = dotNotSelected
                        dot4.background = dotNotSelected
                        ivPatternArrows.animate().alpha(0f).setDuration(150).start()
                        ivPatternLinesCircles.animate().alpha(0f).setDuration(150).start()
                    }
                    // Pages 2 and 3 leave the pattern alpha untouched, so after 0 → 1 → 2 the
                    // patterns stay at 0, and only a return to page 0 fades them back to 1.
                    2 -> {
                        dot1.background = dotNotSelected
                        dot2.background = dotNotSelected
                        dot3.background = dotSelected
                        dot4.background = dotNotSelected
                    }
                    3 -> {
                        dot1.background = dotNotSelected
                        dot2.background = dotNotSelected
                        dot3.background = dotNotSelected
                        dot4.background = dotSelected
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The adapter is an inner class so that it can call the activity's findViewById. It creates no
     * views: each page object is the existing container view itself, which is why isViewFromObject
     * just compares the view with the object.
     */
    inner class ViewPagerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        /**
         * Nothing is removed, because the containers belong to the activity layout and are reused.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

        override fun getCount() = 4

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // Positions 0 to 2 map to their own containers, and every other position falls through
            // to container_4.
            val id = when(position) {
                0 -> R.id.container_1
                1 -> R.id.container_2
                2 -> R.id.container_3
                else -> R.id.container_4
            }

            return findViewById<View>(id)
        }
    }

}
