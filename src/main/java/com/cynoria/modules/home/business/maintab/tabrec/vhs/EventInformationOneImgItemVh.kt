/*
 * Binds an article row with one thumbnail: it sets the title, the author/time/reading line and the
 * first image, sized to a third of the screen width. A click routes to the article URL through
 * SchemeRouter and tracks the click with the label 首页-.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.event.ArticleTracker

class EventInformationOneImgItemVh(context: Context, parent: ViewGroup) :
    BaseVh<EventInformationOneImgPresenter>(context, parent, R.layout.rec_event_information_one_img_item_layout) {
    var context = context

    override fun onBind(presenter: EventInformationOneImgPresenter?, position: Int) {
        if (presenter != null) {
            var itemData = presenter.itemData
            if (itemData != null) {
                containerView!!.findViewById<TextView>(R.id.titleTv).text = itemData.title
                containerView!!.findViewById<TextView>(R.id.title_endTv).text = itemData.getAuthorAndTimeAndReading()
                var imgList = itemData.images
                // Only the first image is shown; with a null or empty list the image view keeps
                // whatever a previous bind set, and its width is left alone.
                if (imgList != null && imgList.size > 0) {
                    val screenWidth = context.getResources().getDisplayMetrics().widthPixels
                    val one_param = containerView!!.findViewById<WebImageView>(R.id.image_one).getLayoutParams()
                    // Width is a third of the screen minus 20dp: on a 1080px screen where
                    // dp2px(20f) gives 60, 1080 / 3 - 60 = 300px; height stays as laid out.
                    one_param.width = screenWidth / 3 - DpiUtil.dp2px(20f)
                    containerView!!.findViewById<WebImageView>(R.id.image_one).setLayoutParams(one_param)
                    containerView!!.findViewById<WebImageView>(R.id.image_one).setImageURI(imgList[0].url)
                }
                // This label has a trailing hyphen, unlike the no-image row, which passes 首页.
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, itemData.articleUrl)
                    ArticleTracker.trackCommonArticleClick("首页-", itemData.articleId, itemData.title)
                }
            }
        }
    }
}
