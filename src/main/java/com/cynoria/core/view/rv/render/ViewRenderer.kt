/*
 * Contract for an item that decides its own view type and builds its own ViewHolder.
 */
package com.cynoria.core.view.rv.render

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewRenderer<T: RecyclerView.ViewHolder>{

    fun getViewHolderType(): Int

    fun createViewHolder(context: Context, container: ViewGroup?): T
}
