/*
 * Binds one paid-article card in a recommendation list from the presenter's itemData: author,
 * article, price image and an optional match. Each bind sets text, images, visibility and click
 * handlers on views looked up in the item layout. Author badges follow a fixed order: streak and
 * hit-rate text come first, and the fans count appears only when both are empty. A hit rate above
 * 69 takes the place of the follow button. The presenter's showMatch flag decides between a match
 * row with a follow button and a large hit image; tapping the card opens the article and records a
 * tracking event.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cynoria.common.util.StringUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businesscommon.event.ArticleTracker
import com.cynoria.modules.businesscommon.event.MatchTracker
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.font.FontManager
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.settings.TextFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds only a formatter and two colours; all item content comes from the presenter passed to
 * onBind.
 */
class NewRecArticlePayItemVh(val context: Context, parent: ViewGroup): BaseVh<NewRecArticlePayPresenter>(context, parent, R.layout.new_rec_article_pay_item_layout){
    /**
     * Created once per holder and reused on each bind to format match start times.
     */
    private val simpleFormat = SimpleDateFormat("", Locale.CHINA)
    /**
     * Resolved once here rather than on every bind; used as the follow button text colour when
     * followState is 1.
     */
    private val followedColor = ContextCompat.getColor(context, R.color.c_939393)
    /**
     * Follow button text colour when followState is 0.
     */
    private val unfollowColor = ContextCompat.getColor(context, R.color.c_1678FC)

    /**
     * Does nothing when the presenter or its itemData is null. Views are looked up again on every
     * access and forced with !!, so the layout must contain every id referenced here or the bind
     * throws.
     */
    override fun onBind(presenter: NewRecArticlePayPresenter?, position: Int) {
        presenter?.run {
            itemData?.let { articleBody ->
                val author = articleBody.author
                // 作者头像
                val userAvatarView = containerView?.findViewById<WebImageView>(R.id.articleItemUserAvatar)
                userAvatarView!!.loadAvatar(author?.avatar?.url)
                userAvatarView!!.setIntervalClickListener {
                    // Opens the profile by the article's uid, not by the author object's id.
                    UserProfileNavigator.openUserProfile(
                        context, articleBody.uid
                    )
                }
                // 作者姓名
                containerView?.findViewById<TextView>(R.id.articleItemUserName)!!.text = author?.nickName
                // 作者备注
                val desc = if (!author?.userDesc.isNullOrEmpty()) {
                    // Priority is userDesc, then customDesc, then join days with a suffix. When
                    // the author is null, both checks fail and the fallback interpolates null as
                    // text.
                    author?.userDesc
                }else if (!author?.customDesc.isNullOrEmpty()){
                    author?.customDesc
                }else {
                    "${author?.joinDays}天"
                }
                containerView?.findViewById<TextView>(R.id.articleItemUserDesc)!!.text = desc
                // 文章底部角标
                containerView?.findViewById<WebImageView>(R.id.articleItemBottomImg)!!.setImageURI(author?.bottomIcon)
                // All three badge views are hidden first so a badge made visible by an earlier
                // bind does not persist; the branches below make visible only what applies to this
                // item.
                containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.visibility = View.GONE
                containerView?.findViewById<TextView>(R.id.articleItemUserFansView)!!.visibility = View.GONE
                // A missing or non-numeric value falls back to 0, which counts as no streak.
                val hitHighNum = StringUtils.parseIntOrDefault(author?.hitHighNum, 0);

                // Below 2 gives null, so no streak badge; above 2 gives the number itself, e.g. 5
                // becomes "5".
                val streakText = if (hitHighNum < 2) {
                    null;
                }else if (hitHighNum == 2) {
                    ""
                }else {
                    "${hitHighNum}"
                }
                // The fans count is considered only when there is neither streak text nor a
                // hit-rate description.
                if (streakText.isNullOrEmpty() && author?.hitRateDesc.isNullOrEmpty()) {
                    // 连红文案和收红文案隐藏，显示粉丝数
                    containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.visibility = View.GONE
                    containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.visibility = View.GONE
                    // A missing or non-numeric fansNum gives null and hides the view. The
                    // threshold is 10, so 9 fans stay hidden while 10 are shown through
                    // TextFormatter.formatCount.
                    val fansCount = author?.fansNum?.toIntOrNull()
                    if (fansCount != null && fansCount >= 10) {
                        containerView?.findViewById<TextView>(R.id.articleItemUserFansView)!!.visibility = View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.articleItemUserFansView)!!.text = "${TextFormatter.formatCount(fansCount)}"
                    }else {
                        containerView?.findViewById<TextView>(R.id.articleItemUserFansView)!!.visibility = View.GONE
                    }
                } else {
                    // Streak and hit-rate description are shown independently, so either one or
                    // both can appear; a skipped one stays hidden from the reset above.
                    if (!streakText.isNullOrEmpty()) {
                        containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.visibility = View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.articleItemUserLianView)!!.text = streakText
                    }
                    if (!author?.hitRateDesc.isNullOrEmpty()) {
                        containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.visibility = View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.articleItemUserRedView)!!.text = author?.hitRateDesc
                    }
                }

