/*
 * Binds one ExpertRankItemPresenter to a row of the expert ranking list. The first three positions
 * show a medal image and the rest show a rank number. The row's avatar, article count, level
 * icons, wall value and nickname come from the model, and the follow button is styled by the
 * current follow state. Clicking the button asks UserFollowManager for the opposite state, and
 * clicking elsewhere on the row opens the user's profile.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.user.profile.UserProfileNavigator

class VExpertRankItemVh(val context: Context, parent: ViewGroup)
    : BaseVh<ExpertRankItemPresenter>(context,parent, R.layout.v_expert_rank_item_vh_layout) {

    override fun onBind(data: ExpertRankItemPresenter?, position: Int) {

        if (data==null){
            return
        }
        // Nothing is bound when the presenter has no item data.
        val itemDate=data.itemData?:return

        // Position is zero-based: positions 0, 1 and 2 get medal images, and position 3 shows the
        // number 4.
        if(position < 3){
            itemView.findViewById<ImageView>(R.id.vExpertRankItemImage).visibility= View.VISIBLE
            itemView.findViewById<TextView>(R.id.vExpertRankItemNum).visibility=View.GONE
            when(position){

                0->{
                    itemView. findViewById<ImageView?>(R.id.vExpertRankItemImage).setImageResource(R.mipmap.expert_first)
                }

                1->{
                    itemView. findViewById<ImageView?>(R.id.vExpertRankItemImage).setImageResource(R.mipmap.expert_second)
                }

                else->{
                    // Only position 2 can reach this branch, because the outer check keeps
                    // position below 3.
                    itemView. findViewById<ImageView?>(R.id.vExpertRankItemImage).setImageResource(R.mipmap.expert_third)
                }

            }
        } else{
            itemView.findViewById<ImageView>(R.id.vExpertRankItemImage).visibility= View.GONE
            itemView.findViewById<TextView>(R.id.vExpertRankItemNum).visibility=View.VISIBLE
            // The rank number is one more than the position, for example "10" at position 9.
            itemView.findViewById<TextView>(R.id.vExpertRankItemNum).text=(position+1).toString()
        }

        val avatarView = itemView.findViewById<WebImageView>(R.id.vExpertRankItemAvatar)
        avatarView.loadAvatar(itemDate.userInfo?.avatarUrl?.url)

        // The elvis operator binds tighter than the comparison, so this reads (articleCount ?: 0)
        // > 0; a null count hides the view.
        if (itemDate.userInfo?.articleCount?: 0 > 0) {
            itemView.findViewById<TextView>(R.id.vExpertRankItemCountView).visibility=View.VISIBLE
            itemView.findViewById<TextView>(R.id.vExpertRankItemCountView).text= itemDate.userInfo?.articleCount.toString()

        }else{
            itemView.findViewById<TextView>(R.id.vExpertRankItemCountView).visibility=View.GONE
        }
        itemView.findViewById<SimpleDraweeView>(R.id.vExpertRankItemLevelOne).setImageURI(
            itemDate.userInfo?.rightIcon
        )
        itemView.findViewById<SimpleDraweeView>(R.id.vExpertRankItemLevelTwo).setImageURI(
            itemDate.userInfo?.bottomIcon
        )
        itemView.findViewById<TextView>(R.id.vExpertRanItemContent).text=itemDate.wallValue

        itemView.findViewById<TextView>(R.id.vExpertRankItemName).text=itemDate.userInfo?.nickname
        // Follow state requested when the focus button is clicked
        var toState=0
        // Only followState 1 counts as followed. Any other value, null included, shows the
        // unfollowed style. A click then requests 1, and from the followed style it requests 0.
        if (itemDate.userInfo?.followState == 1) {

            itemView.findViewById<TextView>(R.id.vExpertRankItemFocus).text = "已关注"
            itemView.findViewById<TextView>(R.id.vExpertRankItemFocus).setTextColor(Color.parseColor("#939393"))
            itemView.findViewById<TextView>(R.id.vExpertRankItemFocus).setBackgroundResource(R.drawable.new_article_focus_view_bg)
            toState=0

        } else {

            itemView.findViewById<TextView>(R.id.vExpertRankItemFocus).text = "+ 关注"
            itemView.findViewById<TextView>(R.id.vExpertRankItemFocus).setTextColor(Color.parseColor("#1678FC"))
            itemView.findViewById<TextView>(R.id.vExpertRankItemFocus).setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
            toState=1

        }

        // toState is a var, so copying it into a val gives the click listener the value fixed at
        // bind time.
        val finalToState = toState

        itemView.findViewById<View>(R.id.vExpertRankItemFocus).setIntervalClickListener{

            UserFollowManager.getInstance().updateFollowState(itemDate.userInfo?.uid, finalToState)

        }

        // A click elsewhere on the row opens the profile for the user's uid, which can be null
        // here.
        itemView.setIntervalClickListener{

            UserProfileNavigator.open(context, itemDate.userInfo?.uid)

        }


    }

}
