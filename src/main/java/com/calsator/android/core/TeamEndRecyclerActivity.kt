/*
 * Counterpart of TeamEndActivity for RecyclerActivity screens: it runs the same presence ping and
 * what's-new check in onCreate and the same displayAdIfNeeded call in onResume. Its setupRecycler,
 * sendRequest and bind overrides are empty, so a subclass that needs any of them must override it
 * again.
 */
package com.calsator.android.core

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.calsator.android.common.RecyclerActivity
import com.calsator.android.tracking.PresencePing
import com.calsator.android.utils.extensions.displayAdIfNeeded
import com.calsator.android.whatsnew.WhatsNewManager

abstract class TeamEndRecyclerActivity<T, U : RecyclerView.Adapter<*>> : RecyclerActivity<T, U>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PresencePing.ping(this)

        WhatsNewManager.checkWhatsNewDisplay(this)
    }

    override fun onResume() {
        super.onResume()
        displayAdIfNeeded(this)
    }

    override fun setupRecycler() {
        // nothing to do
    }

    override fun sendRequest() {
        // nothing to do
    }

    /**
     * Also widened to public here, so subclasses and callers can reach bind directly.
     */
    public override fun bind(item: T) {
        // nothing to do
    }
}
