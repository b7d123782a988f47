/*
 * Turns one feature detail into a list of a header, one row per section and a footer, each bound
 * through its own data-binding view holder. The position decides the view type, and the view type
 * decides which binding onCreateViewHolder inflates. onBindViewHolder then checks the holder class
 * to cast the matching list item. The footer's button receives the click listener supplied by the
 * activity.
 */
package com.calsator.android.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.data.ws.model.CalsaTorFeatureDetail
import com.calsator.android.data.ws.model.CalsaTorFeatureDetailSection
import com.calsator.android.databinding.ItemFeatureDetailFooterBinding
import com.calsator.android.databinding.ItemFeatureDetailHeaderBinding
import com.calsator.android.databinding.ItemFeatureDetailSectionBinding

class FeatureDetailAdapter(
    feature: CalsaTorFeatureDetail,
    private val clickListener: View.OnClickListener
): RecyclerView.Adapter<FeatureDetailViewHolder>() {

    // region companion
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_FOOTER = 1
        const val TYPE_OTHER = 2
    }

    // List feed by Header + Sections + Footer feature
    private val dataList = mutableListOf<Any>().apply {
        add(feature)
        feature.features.forEach { add(it) }
        add(feature)
    }.toList()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            // Position 0 is matched first; the list always holds at least two items, so the header
            // and footer never share a position.
            dataList.size - 1 -> TYPE_FOOTER
            else -> TYPE_OTHER
        }
    }

    override fun onBindViewHolder(holder: FeatureDetailViewHolder, position: Int) {
        // The casts rely on dataList order matching getItemViewType: a header or footer holder
        // always sits on a CalsaTorFeatureDetail, and a section holder on a section.
        if (holder is FeatureDetailHeaderViewHolder) {
            holder.binding.apply {
                feature = dataList[position] as CalsaTorFeatureDetail
            }
        } else if (holder is FeatureDetailSectionViewHolder) {
            holder.binding.apply {
                section = dataList[position] as CalsaTorFeatureDetailSection
            }
        } else if (holder is FeatureDetailFooterViewHolder){
            holder.binding.apply {
                feature = dataList[position] as CalsaTorFeatureDetail
                btn.setOnClickListener(clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureDetailViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemFeatureDetailHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FeatureDetailHeaderViewHolder(binding)
            }
            TYPE_FOOTER -> {
                val binding = ItemFeatureDetailFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FeatureDetailFooterViewHolder(binding)
            }
            else -> {
                val binding = ItemFeatureDetailSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FeatureDetailSectionViewHolder(binding)
            }
        }
    }

    init {
        notifyDataSetChanged()
    }
}
