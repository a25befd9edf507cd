/*
 * ViewHolder that caches each findViewById result by id in a SparseArray, so rebinding skips
 * searching the view tree again; itemRoot exposes the row view itself.
 */
package com.calvelix.speed.booster.cores.adapter

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class SpeedBoosterHelper(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val itemRoot = itemView
    private val viewCache = SparseArray<View>()
    fun <T : View> findViewById(@IdRes id: Int): T {
        var view: View? = viewCache.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            viewCache.put(id, view)
        }
        // Unchecked cast: asking for the wrong type fails at the caller.
        return view as T
    }
}
