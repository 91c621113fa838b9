/*
 * Callback a config list row invokes when tapped, receiving that row's presenter.
 */
package com.cynoria.modules.mine.business.maintab.funclist

import android.content.Context

interface ItemClickListener {
    fun onItemClick(context: Context, item: MineConfigItemPresenter?)
}
