/*
 * Epoxy holder base that binds child views by ID through property delegates: bindView stores the
 * item view, and each delegate from bind finds its view on first read and caches it, so reads must
 * come after bindView.
 */
package com.calsator.android.ui.epoxy

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinHolder : EpoxyHolder() {

    protected fun <V : View?> bind(@IdRes id: Int): ReadOnlyProperty<KotlinHolder, V> {
        return Lazy { holder, prop ->
            holder.view.findViewById<V?>(id)
                ?: throw IllegalStateException(
                    "View ID $id for '${prop.name}' not found."
                )
        }
    }

    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * The EMPTY sentinel marks a value not yet computed, since V may be a nullable type and null
     * can't serve as that marker.
     */
    private class Lazy<V : Any?>(private val initializer: (KotlinHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinHolder, V> {

        private object EMPTY

        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }

    }
}
