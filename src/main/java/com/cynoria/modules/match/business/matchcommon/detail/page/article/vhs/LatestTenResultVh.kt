/*
 * Binds one badge of a recent-results strip: the presenter's itemData string becomes the badge
 * text and also picks its background drawable.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.latest_ten_match_result_vh_layout.*

class LatestTenResultVh(val context: Context, parent: ViewGroup):BaseVh<LatestTenResultPresenter>(context,parent,R.layout.latest_ten_match_result_vh_layout){

    // When the item or its itemData is null, nothing is touched, so a recycled view keeps the text
    // and background from its previous bind.
    override fun onBind(item: LatestTenResultPresenter?, position: Int) {
        item?.itemData?.let {
            latestTenMatchResultView.text = it
            // "红" selects the ff5048 drawable and "黑" the b4b4b4 one. Any other string, including
            // an empty one, gets the 169aff drawable.
            if (it == "红"){
                latestTenMatchResultView.setBackgroundResource(R.drawable.common_bg_ff5048_radius_6_5)
            }else if (it == "黑"){
                latestTenMatchResultView.setBackgroundResource(R.drawable.common_bg_b4b4b4_radius_6_5)
            }else{
                latestTenMatchResultView.setBackgroundResource(R.drawable.common_bg_169aff_radius_6_5)
            }
        }
    }
}
