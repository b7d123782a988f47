/*
 * The Fragment version of the list screen. It inflates layoutRes and binds views in initView from
 * onCreateView, then runs setupRecycler and sendRequest in onViewCreated. The visibility rules
 * match the activity's, and they also stop the swipe-refresh spinner on failure or completion.
 * Unlike the activity, starting a load keeps existing rows on screen and shows the loader only
 * when the adapter is empty.
 */
package com.calsator.android.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calsator.android.R
import com.calsator.android.utils.RequestLifecycle

abstract class RecyclerFragment<Adapter : RecyclerView.Adapter<*>> : Fragment(), RequestLifecycle {

    protected lateinit var adapter: Adapter
    protected lateinit var recyclerView: RecyclerView

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * initView looks up recyclerViewRes, empty, retry and progress in this layout and stores them
     * in non-null lateinit fields. swipe_refresh is optional.
     */
    protected abstract val layoutRes: Int
    protected abstract val recyclerViewRes: Int

    protected lateinit var tvEmpty: TextView
    protected lateinit var retryLayout: View
    protected lateinit var loader: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(layoutRes, container, false)
        initView(view)
        return view
    }

    /**
     * This runs from onCreateView, before onViewCreated, so the views are assigned by the time
     * setupRecycler and sendRequest run.
     */
    protected open fun initView(root: View) {
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh)
        recyclerView = root.findViewById(recyclerViewRes)
        tvEmpty = root.findViewById(android.R.id.empty)
        retryLayout = root.findViewById(R.id.retry)
        loader = root.findViewById(android.R.id.progress)
        retryLayout.setOnClickListener { sendRequest() }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // setupRecycler must initialise adapter before sendRequest, because onStartLoading reads
        // adapter.itemCount.
        setupRecycler()
        sendRequest()
    }

    protected abstract fun setupRecycler()
    protected abstract fun sendRequest()

    override fun onRequestFailure() {
        recyclerView.visibility = View.GONE
        loader.visibility = View.GONE
        tvEmpty.visibility = View.GONE
        retryLayout.visibility = View.VISIBLE
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * During a refresh with rows already shown, such as a pull-to-refresh over 10 items, the list
     * stays visible. Only an empty adapter hides it behind the loader.
     */
    override fun onStartLoading() {
        if (adapter.itemCount == 0) {
            recyclerView.visibility = View.GONE
            loader.visibility = View.VISIBLE
        }
        tvEmpty.visibility = View.GONE
        retryLayout.visibility = View.GONE
    }

    override fun onStopLoading() {
        loader.visibility = View.GONE
        retryLayout.visibility = View.GONE
        if (adapter.itemCount > 0) {
            recyclerView.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
        // The pull-to-refresh indicator is cleared whether the result is empty or not.
        swipeRefreshLayout?.isRefreshing = false
    }
}
