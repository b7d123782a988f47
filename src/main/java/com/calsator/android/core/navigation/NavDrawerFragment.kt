/*
 * Hosts a side navigation drawer whose list is a RecyclerView holding a header, an about entry and
 * a logout entry, and links it to the host's DrawerLayout and action bar toggle. Item clicks reach
 * the host through the listener captured on attach, which is handed to the adapter in
 * onViewCreated. The host must call setUp before configuration changes, menu selections or the
 * team-switch click arrive, because the toggle and drawer layout it stores are dereferenced with
 * !! there. notifyTeamChanged refreshes only the header row.
 */
package com.calsator.android.core.navigation

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.calsator.android.R
import com.calsator.android.core.HomeActivity

class NavDrawerFragment : Fragment() {

    /**
     * Set only when the attaching context implements OnNavItemListener. It stays null otherwise
     * and is cleared again on detach.
     */
    private var callbacks: OnNavItemListener? = null

    /**
     * Looked up by id in setUp. isDrawerOpen passes it to the drawer layout, so it must be set
     * whenever drawerLayout is.
     */
    private var fragmentContainerView: View? = null

    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: ActionBarDrawerToggle? = null

    private lateinit var rvDrawer: RecyclerView
    private var adapter: NavDrawerAdapter? = null

    /**
     * Reports false until setUp has stored a drawer layout.
     */
    val isDrawerOpen: Boolean
        get() = if (drawerLayout != null) drawerLayout!!.j(fragmentContainerView!!) else false

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is OnNavItemListener) {
            callbacks = context
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)

        if (activity is OnNavItemListener) {
            callbacks = activity
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        // The width is applied here rather than in onCreateView because getDrawerWidth casts its
        // context to Activity, so the activity must already be available.
        val rootLayout = view
        if (rootLayout != null) {
            val layoutParams = rootLayout.layoutParams
            layoutParams.width = getDrawerWidth(activity)
            rootLayout.layoutParams = layoutParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val activity = activity
        val rootView = inflater.inflate(R.layout.fragment_drawer, container, false)

        rvDrawer = rootView.findViewById<View>(R.id.recycler_view) as RecyclerView

        // The click only acts when the host is a HomeActivity. It opens the team-switch dialog,
        // clears the list selection and then closes any open drawer.
        val teamSwitchLayout = rootView.findViewById<View>(R.id.tv_team_switch)
        teamSwitchLayout.setOnClickListener {
            if (activity != null && activity is HomeActivity) {
                activity.showTeamSwitchDialog()
                adapter!!.clearSelection()
                closeDrawers()
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvDrawer.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The listener is read once here, so one attached after onViewCreated never reaches the
        // adapter.
        adapter = NavDrawerAdapter(callbacks, Typeface.SANS_SERIF)
        // The items are added before the adapter is set on the RecyclerView, so the first layout
        // already sees all three rows.
        initNavItems()
        rvDrawer.adapter = adapter
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        drawerToggle!!.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The checks run in order: the toggle first, then closeDrawers, which reports true only
        // when it acted on a drawer, and only then the default handling.
        return drawerToggle!!.onOptionsItemSelected(item) || closeDrawers() || super.onOptionsItemSelected(item)
    }

    private fun initNavItems() {
        // The header uses ITEM_HEADER as its id, which notifyTeamChanged later looks up to redraw
        // just this row.
        adapter!!.add(NavItem.Factory.createClickable(ITEM_HEADER, "", 0, null))
        adapter!!.add(NavItem.Factory.createClickable(ITEM_ABOUT, getString(R.string.nav_about), R.drawable.ic_about))
        adapter!!.add(NavItem.Factory.createClickable(ITEM_LOGOUT, getString(R.string.nav_logout), R.drawable.ic_logout))
    }

    fun setUp(fragmentId: Int, drawerLayout: DrawerLayout) {
        fragmentContainerView = activity!!.findViewById(fragmentId)
        this.drawerLayout = drawerLayout
        this.drawerLayout!!.a(R.drawable.drawer_shadow_left, Gravity.START)

        // Both callbacks return early when the fragment is no longer added, because activity can
        // be null then.
        drawerToggle = object : ActionBarDrawerToggle(activity, this.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)

                if (!isAdded) {
                    return
                }

                activity!!.invalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)

                if (!isAdded) {
                    return
                }

                activity!!.invalidateOptionsMenu()
            }
        }

        drawerToggle!!.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)

        if (drawerToggle != null && this.drawerLayout != null) {
            this.drawerLayout!!.a(drawerToggle!!)
        }
    }

    /**
     * Returns without effect when called before onViewCreated has created the adapter.
     */
    fun notifyTeamChanged() {
        if (adapter == null) {
            return
        }
        val position = adapter!!.getPosition(ITEM_HEADER)
        adapter!!.notifyItemChanged(position)
    }

    private fun closeDrawers(): Boolean {
        // This throws if setUp was never called.
        val drawerLayout = drawerLayout!!

        // Dismiss navigation drawers
        if (drawerLayout.h(Gravity.END)) {
            drawerLayout.f(Gravity.END)
            return true
        } else if (drawerLayout.h(Gravity.START)) {
            drawerLayout.f(Gravity.START)
            return true
        }

        return false
    }

    companion object {

        /**
         * These are the ids given to the rows built in initNavItems.
         */
        const val ITEM_HEADER = 0
        const val ITEM_AGENDA = 1
        const val ITEM_MESSAGES = 2
        const val ITEM_PLAYERS = 3
        const val ITEM_PROFILE = 4
        const val ITEM_ABOUT = 6
        const val ITEM_LOGOUT = 7

        // Smallest screen side minus the action bar height, capped at the max drawer width
        private fun getDrawerWidth(context: Context?): Int {
            val screenSize = getScreenSize(context)
            val actionBarSize = getActionBarHeight(context)

            // For example, a 1080x1920 screen with a 168 px action bar gives min 1080, then 1080 −
            // 168 = 912. That is compared with the max-width dimension in pixels, and the smaller
            // value is truncated to Int.
            val size = Math.min(screenSize.x, screenSize.y)
            val max = Math.min((size - actionBarSize).toFloat(), context!!.resources.getDimension(R.dimen.navigation_drawer_max_width))
            return max.toInt()
        }

        private fun getScreenSize(context: Context?): Point {
            // The context must be an Activity, otherwise the cast throws.
            val wm = (context as Activity).windowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size
        }

        private fun getActionBarHeight(context: Context?): Int {
            val tv = TypedValue()
            var actionBarHeight = 0
            // When the theme does not resolve actionBarSize, the height stays 0 and the drawer
            // width is the shorter screen side, still capped by the max width.
            if (context!!.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            }
            return actionBarHeight
        }
    }
}
