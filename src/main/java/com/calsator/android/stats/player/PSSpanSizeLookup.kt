/*
 * Gives the last column of each row 4 cells when a last-games column exists; with 5 headers,
 * positions 4, 9 and 14 span 4.
 */
package com.calsator.android.stats.player

import androidx.recyclerview.widget.GridLayoutManager

class PSSpanSizeLookup(private val hasLastGames: Boolean, private val headerSize: Int): GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return if (hasLastGames) {
      if(position % headerSize == headerSize - 1){
        4
      } else 1
    } else 1
  }
}
