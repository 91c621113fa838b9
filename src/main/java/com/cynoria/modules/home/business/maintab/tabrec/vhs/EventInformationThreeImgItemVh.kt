/*
 * Binds an article row with three thumbnails: it sets the title, the author/time/reading line and
 * the first three images in the list. A click routes to the article URL through SchemeRouter and
 * records the click with ArticleTracker under the label 首页-.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.event.ArticleTracker

class EventInformationThreeImgItemVh(context: Context, parent: ViewGroup) :
    BaseVh<EventInformationThreeImgPresenter>(context, parent, R.layout.rec_event_information_three_img_item_layout) {
    var context = context

    override fun onBind(presenter: EventInformationThreeImgPresenter?, position: Int) {
        if (presenter != null) {
            var itemData = presenter.itemData
            if (itemData != null) {
                containerView!!.findViewById<TextView>(R.id.titleTv).text = itemData.title
                containerView!!.findViewById<TextView>(R.id.title_endTv).text = itemData.getAuthorAndTimeAndReading()
                var imgList = itemData.images
                // Images are set only when at least three exist; with fewer, all three views keep
                // their previous content, and any image past the third is ignored.
                if (imgList != null && imgList.size >= 3) {
                    containerView!!.findViewById<WebImageView>(R.id.image_one).setImageURI(imgList[0].url)
                    containerView!!.findViewById<WebImageView>(R.id.image_two).setImageURI(imgList[1].url)
                    containerView!!.findViewById<WebImageView>(R.id.image_three).setImageURI(imgList[2].url)
                }
                // Replaced on each bind and capturing this bind's itemData; uses the same 首页-
                // label as the one-image row.
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, itemData.articleUrl)
                    ArticleTracker.trackCommonArticleClick("首页-", itemData.articleId, itemData.title)
                }
            }
        }
    }
}
