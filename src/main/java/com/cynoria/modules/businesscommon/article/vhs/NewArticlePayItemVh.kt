/*
 * Binds one paid-article list row from a NewArticlePayItem wrapper and its itemData. The row has
 * an author header, badges for streak, hit rate or fans, and either a hit-rate percentage or a
 * follow button. Below that come the title, a read-count and publish-time line, a price image, an
 * optional card for the first match, and an optional hit image. Each section first resets the
 * visibility of its views, because the same holder is rebound with different items. Clicks open
 * the profile, match detail (with entrance tracking) or the article (with click tracking), and a
 * follow tap is handed to helper.followCallback.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.event.ArticleTracker
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.businesscommon.font.FontManager
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.user.profile.UserProfileNavigator
import kotlinx.android.synthetic.main.new_article_pay_item_layout.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 付费文章 item
 *
 */
class NewArticlePayItemVh(val context: Context, parent: ViewGroup) : BaseVh<NewArticlePayItem>(context, parent, R.layout.new_article_pay_item_layout) {

    /**
     * Formats the match start time as month-day hour:minute, for example "03-05 19:30".
     */
    private val simpleFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    /**
     * Text color of the follow button once the author is followed (followState 1).
     */
    private val followedColor: Int = ContextCompat.getColor(context, R.color.c_939393)

    /**
     * Text color of the follow button while the author is not followed.
     */
    private val unfollowColor: Int = ContextCompat.getColor(context, R.color.c_1678FC)

