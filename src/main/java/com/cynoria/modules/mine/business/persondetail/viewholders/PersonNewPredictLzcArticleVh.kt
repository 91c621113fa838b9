/*
 * Binds a predicted-article row of the Lzc kind into the same layout that
 * PersonNewPredictArticleVh uses. onBind fills in the plain title, at most one VHomeLzcMatchView,
 * the publish-time line, the hit image and a price or status tag, then sets a click that opens the
 * article detail and records the entry. Unlike the other holder, the title carries no coloured
 * counter tag, and the latest/history choice comes from the presenter's isLast flag. The tag logic
 * matches the other holder branch for branch.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.ArticleTracker
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import com.cynoria.modules.home.business.maintab.tabv.view.VHomeLzcMatchView
import com.cynoria.modules.settings.TextFormatter
import kotlinx.android.synthetic.main.person_new_predict_article_vh_layout.*
import java.util.Calendar

class PersonNewPredictLzcArticleVh(val context: Context, parent: ViewGroup) : BaseVh<PersonNewPredictLzcArticlePresenter>(context, parent, R.layout.person_new_predict_article_vh_layout) {

    override fun onBind(item: PersonNewPredictLzcArticlePresenter?, position: Int) {
        // Returns without binding when the presenter or its itemData is null.
        item ?: return

        item.itemData?.apply {
            newPredictArticleName.text = title

            // Cleared on every bind, so a recycled row drops any match view added for another
            // item.
            newPredictArticleMatches.removeAllViews()
            // Only the row flagged isLast with a non-null lzcInfo gets a match view; every other
            // row leaves the container empty.
            if (item.isLast && lzcInfo != null) {
                // Inside apply, this is the itemData itself, so the view receives the whole item
                // rather than only lzcInfo.
                val eventView = VHomeLzcMatchView(context, this)
                newPredictArticleMatches.addView(eventView)
            }

            val bottom = StringBuffer().append(TextFormatter.formatOnlineTime(onlineTime)).append("发布")
            newPredictArticleTime.text = bottom.toString()


            newPredictArticleHit.setImageURI(hitImg?.url)

            // A null or empty deadline hides both tags.
            if (!buyEndTime.isNullOrEmpty()) {
                //已过购买截止时间，显示进行中
                if (predictStatus == "0" && Calendar.getInstance().timeInMillis >= DateUtils.parseDateTime(buyEndTime)) {
                    // Status "0" with the current time at or past the parsed deadline shows the
                    // "进行中" text and hides the price view.
                    newPredictArticleFreeView.visibility = View.VISIBLE
                    newPredictArticleFreeView.setTextColor(Color.parseColor("#5c9b4b"))
                    newPredictArticleFreeView.text = "进行中"


                    newPredictArticleErrorBackView.visibility = View.GONE
                } else {
                    // Otherwise priceType picks the tag with the same mapping as the other holder;
                    // "3" shows the price through newPredictArticleErrorBackView instead of as
                    // text.
                    when (priceType) {
                        "1" -> {
                            newPredictArticleFreeView.visibility = View.VISIBLE
                            newPredictArticleFreeView.setTextColor(Color.parseColor("#DA251C"))
                            newPredictArticleFreeView.text = "免费"

                            newPredictArticleErrorBackView.visibility = View.GONE
                        }

                        "2" -> {
                            newPredictArticleFreeView.visibility = View.VISIBLE
                            newPredictArticleFreeView.setTextColor(Color.parseColor("#DA251C"))
                            newPredictArticleFreeView.text = "${price}元宝"

                            newPredictArticleErrorBackView.visibility = View.GONE
                        }

                        "3" -> {
                            newPredictArticleFreeView.visibility = View.GONE

                            newPredictArticleErrorBackView.visibility = View.VISIBLE
                            newPredictArticleErrorBackView.setPriceValue(price)
                        }

                        "4" -> {
                            newPredictArticleFreeView.visibility = View.VISIBLE
                            newPredictArticleFreeView.setTextColor(Color.parseColor("#DA251C"))
                            newPredictArticleFreeView.text = "关注免费看"

                            newPredictArticleErrorBackView.visibility = View.GONE
                        }

                        else -> {
                            newPredictArticleFreeView.visibility = View.GONE

                            newPredictArticleErrorBackView.visibility = View.GONE
                        }
                    }
                }
            } else {
                newPredictArticleFreeView.visibility = View.GONE

                newPredictArticleErrorBackView.visibility = View.GONE
            }

            // A click opens the detail and tracks the entrance; the label ends with 最新 when isLast
            // is true and 历史 otherwise.
            itemView.setIntervalClickListener{
                ArticleDetailNavigator.open(context, articleId, "个人主页")

                ArticleTracker.trackArticleEntrance("个人主页-${if(item.isLast) "最新" else "历史"}", articleId, title)
            }
        }
    }

}
