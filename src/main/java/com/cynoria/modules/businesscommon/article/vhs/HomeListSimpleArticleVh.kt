/*
 * Binds the simple home-list article row on top of the base binding. The cover comes from the
 * first video's cover when videos exist, otherwise from the first image. The code then sizes and
 * loads the price image, shows the video-cover layer, wires the report button behind a login
 * check, re-anchors the extra text depending on whether a cover exists, and loads the hit image
 * with Glide.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.customviewgroup.ClipLayout
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadOptionalAvatar
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.mine.service.UserLoginManager

class HomeListSimpleArticleVh(
    context: Context,
    parent: ViewGroup
) : HomeListArticleVh(context, parent, R.layout.common_article_item_simple_layout) {


    private val whRatio = 1.4931507f

    override fun onBind(presenter: HomeListSimpleArticlePresenter?, position: Int) {
        super.onBind(presenter, position)

        val model = presenter?.itemData

        val hasVideo = !model?.videoInfo.isNullOrEmpty()

        val cover = if (hasVideo) {
            model?.videoInfo?.getOrNull(0)?.coverUrl
        } else {
            model?.images?.getOrNull(0)?.mimgUrl
        }

        // The price image is cleared first so a recycled view does not keep the previous article's
        // image when this article has no price image or lacks a size.
        containerView?.findViewById<WebImageView>(
            R.id.articleSimplePriceImg
        )?.setImageURI(null as String?)

        model?.priceImg?.let { priceImg ->

            val w = priceImg.width
            var h = priceImg.height
            val motionImg =  priceImg.url


            // Without both width and height the image stays cleared. Example: for a 120×40 source,
            // if 20dp is 60px, the width is 120*60/40 = 180px, using integer division.
            if (w != null && h != null) {
                // 价格图高度固定 20dp，宽度按原图比例缩放
                val targetHeight = DpiUtil.dp2px(20f)
                val targetWidth = ( w * targetHeight / h )

                val layoutParams = containerView!!.findViewById<WebImageView>(
                    R.id.articleSimplePriceImg
                ).layoutParams
                layoutParams.width = targetWidth
                containerView!!.findViewById<WebImageView>(
                    R.id.articleSimplePriceImg
                ).setLayoutParams(layoutParams)


                containerView!!.findViewById<WebImageView>(
                    R.id.articleSimplePriceImg
                ).setImageURI(motionImg)
            }

        }

        containerView?.findViewById<ClipLayout>(R.id.videoCover)
            ?.isVisible = hasVideo


        // The report screen opens only when requireLogin returns false; the trailing Unit makes
        // the lambda's type (View) -> Unit.
        val actionClick = { v: View ->
            if (!UserLoginManager.instance.requireLogin()) {



                CommonReportActivity.launcher
                    .launch(
                        v.context,
                        model?.articleId
                    )

            }

            Unit
        }


        containerView?.findViewById<WebImageView>(
            R.id.articleLayoutPic
        )?.loadOptionalAvatar(cover)


        containerView?.findViewById<WebImageView>(
            R.id.articleLayoutPic
        )?.setAspectRatio(whRatio)

        // The existing params are reused so other constraints stay in place, and -1 clears a
        // constraint. With a cover, the extra text is pinned to the picture's bottom; without one,
        // it sits below the title.
        val layoutParams = containerView!!.findViewById<TextView>(R.id.homePageArticleExtra).layoutParams as ConstraintLayout.LayoutParams
        if (cover != null){
            layoutParams.topToBottom = -1
            layoutParams.bottomToBottom = R.id.articleLayoutPic

        } else {
            layoutParams.topToBottom = R.id.homePageArticleTitle
            layoutParams.bottomToBottom = -1

        }
        containerView?.findViewById<TextView>(
            R.id.homePageArticleExtra
        )?.setLayoutParams(layoutParams)


        containerView?.findViewById<View>(
            R.id.articleSimpleReport
        )?.setIntervalClickListener(actionClick)

        // This runs on every bind, so the hit image view always gets a request for the current
        // model's url.
        Glide.with(context).load(model?.hitImg?.url).into(containerView!!.findViewById<ImageView>(R.id.articlePredictHit))
    }

}
