/*
 * Fills a compact VIP lock row: the top text shows lockLength, and clicks on the bottom view run
 * the presenter's unlockAction through setIntervalClickListener.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.small_vip_lock_vh_layout.*

class SmallVipLockVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<SmallVipLockPresenter>(
    context,
    parent,
    R.layout.small_vip_lock_vh_layout
) {

    override fun onBind(presenter: SmallVipLockPresenter?, position: Int) {
        // With a null presenter or null item data, the text is set to null.
        smallVipLockTop.text = presenter?.itemData?.lockLength
        smallVipLockBottom.setIntervalClickListener {
            presenter?.unlockAction?.invoke()
        }
    }
}
