/*
 * View holder exposing one section row binding to FeatureDetailAdapter.
 */
package com.calsator.android.premium

import com.calsator.android.databinding.ItemFeatureDetailSectionBinding

class FeatureDetailSectionViewHolder(val binding: ItemFeatureDetailSectionBinding): FeatureDetailViewHolder(binding.root)
