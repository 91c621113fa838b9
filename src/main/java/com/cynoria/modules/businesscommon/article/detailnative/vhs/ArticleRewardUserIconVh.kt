/*
 * Renders the strip of rewarding users' avatars under an article. With no users it hides the
 * avatar container, the count text and the arrow icon. Otherwise it shows them, rebuilds the
 * container with up to five rounded Glide images and shows the total count. Tapping the count or
 * the strip opens the reward list activity for the article.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleRewardListActivity

class ArticleRewardUserIconVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleRewardUserIconPresenter>(context,parent,R.layout.article_reward_user_icon_vh_layout) {

    override fun onBind(data: ArticleRewardUserIconPresenter?, position: Int) {
        val itemData = data?.itemData
        // A null presenter or an empty list hides all three views and stops. Recycled holders need
        // this, because both branches set visibility explicitly.
        if (itemData.isNullOrEmpty()){

            containerView!!.findViewById<LinearLayout>(R.id.rewardUserAvatarContainer).visibility = View.GONE
            containerView!!.findViewById<TextView>(R.id.rewardUserMoreView).visibility = View.GONE
            containerView!!.findViewById<ImageView>(R.id.rewardUserMoreIcon).visibility = View.GONE
            return
        }


        containerView!!.findViewById<LinearLayout>(R.id.rewardUserAvatarContainer).visibility = View.VISIBLE
        containerView!!.findViewById<TextView>(R.id.rewardUserMoreView).visibility = View.VISIBLE
        containerView!!.findViewById<ImageView>(R.id.rewardUserMoreIcon).visibility = View.VISIBLE

        // Cleared first because holders are reused; without this, avatars from an earlier bind
        // would pile up.
        containerView!!.findViewById<LinearLayout>(R.id.rewardUserAvatarContainer).removeAllViews()

        val users = data!!.itemData

       if (users.isNullOrEmpty()){
           return
       }

       // Caps the strip at five avatars; for 8 users showSize is 5, while the count text below
       // still shows all 8.
       val showSize = if (users.size > 5){
           5
       }else{
           users.size
       }

        users.subList(0,showSize).forEach {
            val imageView = ImageView(context)
            val params = LinearLayout.LayoutParams(
                DpiUtil.dp2px(30f),
                DpiUtil.dp2px(30f)
            )
            // Each avatar is 30dp square with a 15dp corner radius, which rounds it into a circle,
            // and 10dp of space after it.
            params.marginEnd = DpiUtil.dp2px(10f)
            imageView.layoutParams = params

            Glide.with(context)
                .load(it)
                .placeholder(R.mipmap.home_ball_circle_detail_attract_icon)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(15f))))
                .into(imageView)

            containerView!!.findViewById<LinearLayout>(R.id.rewardUserAvatarContainer).addView(imageView)
        }

        containerView!!.findViewById<TextView>(R.id.rewardUserMoreView).text = "已有${users.size}人打赏"

        containerView!!.findViewById<View>(R.id.rewardUserMoreView).setIntervalClickListener{
            ArticleRewardListActivity.Launcher.launch(context,data.articleId,"1")
        }

        containerView!!.findViewById<View>(R.id.rewardUserAvatarContainer).setIntervalClickListener{
            ArticleRewardListActivity.Launcher.launch(context,data.articleId,"1")
        }




    }
}