    /**
     * Returns early when the wrapper or its itemData is null, so no view is touched for that
     * position.
     */
    override fun onBind(helper: NewArticlePayItem?, position: Int) {
        helper ?: return
        val item = helper.itemData ?: return

        val author = item.author
        articleItemUserAvatar.loadAvatar(author?.avatar?.url)
        articleItemUserAvatar.setIntervalClickListener {
            UserProfileNavigator.openUserProfile(context, item.uid)
        }
        articleItemUserName.text = author?.nickName

        //用户描述
        val userDesc = if (author?.userDesc.isNullOrEmpty()) {
            // The description falls back in order: userDesc, then customDesc, then a "加入N天" string
            // built from joinDays.
            if (author?.customDesc.isNullOrEmpty()) {
                "加入${author?.joinDays}天"
            } else {
                author?.customDesc
            }
        } else {
            author?.userDesc
        }
        articleItemUserDesc.text = userDesc
        articleItemBottomImg.setImageURI(author?.bottomIcon)

        //连中与命中率
        articleItemUserLianView.visibility = View.GONE
        // All three badges start hidden, and only the branch below makes any of them visible
        // again.
        articleItemUserRedView.visibility = View.GONE
        articleItemUserFansView.visibility = View.GONE


        var seriesDesc: String? = null
        // A null or non-numeric hitHighNum becomes 0, so no streak text is produced.
        val hitHighNum = StringUtils.parseIntOrDefault(author?.hitHighNum, 0)
        // For example, 2 gives "连中", 5 gives "5连红", and 0 or 1 gives null; the second branch is
        // only reached for values above 2.
        seriesDesc = when {
            hitHighNum == 2 -> {
                "连中"
            }
            hitHighNum >= 2 -> {
                "${hitHighNum}连红"
            }
            else -> null
        }

        // The fans badge is used only when there is neither a streak nor a hitRateDesc. It shows
        // only if fansNum parses to at least 10, so "12" shows the formatted count plus "粉丝",
        // while "8" or a non-number stays hidden.
        if (seriesDesc.isNullOrEmpty() && author?.hitRateDesc.isNullOrEmpty()) {
            articleItemUserLianView.visibility = View.GONE
            articleItemUserRedView.visibility = View.GONE
            if ((author?.fansNum?.toIntOrNull() ?: 0) >= 10) {
                articleItemUserFansView.visibility = View.VISIBLE
                articleItemUserFansView.text = TextFormatter.formatCount(author?.fansNum?.toInt() ?: 0) + "粉丝"
            } else {
                articleItemUserFansView.visibility = View.GONE
            }
        } else {

            // The streak and hit-rate badges are checked on their own, so both can show side by
            // side.
            if (!seriesDesc.isNullOrEmpty()) {
                articleItemUserLianView.visibility = View.VISIBLE
                articleItemUserLianView.text = seriesDesc
            }
            if (!author?.hitRateDesc.isNullOrEmpty()) {
                articleItemUserRedView.visibility = View.VISIBLE
                articleItemUserRedView.text = author?.hitRateDesc
            }
        }


        //命中率与关注
        articleItemRatioView.typeface = FontManager.instance.musnum()
        // INVISIBLE rather than GONE keeps the space reserved, so the header does not shift
        // between rows.
        articleItemRatioView.visibility = View.INVISIBLE
        articleItemRatioDesc.visibility = View.INVISIBLE
        articleItemFocusStatusView.visibility = View.INVISIBLE

        val hits = author?.hitRate
        // A missing, non-numeric or sub-60 hitRate counts as low. For example, "58" hides the
        // percentage and may show the follow button, while "75" shows "75%". The percentage and
        // the follow button never appear together.
        if (hits.isNullOrEmpty() || (hits.toIntOrNull() ?: 0) < 60) {
            articleItemRatioView.visibility = View.INVISIBLE
            articleItemRatioDesc.visibility = View.INVISIBLE

            // The follow button stays hidden for the logged-in user's own articles, for any
            // followState other than 0 or 1, and when the wrapper disables match display.
            if (UserLoginManager.instance.isCurrentUser(author?.id) || (author?.followState != 1 && author?.followState != 0)) {
                articleItemFocusStatusView.visibility = View.INVISIBLE
            } else if (!helper.isShowMatch) {
                articleItemFocusStatusView.visibility = View.INVISIBLE
            } else {
                articleItemFocusStatusView.visibility = View.VISIBLE
                if (author?.followState == 1) {
                    articleItemFocusStatusView.text = "已关注"
                    articleItemFocusStatusView.setTextColor(followedColor)
                    articleItemFocusStatusView.setBackgroundResource(R.drawable.new_article_focus_view_bg)
                } else {
                    articleItemFocusStatusView.text = "+ 关注"
                    articleItemFocusStatusView.setTextColor(unfollowColor)
                    articleItemFocusStatusView.setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
                }

                // The tap only notifies the callback; the button's text and color change only when
                // the row is bound again.
                articleItemFocusStatusView.setIntervalClickListener {
                    helper.followCallback.onFollowClick()
                }
            }

        } else {
            articleItemRatioView.visibility = View.VISIBLE
            articleItemRatioDesc.visibility = View.VISIBLE
            articleItemRatioView.text = "$hits%"
        }

        //标题
        articleItemTitle.text = item.title

        // The "发布" suffix is added only when the time-ago text is non-empty.
        var pushTime = TextFormatter.formatTimeAgo(item.createTime)
        if (!pushTime.isNullOrEmpty()) {
            pushTime = "${pushTime}发布"
        }
        val readNum = TextFormatter.formatCount(item.readNum)

        val sb = StringBuffer()
        // The read count appears only when readNum is at least 2. It is followed by "浏览" and two
        // spaces, then the publish text.
        if (readNum.isNotEmpty() && item.readNum!! >= 2) {
            sb.append(readNum)
            sb.append("浏览  ")
        }
        if (!pushTime.isNullOrEmpty()) {
            sb.append(pushTime)
        }
        articleItemCountDesc.text = sb.toString()

        // The refund tag and the free label are always hidden here, and the price image is always
        // shown.
        moneyReturnTag.visibility = View.GONE
        articleItemMoneyFree.visibility = View.GONE
        articleItemPriceImg.visibility = View.VISIBLE
        val width = item.priceImg?.width
        val height = item.priceImg?.height
        if (width != null && height != null && width > 0 && height > 0) {
            // Scales the price image to a 20dp height while keeping its aspect ratio. For example,
            // if 20dp is 60px, a 120×40 image gets a width of 60*120/40 = 180px, using integer
            // division.
            val preWidth = DpiUtil.dp2px(20f)
            val curWidth = preWidth * width / height

            articleItemPriceImg.run {
                this.layoutParams.run {
                    this.width = curWidth
                    // Assigning layoutParams back makes the view take the new width in the next
                    // layout.
                    layoutParams = this
                }
                setImageURI(item.priceImg?.url)
            }
        } else {
            // Without a usable size, the image is cleared so no previous row's price shows.
            articleItemPriceImg.setImageURI(null as String?)
        }

        //比赛数据
        val matchDatas = item.matchInfo
        // Only the first match in the list is shown, and only when the wrapper enables match
        // display.
        if (matchDatas.isNullOrEmpty() || !helper.isShowMatch) {
            articleItemMatchLayout.visibility = View.GONE
        } else {
            articleItemMatchLayout.visibility = View.VISIBLE
            val matchModel = matchDatas.firstOrNull()

            val sportId = matchModel?.baseInfo?.sportId
            // A sportId of "1" is labeled "竞足", and any other value, including null, is labeled
            // "竞篮".
            val typeDesc = if (sportId == "1") {
                "竞足"
            } else {
                "竞篮"
            }
            if (matchModel != null) {
                // isJc == 1 takes priority and shows the sport label; otherwise isBd == 2 shows
                // "北单".
                if (matchModel.isJc == 1 || matchModel.isBd == 2) {
                    articleItemTagView.visibility = View.VISIBLE
                    articleItemTagView.text = if (matchModel.isJc == 1) typeDesc else "北单"
                } else {
                    articleItemTagView.visibility = View.GONE
                }
                // The date text is set only when startTime is present.
                matchModel.baseInfo?.startTime?.let {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = it
                    articleItemDateView.text = simpleFormat.format(calendar.time)
                }
                articleItemTournamentView.text = matchModel.tournament?.cnAlias
                articleItemHomeName.text = matchModel.homeTeam?.cnAlias
                articleItemAwayName.text = matchModel.awayTeam?.cnAlias
                articleItemMatchLayout.setIntervalClickListener {
                    // The detail page is opened with the source "article". The tracking event is
                    // chosen by the same sportId "1" test, with an empty tag when source is null.
                    MatchNavigator.openMatchDetail(context, matchModel.baseInfo?.sportId, matchModel.baseInfo?.matchId, "article")

                    val isSoccer = matchModel.baseInfo?.sportId == "1"
                    val tag = helper.source ?: ""
                    if (isSoccer) {
                        EntranceTracker.trackSoccerDetailEntrance(tag)
                    } else {
                        EntranceTracker.trackBasketDetailEntrance(tag)
                    }
                }
            }
        }

//命中率
        val hit = item.hitImg?.url
        // When there is no URL or showHitImg is not true, the Glide load for the view is cleared,
        // so a recycled row drops its earlier image.
        if (hit.isNullOrEmpty() == false && helper.showHitImg == true) {
            Glide.with(context).load(hit).into(articleHitRateImage)
        } else {
            Glide.with(context).clear(articleHitRateImage)
        }

        // Tapping anywhere else on the row opens the article with the wrapper's source and records
        // the click with the article id and title.
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(context, item.articleUrl, source = helper.source)
            ArticleTracker.trackOverseaArticleClick(helper.source, item.articleId, item.title)
        }
    }

}
