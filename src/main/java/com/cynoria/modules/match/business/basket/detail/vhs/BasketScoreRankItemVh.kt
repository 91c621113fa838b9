/*
 * Binds one row of a basketball score-rank table to its layout through Kotlin synthetic view
 * references. The item's rank picks the row label and background, and the item's text fields are
 * then copied into the row's text views.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.basket_score_rank_item_vh_layout.*

class BasketScoreRankItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<BasketScoreRankItemPresenter>(context, parent, R.layout.basket_score_rank_item_vh_layout) {
    override fun onBind(item: BasketScoreRankItemPresenter?, position: Int) {
        // A null item leaves the recycled view exactly as it was.
        if (item != null) {
            // Ranks 1, 2 and 3 label the row 总, 主 and 客, and only rank 2 gets the c_F7F7F8
            // background. Any other rank keeps whatever label and background the recycled view
            // last had.
            when(item.rank){
                1->{
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                    basketScoreRankRow.text ="总"
                }
                2->{
                    itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                    basketScoreRankRow.text ="主"
                }
                3->{
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                    basketScoreRankRow.text ="客"
                }
            }
            basketScoreRankCount.text = item.teamName
            basketScoreRankWin.text = item.teamLogo
            basketScoreRankLoss.text = item.winCount
            basketScoreRankPosition.text = item.loseCount
            basketScoreRankRate.text = item.winRate
        }
    }

}
