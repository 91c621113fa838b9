/*
 * Single-method callback that passes a tapped row's context and presenter back to the caller.
 */
package com.cynoria.modules.match.business.maintab.vhs

import android.content.Context

/**
 * 点击监听
 */
fun interface ItemClickListener {
    fun onItemClick(context: Context, data: MatchConfigSelectPresenter?)
}
