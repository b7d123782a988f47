/*
 * Holds one list row that is either a header string or a data item. itemType tells the two apart,
 * and the secondary constructors pick the type.
 */
package com.calsator.android.common

import com.calsator.android.utils.isNotNull

// Item type 0 is a data row, 1 is a header row
open class ItemWrapper<Data>(
    var itemType: Int,
    var data: Data?,
    var header: String?
) {
    constructor(itemType: Int) : this(itemType, null, null)
    constructor(data: Data) : this(0, data, null)
    constructor(header: String) : this(1, null, header)
    /**
     * A header given together with data is still a data row (type 0), so isHeader is false.
     */
    constructor(header: String, data: Data?) : this(0, data, header)

    fun isHeader() = itemType == 1

    val hasData: Boolean
        get() = data.isNotNull()
}
