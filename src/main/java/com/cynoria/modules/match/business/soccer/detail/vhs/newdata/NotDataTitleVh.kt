/*
 * Displays a fixed title row whose content comes entirely from its layout.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

@SuppressLint("ViewConstructor")
class NotDataTitleVh(
    @SuppressLint("StaticFieldLeak")
    val context: Context,
    parent: ViewGroup
) : BaseVh<NotDataTitlePresenter>(context, parent, R.layout.not_data_title_layout) {
    /**
     * Nothing to bind: the layout holds no data-driven views, so data and position are ignored.
     */
    override fun onBind(data: NotDataTitlePresenter?, position: Int) {
    }
}
