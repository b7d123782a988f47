/*
 * Holder for the loader row. It looks up no child views.
 */
package com.calsator.android.forum.thread.models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

class ThreadLoaderHolder : EpoxyHolder() {
    override fun bindView(itemView: View) {
        /* no-op*/
    }
}
