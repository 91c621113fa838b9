/*
 * Inflates the horizontal block layout. onBind reads nothing from the presenter and leaves the
 * view as it was inflated.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class HomeHorizontalBlockVh(val context: Context, parent: ViewGroup): BaseVh<HomeHorizontalBlockPresenter>(context, parent, R.layout.home_block_horizontal_view_layout) {
    override fun onBind(t: HomeHorizontalBlockPresenter?, position: Int) {

    }
}
