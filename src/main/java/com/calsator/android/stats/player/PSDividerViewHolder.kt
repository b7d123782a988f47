/*
 * Divider row holder; adds nothing to PSViewHolder and binds no data.
 */
package com.calsator.android.stats.player

import android.view.View

class PSDividerViewHolder(itemView: View): PSViewHolder(itemView)
