/*
 * Holds the thread menu screen's binding and list adapter, fills the list from thread details, and
 * shows or hides a loader.
 */
package com.calsator.android.forum.menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.databinding.ActivityThreadMenuBinding
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible

class ThreadMenuViewModel(application: Application) : AndroidViewModel(application) {

	private lateinit var binding: ActivityThreadMenuBinding
	private lateinit var adapter: ThreadMenuAdapter

	fun populate(thread: ThreadDetails) {
		adapter.populate(thread)
		// The list is made visible only after the adapter has data.
		binding.recyclerView.setVisible()
	}

	/**
	 * Call this before any other method. Binding and adapter are lateinit, so calling populate,
	 * startLoading, stopLoading or updateThreadMuting earlier throws
	 * UninitializedPropertyAccessException.
	 */
	fun setUp(binding: ActivityThreadMenuBinding, listener: ThreadMenuListener) {
		this.binding = binding
		binding.viewModel = this
		adapter = ThreadMenuAdapter(getApplication<CalsaTorApp>().applicationContext, listener)
		binding.recyclerView.adapter = adapter
	}

	fun startLoading() {
		binding.loader.setVisible()
	}

	fun stopLoading() {
		binding.loader.setGone()
	}

	fun updateThreadMuting(isMuted: Boolean) {
		adapter.updateThreadMuting(isMuted)
	}
}
