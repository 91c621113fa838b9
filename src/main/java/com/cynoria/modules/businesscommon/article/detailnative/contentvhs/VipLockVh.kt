/*
 * Fills the larger VIP lock block from the text fields of ArticleVipInfoModel and routes clicks on
 * vipCenterLock and vipTopLock to the same clickAction.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.article_single_pay_part_vh_layout.*

class VipLockVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<VipLockPresenter>(
    context,
    parent,
    R.layout.article_single_pay_part_vh_layout
) {

    override fun onBind(presenter: VipLockPresenter?, position: Int) {
        // Texts are set only when item data exists. With null data, the views keep whatever an
        // earlier bind left in them.
        presenter?.itemData?.let { lockInfo ->
            vipTopTitleView.text = lockInfo.lockLength
            smallVipLockBottom.text = lockInfo.lockBtn
            vipPreDayView.text = lockInfo.unlockPrice
            vipPayTitleView.text = lockInfo.unlockPriceAdd
        }
        // Both listeners are set even without a presenter, and the safe calls then make clicks do
        // nothing.
        vipCenterLock.setIntervalClickListener {
            presenter?.clickAction?.invoke()
        }

        vipTopLock.setIntervalClickListener {
            presenter?.clickAction?.invoke()
        }
    }
}
