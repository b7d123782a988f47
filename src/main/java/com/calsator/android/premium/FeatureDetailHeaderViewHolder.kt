/*
 * View holder exposing the header row binding to FeatureDetailAdapter.
 */
package com.calsator.android.premium

import com.calsator.android.databinding.ItemFeatureDetailHeaderBinding

class FeatureDetailHeaderViewHolder(val binding: ItemFeatureDetailHeaderBinding): FeatureDetailViewHolder(binding.root)
