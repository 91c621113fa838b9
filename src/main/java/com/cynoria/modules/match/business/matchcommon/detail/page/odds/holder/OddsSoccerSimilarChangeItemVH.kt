/*
 * Binds one row of a similar-change odds list: an update time, three values taken from win, draw
 * and loss, and a label for each column. The labels come from getStartName, getCenterName and
 * getEndName, which choose text from the odds type's type field and the sport id. The centre
 * column is hidden only for sport id "2" with European or Kaili odds.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

class OddsSoccerSimilarChangeItemVH(val context: Context, parent: ViewGroup) :  BaseVh<OddsSoccerSimilarChangePresenter>(context, parent,R.layout.new_odds_soccer_similar_change_item_layout) {
    override fun onBind(item: OddsSoccerSimilarChangePresenter?, position: Int) {
        item?.itemData?.let { data->
            containerView.findViewById<TextView>(R.id.updateTimeTv).text=data.update_time_desc
            // Both visibility states are set, so a recycled row does not keep a hidden centre
            // column; the centre value and label are still written while hidden.
            if (item.sportId == "2" && (item.oddType == OddType.ODD_TYPE_EUROPE || item.oddType == OddType.ODD_TYPE_KAI_LI)){
                containerView.findViewById<View>(R.id.similarCenterLine).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.similarCenterLayout).visibility = View.GONE
            }else{
                containerView.findViewById<View>(R.id.similarCenterLine).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.similarCenterLayout).visibility = View.VISIBLE
            }
            // If list is null the values and labels stay as the previous binding left them, though
            // the update time and centre visibility are still refreshed.
            data.list?.let { listData->
                containerView.findViewById<TextView>(R.id.startSore).text=listData.win
                containerView.findViewById<TextView>(R.id.endSore).text=listData.loss
                containerView.findViewById<TextView>(R.id.centerSore).text=listData.draw
                // Example: sport id "2" with European odds gives 主胜： and 客胜： on the sides and 平局：
                // in the hidden centre.
                containerView.findViewById<TextView>(R.id.startName).text=getStartName(item.oddType,item.sportId,item.reverse)
                containerView.findViewById<TextView>(R.id.centerName).text=getCenterName(item.oddType)
                containerView.findViewById<TextView>(R.id.endName).text=getEndName(item.oddType,item.sportId,item.reverse)
            }
        }
    }

    /**
     * Ball odds and Asian odds each split on sport id "1"; every other type, whatever the sport,
     * falls through to 主胜：.
     */
    fun getStartName(oddType: OddType, sportId: String, reverse: Boolean?): String {
        return if (oddType.type == OddType.ODD_TYPE_BALL.type) {
            if (sportId == "1") "大："
            else "大分："
        } else if (oddType.type == OddType.ODD_TYPE_ASIA.type){
            if (sportId == "1") "上指："
            else "主赢："
        } else {
            "主胜："
        }
    }

    /**
     * Ignores the sport: ball and Asian odds share 走：, and every other type gets 平局：.
     */
    fun getCenterName(oddType: OddType): String {
        return if(oddType.type == OddType.ODD_TYPE_BALL.type || oddType.type == OddType.ODD_TYPE_ASIA.type){
            "走："
        }else{
            "平局："
        }
    }

    /**
     * Follows the same branches as getStartName, so the left and right labels always come from the
     * same odds type and sport case.
     */
    fun getEndName(oddType: OddType, sportId: String, reverse: Boolean?): String {
        return if(oddType.type == OddType.ODD_TYPE_BALL.type){
            if (sportId == "1" ) "小："
            else "小分："
        }else if (oddType.type == OddType.ODD_TYPE_ASIA.type){
            if (sportId == "1" ) "下指："
            else "客赢："
        }else {
            "客胜："
        }

    }
}
