/*
 * Binds one row of the reward list. It loads the rewarding user's avatar into a rounded view with
 * Glide and fills name, amount, level, description and bottom image from the presenter's
 * rewardInfo. A throttled tap on the whole row opens that user's profile.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.view.LevelView

class ArticleRewardUserItemVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleRewardUserItemPresenter>(context,parent,R.layout.article_reward_list_layout) {

    override fun onBind(data: ArticleRewardUserItemPresenter?, position: Int) {

        // With no reward info the views keep whatever an earlier bind left in them.
        val item = data?.rewardInfo ?: return

        val user = item.user

        val imageUrl = user?.avatar?.url
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.mipmap.home_ball_circle_detail_attract_icon)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(19f))))
            .into(containerView!!.findViewById<ImageView>(R.id.rewardUserAvatar))

        containerView!!.findViewById<TextView>(R.id.rewardUserName).text = user?.nickName
        containerView!!.findViewById<TextView>(R.id.rewardAmount).text = item.amount
        // Level falls back to 1 when the user or its level is missing.
        containerView!!.findViewById<LevelView>(R.id.rewardUserLevel).setLevel(user?.level ?: 1)
        // Prefers userDesc if non-empty, else customDesc if non-empty, else a join-days text built
        // from joinDays.
        containerView!!.findViewById<TextView>(R.id.rewardUserDesc).text =
            if (user?.userDesc.isNullOrEmpty()){
                if (user?.customDesc.isNullOrEmpty()){
                    "加入${user?.joinDays}天"
                }else{
                    user?.customDesc
                }
            }else{
                user?.userDesc
            }

        containerView!!.findViewById<WebImageView>(R.id.rewardBottomImg).setImageURI(
            user?.bottomIcon
        )

        // The profile is opened with the reward item's uid, not a field of the nested user.
        itemView.setIntervalClickListener {
            UserProfileNavigator.openProfile(context,item.uid)
        }
    }
}
