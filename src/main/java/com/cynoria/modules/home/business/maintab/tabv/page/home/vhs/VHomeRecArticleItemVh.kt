/*
 * Binds one recommended-article row in the home feed. onBind reads the presenter's flags and the
 * itemData article, then fills the row's views: author block, two tag flows or a description, hit
 * rate, match hints, publish date and a price label. It also wires clicks to profile and
 * article-detail navigation. Because rows are recycled, most fields set visibility in both
 * branches, and the tag flows and match container are emptied before refilling. The buyEndTime
 * check runs after the price switch so it can overwrite that label.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.common.util.DateUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.flowlayout.FlowLayout
import com.cynoria.core.view.flowlayout.TagAdapter
import com.cynoria.core.view.flowlayout.TagFlowLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.font.FontNumberView
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.businesscommon.event.ArticleTracker
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.common.date.DateFormatter
import com.cynoria.modules.find.view.ShapeTextView
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.tabv.page.article.router.ArticleDetailNavigator
import com.cynoria.modules.home.business.maintab.tabv.view.VBackMoneyTag
import com.cynoria.modules.home.business.maintab.tabv.view.VHomeMatchHintView
import com.cynoria.modules.match.business.group.model.GroupMasterTagModel

import java.util.Calendar

/**
 * Row holder inflated from v_home_rec_article_item_layout; all views are looked up by id through
 * findViewById on every bind.
 */
class VHomeRecArticleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<HomeArticleItemPresenter>(context, parent, R.layout.v_home_rec_article_item_layout) {

    private fun showFirstImg(imgView: WebImageView,icon: CommonImageModel?) {
        // Draws the icon only when both width and height are present and positive, which also
        // keeps the division below from ever using a zero height.
        if (icon?.width != null && icon.height != null && icon.width?:0 > 0 && icon.height?:0 >0) {
            imgView.visibility = View.VISIBLE
            val layoutParams = imgView.layoutParams
            // Keeps the icon's aspect ratio at a fixed 18dp height using integer math, so the
            // result truncates: for a 40x30 icon and dp2px(18) = 54, the width is 54*40/30 = 72
            // px.
            layoutParams.width = DpiUtil.dp2px(18f).times(icon.width?:0).div(icon.height?:0)
            imgView.layoutParams = layoutParams
            imgView.setImageURI(icon.url)
        }else {
            imgView.visibility = View.GONE
        }
    }
    override fun onBind(data: HomeArticleItemPresenter?, position: Int) {
        // Only an explicit false hides the author block; a null presenter or a null flag leaves it
        // shown.
        if (data?.showAuthorInfo == false) {
           findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout).visibility = View.GONE
           findViewById<View>(R.id.vHomeArticleLine).visibility = View.GONE
           findViewById<View>(R.id.vHomeArticleBottomLine).visibility = View.VISIBLE
        }else {
            findViewById<ConstraintLayout>(R.id.vHomeArticleAuthorLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.vHomeArticleLine).visibility = View.VISIBLE
        }

        // When itemData is null, nothing below runs and the views keep whatever the previous bind
        // set.
        data?.itemData?.apply {

            // 头像
            findViewById<WebImageView>(R.id.vHomeArticleAvatarView).loadAvatar(author?.avatar?.url)
            // The author's uid is passed as it is, even when it is null.
            findViewById<View>(R.id.vHomeArticleAvatarView).setIntervalClickListener {
                UserProfileNavigator.openUserHome(context,author?.uid )
            }
            // articleCount is a string: "12" shows "12", while "0", a negative number, a
            // non-numeric value or null hides the counter.
            if ((author?.articleCount?.toIntOrNull() ?: 0) > 0) {
                findViewById<TextView>(R.id.vHomeArticleNumber).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vHomeArticleNumber).text = author?.articleCount
            }else {
                findViewById<TextView>(R.id.vHomeArticleNumber).visibility = View.GONE
            }

