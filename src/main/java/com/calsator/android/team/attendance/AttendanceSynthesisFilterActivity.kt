/*
 * Lets the user pick one category key for the attendance synthesis filter from a single-choice
 * list built from the "categories" extra, with "all" first. The current choice lives in the local
 * category variable. Row clicks change it and the confirm button returns it. The role is read from
 * the intent and sent back as it came. A missing role or category extra defaults to "all".
 */
package com.calsator.android.team.attendance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.databinding.ActivityAttendanceSynthesisFilterBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.get

/**
 * Picks the category the synthesis is filtered on ("all" or one of the categories passed in); the
 * role comes back unchanged. Both go back to the caller as "role" and "category".
 */
class AttendanceSynthesisFilterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAttendanceSynthesisFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NavigationManager.setupToolbar(this, binding.toolbar)

        val role = intent.getStringExtra("role") ?: "all"
        var category = intent.getStringExtra("category") ?: "all"
        // Category ids are turned into strings so the keys can be compared with the incoming
        // "category" extra.
        val categories = intent.get("categories", Array<SeasonCategory>::class.java)
        // keys and names run in parallel: position 0 is "all" with the localized label, and
        // position i+1 is categories[i]. Two categories give three rows.
        val keys = listOf("all") + categories.map { it.id.toString() }
        val names = listOf(getString(R.string.label_all)) + categories.map { it.name }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = keys.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                layoutInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as CheckedTextView).apply {
                    text = names[position]
                    // A row is checked when its key equals the current selection; if the incoming
                    // category matches no key, no row starts checked.
                    isChecked = keys[position] == category
                    setOnClickListener {
                        // Updates the shared selection and rebinds every row so the old check mark
                        // is cleared.
                        category = keys[position]
                        notifyDataSetChanged()
                    }
                }
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Returns the current selection even when it is unchanged. Leaving with back or up
            // sets no OK result, so the caller ignores it.
            setResult(Activity.RESULT_OK, Intent().putExtra("role", role).putExtra("category", category))
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
}
