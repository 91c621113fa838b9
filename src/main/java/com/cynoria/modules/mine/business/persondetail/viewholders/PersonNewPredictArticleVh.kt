/*
 * Binds one predicted-article row of a person's detail list from a
 * PersonNewPredictArticlePresenter. onBind reads the presenter's itemData and fills in the title,
 * a list of match hint views, the publish-time line, a hit image and a price or status tag. It
 * then sets a click that opens the article detail and records the entry. Whenever itemData is
 * present, every branch sets the visibility of both the free-tag view and
 * newPredictArticleErrorBackView, so a recycled holder does not keep the previous row's tag.
 * showFirstImg scales an image's width to 18dp times the image's aspect ratio.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.cynoria.common.util.DateUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.ArticleTracker
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import com.cynoria.modules.home.business.maintab.tabv.view.VHomeMatchHintView
import com.cynoria.modules.settings.TextFormatter
import kotlinx.android.synthetic.main.person_new_predict_article_vh_layout.*
import java.util.Calendar

class PersonNewPredictArticleVh(val context: Context, parent: ViewGroup) : BaseVh<PersonNewPredictArticlePresenter>(context, parent, R.layout.person_new_predict_article_vh_layout) {

    /**
     * Shows the image only when the model has a positive width and height; a null model or any
     * zero or negative size sets it to GONE, so it takes no layout space.
     */
    private fun showFirstImg(view: WebImageView, iconModel: CommonImageModel?) {
        val width = iconModel?.width
        val height = iconModel?.height
        if (width != null && height != null && width > 0 && height > 0) {
            view.visibility = View.VISIBLE
            //改变 view 的宽度，18dp * width / height
            val layoutParams = view.layoutParams
            // Multiplying before dividing keeps the ratio under integer division: if dp2px(18F)
            // gives 54 for a 150x100 image, 54*150/100 = 81 px, whereas doing 150/100 first would
            // truncate to 1 and give 54.
            layoutParams.width = DpiUtil.dp2px(18F) * width / height
            // Assigning the params back is what applies the new width to the view.
            view.layoutParams = layoutParams

            //加载图片
            view.setImageURI(iconModel?.url)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onBind(item: PersonNewPredictArticlePresenter?, position: Int) {
        // A null presenter, or one whose itemData is null, leaves the row's views as they were.
        item ?: return

        item.itemData?.apply {
            // The counter tag appears only when totalNum exceeds 1 and the row is not the latest;
            // for totalNum = 3 the tag is "[3串1]" and the name becomes "[3串1]" followed by the
            // title.
            val articleTag = if (totalNum != null && totalNum!! > 1 && !item.isLatest) "[${totalNum}串1]" else ""
            val nameContent = articleTag + title
            val nameSpannable: SpannableString = SpannableString(nameContent)
            // Colours only the tag's characters, from 0 to its length (5 for "[3串1]"); with no tag
            // the range is empty and the title stays uncoloured.
            nameSpannable.setSpan(ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_DA251C)), 0, articleTag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            newPredictArticleName.text = nameSpannable

            // Clears match views left from an earlier bind before adding one VHomeMatchHintView
            // per matchInfo entry; a null list leaves the container empty.
            newPredictArticleMatches.removeAllViews()
            matchInfo?.forEach {
                val eventView = VHomeMatchHintView(it, context)
                newPredictArticleMatches.addView(eventView)
            }

            // The time line is the formatted onlineTime followed by the suffix "发布" (published).
            val bottom = StringBuffer().append(TextFormatter.formatOnlineTime(onlineTime)).append("发布")
            newPredictArticleTime.text = bottom.toString()


            newPredictArticleHit.setImageURI(hitImg?.url)

            // Without a purchase deadline both tags are hidden, whatever the price type.
            if (!buyEndTime.isNullOrEmpty()) {
                //已过购买截止时间，显示进行中
                if (predictStatus == "0" && Calendar.getInstance().timeInMillis >= DateUtils.parseDateTime(buyEndTime)) {
                    newPredictArticleFreeView.visibility = View.VISIBLE
                    newPredictArticleFreeView.setTextColor(Color.parseColor("#5c9b4b"))
                    newPredictArticleFreeView.text = "进行中"


                    newPredictArticleErrorBackView.visibility = View.GONE
                } else {
                    // Reached when the status is not "0" or the deadline has not yet passed. "1"
                    // shows "免费", "2" shows the price with a 元宝 suffix, "3" hides the text tag and
                    // passes the price to newPredictArticleErrorBackView, "4" shows the
                    // follow-to-view text, and any other value hides both.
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

            // Opens the detail with articleId and the source label, then reports the entrance
            // under a label ending in 最新 for the latest row or 历史 otherwise, along with the id and
            // title.
            itemView.setIntervalClickListener{
                ArticleDetailNavigator.open(context, articleId, "个人主页")

                ArticleTracker.trackArticleEntrance("个人主页-${if(item.isLatest) "最新" else "历史"}", articleId, title)
            }
        }
    }

}