            findViewById<TextView>(R.id.vHomeArticleAuthorName).text = author?.nickName
            findViewById<WebImageView>(R.id.vHomeArticleAuthorRightIcon).setImageURI(author?.rightIcon)
            findViewById<WebImageView>(R.id.vHomeArticleAuthorBottomIcon).setImageURI(author?.bottomIcon)

            // 标签
            findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags).removeAllViews()
            // An adapter is set only for a non-empty tag1 list, and the list itself is handed to
            // TagAdapter as the receiver of apply.
            author?.tag1?.takeIf { it.isNotEmpty() }?.apply {
                findViewById<TagFlowLayout>(R.id.vHomeArticleAuthorTags)
                    .setAdapter(object : TagAdapter<GroupMasterTagModel>(this) {
                        override fun getView(
                            parent: FlowLayout?,
                            position: Int,
                            t: GroupMasterTagModel?
                        ): View {
                            // Inflating with a null parent means the tag layout's root layout
                            // params are not applied.
                            val pd = LayoutInflater.from(context)
                                .inflate(R.layout.article_author_tag_layout, null)
                            val tvTag = pd.findViewById<ShapeTextView>(R.id.articleDetailTag)
                            tvTag.text = t?.text
                            // A null or malformed color is skipped, so the tag keeps its layout
                            // default for that fontColor, backColor or bordColor.
                            ColorUtils.parseColorOrNull(t?.fontColor)?.let { tvTag.setTextColor(it) }
                            ColorUtils.parseColorOrNull(t?.backColor)?.let { tvTag.setGradBackgroundColor(it) }
                            ColorUtils.parseColorOrNull(t?.bordColor)?.let { tvTag.setStrokeTvColor(it) }
                            return pd
                        }
                    })
            }

            findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView).removeAllViews()
            // A non-empty tag2 list replaces the description line. Because apply returns the list,
            // the run branch below is reached only when tag2 is null or empty.
            author?.tag2?.takeIf { it.isNotEmpty() }?.apply {
                findViewById<TextView>(R.id.vHomeArticleDescView).visibility = View.GONE
                findViewById<TagFlowLayout>(R.id.vHomeArticleFlowTagView)
                    .setAdapter(object : TagAdapter<GroupMasterTagModel>(this) {
                        override fun getView(
                            parent: FlowLayout?,
                            position: Int,
                            t: GroupMasterTagModel?
                        ): View {
                            val pd = LayoutInflater.from(context)
                                .inflate(R.layout.group_author_second_tag_layout, null)
                            val tvTag = pd.findViewById<ShapeTextView>(R.id.groupSecondDetailTag)
                            tvTag.text = t?.text
                            // The same rule applies here: an invalid color string is skipped.
                            ColorUtils.parseColorOrNull(t?.fontColor)?.let { tvTag.setTextColor(it) }
                            ColorUtils.parseColorOrNull(t?.backColor)?.let { tvTag.setGradBackgroundColor(it) }
                            ColorUtils.parseColorOrNull(t?.bordColor)?.let { tvTag.setStrokeTvColor(it) }
                            return pd
                        }
                    })
            }?: kotlin.run {
                findViewById<TextView>(R.id.vHomeArticleDescView).visibility = View.VISIBLE
                // Prefers userDesc, falls back to customDesc, and clears the text when both are
                // null or empty.
                val desc = if (!author?.userDesc.isNullOrEmpty()) author?.userDesc else if (!author?.customDesc.isNullOrEmpty()) author?.customDesc else ""
                findViewById<TextView>(R.id.vHomeArticleDescView).text = desc
            }

            // A click anywhere on the row opens the article detail and logs the entrance. The
            // position captured at bind time is reported only when needPosition is set, and null
            // is sent otherwise.
            itemView.setIntervalClickListener {
                ArticleDetailNavigator.open(context, articleId, data.source)
                ArticleTracker.trackArticleEntrance(data.source, articleId, title,
                    if (data.needPosition) position else null
                )
            }

            findViewById<WebImageView>(R.id.vHomeArticleResultIcon).setImageURI(hitImg?.url)

            // Falls back to a fixed hit-rate label when hitRateText is null or empty.
            val text = if (!author?.hitRateText.isNullOrEmpty()) author?.hitRateText else "命中率"
            findViewById<TextView>(R.id.vHomeArticleRatioTitle).text = text

            // The rate box appears only for an integer value of at least 60: "75" shows "75%",
            // while "59", "75.5" and null hide it.
            author?.hitRate?.toIntOrNull()?.takeIf { it>=60 }?.also {
                findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility = View.VISIBLE
                findViewById<FontNumberView>(R.id.vHomeArticleRatioView).text = "$it%"
            }?: kotlin.run {
                findViewById<ConstraintLayout>(R.id.vHomeArticleRatioContainer).visibility = View.GONE
            }

            findViewById<TextView>(R.id.vHomeArticleTitleView).text = title

            // 比赛提示
            findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).removeAllViews()
            // Builds one VHomeMatchHintView per matchInfo entry and appends them in list order.
            // The earlier removeAllViews stops recycled rows from accumulating old hints.
            matchInfo?.takeIf { it.isNotEmpty() }?.apply {
                findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).visibility = View.VISIBLE
                onEach {
                    val v = VHomeMatchHintView(it,context)
                    findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).addView(v)
                }
            } ?: kotlin.run {
                findViewById<LinearLayout>(R.id.vHomeArticleMatchContainer).visibility = View.GONE
            }
            
            // A null or empty formatted date hides the label; otherwise the date is shown with a
            // fixed publish suffix.
            DateFormatter.formatShowDate(onlineTime)?.takeIf { it.isNotEmpty() }?.apply {
                findViewById<TextView>(R.id.vHomeArticleDate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vHomeArticleDate).text = this + "发布"
            } ?: kotlin.run {
                findViewById<TextView>(R.id.vHomeArticleDate).visibility = View.GONE
            }

            // priceType codes choose the label. "1" and "4" show fixed red texts, "2" shows the
            // price followed by a unit, "3" swaps the text for a VBackMoneyTag carrying the price,
            // and any other value or null hides both views.
            when(priceType) {
                "1" -> {
                    findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vHomeArticleFreeView).setTextColor(Color.parseColor("#DA251C"))
                    findViewById<TextView>(R.id.vHomeArticleFreeView).text = "免费"
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                }
                "2" -> {
                    findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vHomeArticleFreeView).setTextColor(Color.parseColor("#DA251C"))
                    findViewById<TextView>(R.id.vHomeArticleFreeView).text = "${price}元宝"
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                }
                "3" -> {
                    findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.GONE
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.VISIBLE
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).setPriceValue(price)

                }
                "4" -> {
                    findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vHomeArticleFreeView).setTextColor(Color.parseColor("#DA251C"))
                    findViewById<TextView>(R.id.vHomeArticleFreeView).text = "关注免费看"
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                }
                else -> {
                    findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.GONE
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                }
            }

            // The check is skipped when buyEndTime is null or empty, so the price switch above
            // decides the label alone.
            if (!buyEndTime.isNullOrEmpty()) {
                // When predictStatus is "0" and the current epoch time in milliseconds has reached
                // DateUtils.parseDateTime(buyEndTime), the price label is replaced by a green
                // in-progress text. For example, a priceType "3" row past its end time shows that
                // text and hides its VBackMoneyTag.
                if (predictStatus == "0" && Calendar.getInstance().timeInMillis >= DateUtils.parseDateTime(buyEndTime)) {
                    findViewById<TextView>(R.id.vHomeArticleFreeView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vHomeArticleFreeView).setTextColor(Color.parseColor("#5c9b4b"))
                    findViewById<TextView>(R.id.vHomeArticleFreeView).text = "进行中"
                    findViewById<VBackMoneyTag>(R.id.vHomeArticleErrorBackView).visibility = View.GONE
                }
            }
        }
    }
}
