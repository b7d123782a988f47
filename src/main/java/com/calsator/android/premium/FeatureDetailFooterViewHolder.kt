/*
 * View holder exposing the footer row binding to FeatureDetailAdapter.
 */
package com.calsator.android.premium

import com.calsator.android.databinding.ItemFeatureDetailFooterBinding

class FeatureDetailFooterViewHolder(val binding: ItemFeatureDetailFooterBinding): FeatureDetailViewHolder(binding.root)
