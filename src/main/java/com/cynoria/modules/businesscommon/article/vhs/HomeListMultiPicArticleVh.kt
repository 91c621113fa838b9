/*
 * Binds an article row with up to three pictures, building on the shared header binding in
 * HomeListArticleVh. It adds a fixed-ratio picture strip, a report action, a predict-hit image and
 * a price image. The init block styles the picture row once for each holder. onBind then fills the
 * extra views from the same itemData after calling the parent.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadOptionalAvatar
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.mine.service.UserLoginManager

class HomeListMultiPicArticleVh(context: Context, parent: ViewGroup) : HomeListArticleVh(
    context,
    parent,
    R.layout.common_article_item_multipic_layout
) {

    /**
     * The same width-to-height ratio is applied to all three pictures, so they match in shape.
     */
    private val whRatio = 1.4931507f

    /**
     * Runs once for each holder, so the spacing stays in place when the row is recycled. A
     * transparent divider 8dp wide is drawn only between children, which leaves a gap between the
     * pictures.
     */
    init {
        containerView?.findViewById<LinearLayout>(R.id.articleLayoutPicFrame)!!.showDividers = 2 // middle
        containerView?.findViewById<LinearLayout>(R.id.articleLayoutPicFrame)!!.dividerDrawable = GradientDrawable().apply {
            setColor(Color.parseColor("#00000000"))
            setSize(DpiUtil.dp2px(8.0f), -1)
        }
    }

    override fun onBind(presenter: HomeListSimpleArticlePresenter?, position: Int) {
        super.onBind(presenter, position)
        val imgUrlList = presenter?.itemData?.images
        // pic1
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic1)!!.loadOptionalAvatar(imgUrlList?.getOrNull(0)?.mimgUrl)
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic1)!!.setAspectRatio(whRatio)
        // pic2
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic2)!!.loadOptionalAvatar(imgUrlList?.getOrNull(1)?.mimgUrl)
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic2)!!.setAspectRatio(whRatio)
        // pic3
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic3)!!.loadOptionalAvatar(imgUrlList?.getOrNull(2)?.mimgUrl)
        containerView?.findViewById<WebImageView>(R.id.articleLayoutPic3)!!.setAspectRatio(whRatio)
        // report
        containerView?.findViewById<android.view.View>(R.id.articleMultiReport)!!.setIntervalClickListener {
            // The report screen opens with the article id only when requireLogin() returns false.
            if (!UserLoginManager.instance.requireLogin()) {
                CommonReportActivity.launcher.startWithFlag(it.context, presenter?.itemData?.articleId)
            }
        }
        // predict hit
        Glide.with(context)
                .load(presenter?.itemData?.hitImg?.url)
                .into(containerView?.findViewById<ImageView>(R.id.articlePredictMultiPicHit)!!)
        // price
        val priceImg = presenter?.itemData?.priceImg
        // The price image's width is scaled from its own size against dp2px(20), multiplying
        // before dividing. For example, a 60x20 image where 20dp is 60px gives 60*60/20 = 180px.
        // If either dimension is missing, the view is set to GONE.
        if (priceImg?.width != null && priceImg.height != null) {
            val priceImgLayoutParams = containerView?.findViewById<WebImageView>(R.id.articleMultiPriceImg)!!.layoutParams
            priceImgLayoutParams.width = priceImg.width!! * DpiUtil.dp2px(20.0f) / priceImg.height!!
            containerView?.findViewById<WebImageView>(R.id.articleMultiPriceImg)!!.layoutParams = priceImgLayoutParams
            containerView?.findViewById<WebImageView>(R.id.articleMultiPriceImg)!!.setImageURI(priceImg.url)
            containerView?.findViewById<WebImageView>(R.id.articleMultiPriceImg)!!.visibility = android.view.View.VISIBLE
        } else {
            containerView?.findViewById<WebImageView>(R.id.articleMultiPriceImg)!!.visibility = android.view.View.GONE
        }
    }
}
