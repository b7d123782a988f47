/*
 * A base activity that loads a list through a request and switches between the list, progress,
 * empty text and retry views through the RequestLifecycle callbacks. onCreate runs initView, then
 * setupRecycler, then sendRequest. Subclasses must assign adapter before onStopLoading reads its
 * item count. Tapping the retry view sends the request again.
 */
package com.calsator.android.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.utils.RequestLifecycle

abstract class RecyclerActivity<Data, Adapter : RecyclerView.Adapter<*>> : AppCompatActivity(), RequestLifecycle {

    lateinit var adapter: Adapter
        protected set
    protected lateinit var recyclerView: RecyclerView

    /**
     * These views are looked up without a guarantee, so every use is null-safe and a missing view
     * is simply left alone.
     */
    protected var tvEmpty: TextView? = null
    private var loaded: View? = null
    private var retryLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, because setupRecycler and sendRequest depend on recyclerView
        // being assigned.
        initView()
        setupRecycler()
        sendRequest()
    }

    protected open fun initView() {
        recyclerView = findViewById(R.id.recycler_view)
        tvEmpty = findViewById(android.R.id.empty)
        retryLayout = findViewById(R.id.retry)
        loaded = findViewById(android.R.id.progress)
        retryLayout?.setOnClickListener { sendRequest() }
    }

    override fun onRequestFailure() {
        recyclerView.visibility = View.GONE
        loaded?.visibility = View.GONE
        tvEmpty?.visibility = View.GONE
        retryLayout?.visibility = View.VISIBLE
    }

    override fun onStartLoading() {
        recyclerView.visibility = View.GONE
        loaded?.visibility = View.VISIBLE
        tvEmpty?.visibility = View.GONE
        retryLayout?.visibility = View.GONE
    }

    /**
     * After loading, the adapter's item count decides what shows: zero items shows the empty text
     * instead of the list.
     */
    override fun onStopLoading() {
        loaded?.visibility = View.GONE
        retryLayout?.visibility = View.GONE
        if (adapter.itemCount > 0) {
            recyclerView.visibility = View.VISIBLE
            tvEmpty?.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            tvEmpty?.visibility = View.VISIBLE
        }
    }

    protected abstract fun bind(data: Data)
    protected abstract fun sendRequest()
    protected abstract fun setupRecycler()
}
