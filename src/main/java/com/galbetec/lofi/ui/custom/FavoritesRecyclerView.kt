/*
 * Extends RecyclerView so that it and a separate empty view swap visibility based on the adapter's
 * item count, rechecked whenever the adapter or the empty view is set. An observer built around
 * this list is moved onto each new adapter, so it only follows the adapter currently shown.
 */
package com.galbetec.lofi.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import h.a.a.a.favorites.adapter.FavoritesAdapterObserver

class FavoritesRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var emptyView: View? = null

    private val observer = FavoritesAdapterObserver(this)

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)

        updateEmptyViewVisibility()
    }

    fun setEmptyView(view: View?) {
        emptyView = view

        updateEmptyViewVisibility()
    }

    fun updateEmptyViewVisibility() {
        // Nothing changes until both the empty view and the adapter are set, so setEmptyView and
        // setAdapter may be called in either order.
        if (emptyView == null || adapter == null) return

        // The empty view is shown while the adapter holds exactly one item
        val emptyViewVisible = adapter!!.itemCount == 1
        emptyView!!.visibility = if (emptyViewVisible) VISIBLE else GONE
        // The list and the empty view never show together: an itemCount of 1 shows only the empty
        // view, while 0, 2 or more show only the list.
        visibility = if (emptyViewVisible) GONE else VISIBLE
    }

}
