/*
 * Binds an article row without images: it sets the title and the author/time/reading line, and a
 * click opens the article URL through SchemeRouter and records the click with ArticleTracker.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.event.ArticleTracker

class EventInformationNoneImgItemVh(context: Context, parent: ViewGroup) :
    BaseVh<EventInformationNoneImgPresenter>(context, parent, R.layout.rec_event_information_none_img_item_layout) {
    var context = context

    override fun onBind(presenter: EventInformationNoneImgPresenter?, position: Int) {
        // A null presenter or item changes nothing, so a recycled row keeps the previous article's
        // text and click target.
        if (presenter != null) {
            var itemData = presenter.itemData
            if (itemData != null) {
                containerView!!.findViewById<TextView>(R.id.titleTv).text = itemData.title
                containerView!!.findViewById<TextView>(R.id.title_endTv).text = itemData.getAuthorAndTimeAndReading()
                // Replaced on each bind; the lambda captures this bind's itemData.
                itemView.setIntervalClickListener {
                    SchemeRouter.route(context, itemData.articleUrl)
                    ArticleTracker.trackCommonArticleClick("首页", itemData.articleId, itemData.title)
                }
            }
        }
    }
}
