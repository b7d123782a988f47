/*
 * Loader row model that only inflates the item_loader layout and binds no data.
 */
package com.calsator.android.forum.thread.models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.calsator.android.R

@EpoxyModelClass(layout = R.layout.item_loader)
abstract class ThreadLoaderModel : EpoxyModelWithHolder<ThreadLoaderHolder>()
