/*
 * Gives list screens built on RecyclerActivity the same presence ping, pop-up check, ad check on
 * resume and result launcher as TeamEndActivity. The empty overrides of setupRecycler, sendRequest
 * and bind let subclasses override only the steps they use.
 */
package com.calsator.android.activity

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.common.RecyclerActivity
import com.calsator.android.manager.PopUpManager
import com.calsator.android.tracking.PresencePing
import com.calsator.android.utils.extensions.displayAdIfNeeded

abstract class TeamEndRecyclerActivity<Data, Adapter : RecyclerView.Adapter<*>> :
    RecyclerActivity<Data, Adapter>() {

    /**
     * Registered at construction, before the activity starts, so results can be delivered.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresencePing.ping(this)
        PopUpManager.checkDisplay(this)
    }

    override fun onResume() {
        super.onResume()
        displayAdIfNeeded()
    }

    override fun setupRecycler() { }

    override fun sendRequest() { }

    override fun bind(data: Data) { }

    /**
     * Ignores results unless a subclass overrides it.
     */
    open fun handleActivityResult(result: ActivityResult) { }
}