                // 命中率指数
                containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.visibility = View.INVISIBLE
                // INVISIBLE rather than GONE, so these views keep their layout space while hidden.
                containerView?.findViewById<TextView>(R.id.articleItemRatioDesc)!!.visibility = View.INVISIBLE

                containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.visibility = View.INVISIBLE
                // Shown only when hitRate parses as an integer above 69. "70" displays "70%",
                // while "69" stays hidden, and so does "70.5", because toIntOrNull gives null and
                // that counts as 0.
                if (!author?.hitRate.isNullOrEmpty() && (author?.hitRate?.toIntOrNull() ?: 0) > 69) {
                    containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.articleItemRatioDesc)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.typeface = FontManager.instance.numberTypeface
                    containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.text = "${author?.hitRate}%"
                }else {
                    containerView?.findViewById<TextView>(R.id.articleItemRatioView)!!.visibility = View.INVISIBLE
                    containerView?.findViewById<TextView>(R.id.articleItemRatioDesc)!!.visibility = View.INVISIBLE

                    // Without a qualifying hit rate, the follow button is considered instead, but
                    // never for the logged-in user's own author id.
                    if (!UserLoginManager.instanceHolder.isCurrentUser(author?.id)) {
                        // Only followState 1 or 0 can show the button, and only when showMatch is
                        // true; any other state hides it.
                        if (author?.followState == 1 || author?.followState == 0) {
                            // 不展示标签 -> 展示标签
                            if (showMatch) {
                                containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.visibility = View.VISIBLE
                                // State 1 uses the followed colour and focus background; state 0
                                // uses the unfollow colour and unfocus background.
                                if (author?.followState == 1) {
                                    containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.text = ""
                                    containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!
                                        .setTextColor(followedColor)
                                    containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!
                                        .setBackgroundResource(R.drawable.new_article_focus_view_bg)
                                } else if (author?.followState == 0) {
                                    containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.text = ""
                                    containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!
                                        .setTextColor(unfollowColor)
                                    containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!
                                        .setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
                                }
                                // The toggle handler is attached only on the path where the button
                                // is visible.
                                containerView?.findViewById<View>(R.id.articleItemFocusStatusView)!!.setIntervalClickListener {
                                    articleBinder.toggleFollow()
                                }
                            }else {
                                containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.visibility = View.INVISIBLE
                            }
                        } else {
                            // 展示标签 -> 不展示标签
                            containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.visibility = View.INVISIBLE
                        }
                    } else {
                        // 本人，不展示关注标签
                        containerView?.findViewById<TextView>(R.id.articleItemFocusStatusView)!!.visibility = View.INVISIBLE
                    }
                }
                // 文章标题
                containerView?.findViewById<TextView>(R.id.articleItemTitle)!!.text = articleBody.title
                // 文章时间
                var timeStr = TextFormatter.formatTimeAgo(articleBody.createTime)
                // The time text comes from createTime via formatTimeAgo and is appended to the
                // count line only when non-empty.
                if (!timeStr.isNullOrEmpty()) {
                    timeStr = "${timeStr}"
                }
                // 文章阅读量
                val readNumStr = TextFormatter.formatCount(articleBody.readNum)

                // The count line is read count followed by time. Read count is included only when
                // its formatted text is non-empty and readNum is at least 2, so readNum 1 yields
                // just the time.
                val buffer = StringBuffer()
                if (readNumStr.isNotEmpty() && articleBody.readNum!! >= 2) {
                    buffer.append(readNumStr).append("")
                }
                if (!timeStr.isNullOrEmpty()) {
                    buffer.append(timeStr)
                }
                containerView?.findViewById<TextView>(R.id.articleItemCountDesc)!!.text = buffer.toString()
                // 退款保障
                containerView?.findViewById<TextView>(R.id.moneyReturnTag)!!.visibility = View.GONE
                // 免费
                containerView?.findViewById<TextView>(R.id.articleItemMoneyFree)!!.visibility = View.GONE
                // 购买
                containerView?.findViewById<WebImageView>(R.id.articleItemPriceImg)!!.visibility = View.VISIBLE
                // Refund and free tags are always hidden and the price image is always visible;
                // only the image content and width vary.
                val priceImg = articleBody.priceImg
                val width = priceImg?.width
                val height = priceImg?.height
                // The image is scaled to a fixed 20dp height, keeping its aspect ratio with
                // integer division. For example, a 90x30 image at 60px target height gets width
                // 90*60/30 = 180. Only the width param is changed here.
                if (width != null && height != null && width > 0 && height > 0) {
                    val targetH = DpiUtil.dp2px(20F)
                    val targetW = (width * targetH) / height
                    containerView?.findViewById<WebImageView>(R.id.articleItemPriceImg)!!.run {
                        this.layoutParams = this.layoutParams.apply {
                            this.width = targetW
                        }
                        this.setImageURI(priceImg?.url)
                    }
                } else {
                    // Invalid or missing sizes clear the image; the cast selects the String
                    // overload of setImageURI.
                    containerView?.findViewById<WebImageView>(R.id.articleItemPriceImg)!!.setImageURI(null as String?)
                }
                // 推荐比赛
                if (articleBody.matchInfo.isNullOrEmpty() || !showMatch) {
                    // The match row is hidden when there is no match info or when showMatch is
                    // false.
                    containerView?.findViewById<LinearLayout>(R.id.articleItemMatchLayout)!!.visibility = View.GONE
                }else {
                    containerView?.findViewById<LinearLayout>(R.id.articleItemMatchLayout)!!.visibility = View.VISIBLE
                    // Only the first match in the list is displayed.
                    val matchInfo = articleBody.matchInfo?.firstOrNull()
                    matchInfo?.let { model ->
                        model.baseInfo?.startTime?.let { startTime ->
                            val calendar = Calendar.getInstance()
                            // startTime is treated as epoch milliseconds. When it is null, the
                            // date text is left as it was.
                            calendar.timeInMillis = startTime
                            containerView?.findViewById<TextView>(R.id.articleItemDateView)!!.text =
                                simpleFormat.format(calendar.time)
                        }
                        // 联赛
                        containerView?.findViewById<TextView>(R.id.articleItemTournamentView)!!.text =
                            model.tournament?.cnAlias
                        // 主客队名称
                        containerView?.findViewById<TextView>(R.id.articleItemHomeName)!!.text =
                            model.homeTeam?.cnAlias

                        containerView?.findViewById<TextView>(R.id.articleItemAwayName)!!.text =
                            model.awayTeam?.cnAlias

                        containerView?.findViewById<LinearLayout>(R.id.articleItemMatchLayout)!!.setIntervalClickListener {
                            // Opens match detail with the match's sport and match ids and a fixed
                            // source, then records a tracking event with the match id.
                            MatchNavigator.openMatchDetail(context, model.baseInfo?.sportId, model.baseInfo?.matchId, "article")
                            MatchTracker.trackMatchDetail("首页-海外专家文章", model.baseInfo?.matchId)
                        }
                    }
                }
                // 大卡图片
                if (articleBody.hitImg?.url.isNullOrEmpty() || showMatch) {
                    // The big image is cleared when there is no url or when showMatch is true.
                    // Clearing through Glide also cancels any load still pending from an earlier
                    // bind.
                    Glide.with(context).clear(containerView?.findViewById<ImageView>(R.id.articleHitRateImage)!!)
                } else {
                    // 显示图片
                    Glide.with(context).load(articleBody.hitImg?.url).into(containerView?.findViewById<ImageView>(R.id.articleHitRateImage)!!)
                }
                
                // A whole-card tap opens the article by articleUrl and tracks the click with the
                // article id and title.
                itemView.setIntervalClickListener {
                    // 点击跳转详情页
                    // 跳转详情
                    ArticleNavigator.openArticle(context, articleBody.articleUrl, source = "")
                    ArticleTracker.trackOverseaArticleClick("", articleBody.articleId, articleBody.title)
                }
            }
        }
    }
}
