/*
 * Renders an article card tied to a match inside a view holder built on CommonArticleBaseVh:
 * author header, title, shared footer widgets, a match summary and a three-column prediction
 * strip. onBind is the entry point and calls the private bind helpers in a fixed order, ending
 * with the match frame and the prediction strip. Both of those read only the first entry of
 * matchInfo and both use the tournament's needReverse() flag to decide whether home data goes on
 * the left or the right, so the two sections stay consistent. Colors are resolved once per holder
 * at construction. onBindArea refreshes only the share count, for payload 103.
 */
package com.cynoria.modules.businesscommon.article.vhs

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.cynoria.common.util.StringUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.shadow.Slice
import com.cynoria.core.view.textview.setTextOrHide
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businesscommon.article.model.ArticleMatchBaseInfo
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businessbase.view.image.loadTeamAvatarCached
import com.cynoria.modules.user.profile.UserProfileNavigator
import com.cynoria.modules.match.business.basket.model.BasketStateHelper
import com.cynoria.modules.match.business.soccer.model.SoccerCommonUtils

import kotlinx.android.synthetic.main.common_article_item_card_match.*

import java.text.SimpleDateFormat

/**
 * View holder typed on ArticleMatchPresenter that inflates common_article_item_card_match through
 * the base class; the synthetic view references used below come from that layout.
 */
class CommonArticleMatchItemVh(
    val context: Context,
    parent: ViewGroup,
) : CommonArticleBaseVh<ArticleMatchPresenter>(
    context,
    parent,
    R.layout.common_article_item_card_match
) {

    /**
     * Pattern gives month/day hour:minute, e.g. a start time on 3 May at 19:30 prints "05/03
     * 19:30", using the default locale and time zone; one instance per holder, reused on every
     * bind.
     */
    private val dateFormat =  SimpleDateFormat("MM/dd HH:mm")
    /**
     * Normal text color for prediction columns that are not highlighted.
     */
    private val mNormalTvColor: Int = ContextCompat.getColor(context, R.color.c_666666)
    private val mLightTvColor: Int = ContextCompat.getColor(context, R.color.c_white)
    /**
     * Light-state text color used only by column 2 when it is in handicap or index mode.
     */
    private val mLightRangColor: Int = ContextCompat.getColor(context, R.color.c_999999)
    private val mVsColor: Int = ContextCompat.getColor(context, R.color.c_999999)
    /**
     * Score color, also used for the separator when a score may exist.
     */
    private val mSocreColor: Int = ContextCompat.getColor(context, R.color.c_222222)// 比分颜色
    private val mPlayingColor: Int = ContextCompat.getColor(context, R.color.c_F6502F)// 比赛进行中颜色
    private val mNoPlayingColor: Int = ContextCompat.getColor(context, R.color.c_939393)// 比赛未开始或者已结束颜色

    /**
     * Applies a rounded, shadowed background to the match frame once per holder, with radius 8,
     * elevation 4 and alpha 0.4, so rebinding never redoes it.
     */
    init {
        Slice(matchFrame)
            .setRadius(8F)
            .setElevation(4F)
            .setShadowAlpha(.4f)
            .show()
    }

    /**
     * Fills the author header; the follow button and the description depend on which tags this
     * method shows.
     */
    private fun bindAuthor(item: ArticleMatchPresenter?, model: CommonArticleModel?, position: Int) {
        // Everything below tolerates a null model or author, leaving the texts empty and hiding
        // the optional tags.
        val author = model?.author
        // 跳转作者主页
        val jumpAuthor: (View) -> Unit = { _ ->
            UserProfileNavigator.openProfile(
                activity = itemView.context,
                userId = author?.id,
            )
        }

        // Each tappable part of the header opens the same profile; the lambda captures author, so
        // a missing author opens the profile with a null id.
        authorAvatar.setIntervalClickListener(jumpAuthor)
        authorName.setIntervalClickListener(jumpAuthor)
        authorLevel.setIntervalClickListener(jumpAuthor)
        authorName.setIntervalClickListener(jumpAuthor)
        seriesWin.setIntervalClickListener(jumpAuthor)
        lastestState.setIntervalClickListener(jumpAuthor)
        authorAvatar.loadAvatar(author?.avatar?.mimgUrl)
        // 作者名字
        authorName.text = author?.nickName
        // 作者标签
        val roleLogo = CommonUserModel.roleLogo(author?.role)
        if (roleLogo != null) {
            articleAuthorLogo.setImageResource(roleLogo)
        } else {
            articleAuthorLogo.setImageDrawable(null)
        }

        // 作者等级
        if (author?.level != null) {
            authorLevel.visibility = View.VISIBLE
            authorLevel.setLevel(author.level!!)
        } else {
            authorLevel.visibility = View.GONE
        }

        // 作者命中记录
        val hitNum = StringUtils.stringToIntOrDefault(author?.hitHighNum, 0)
        // Only streaks above 3 show, e.g. "4" gives "4连红"; 3, or an unparsable value (which
        // defaults to 0), hides the tag.
        val hitStr = if (hitNum > 3) "${hitNum}连红" else null
        seriesWin.setTextOrHide(hitStr)
        // The background is set only when the tag is visible after setTextOrHide.
        if (seriesWin.isVisible) {
            seriesWin.background = getSeriesTag()
        }

        // 作者命中率
        val hitRate = StringUtils.stringToIntOrDefault(author?.hitRate, 0)
        // The hit rate must be strictly above 60, e.g. "61" shows "61%" while "60" hides the whole
        // ratio frame.
        if (hitRate > 60) {
            ratioFrame.visibility = View.VISIBLE
            ratioNum.text = "${hitRate}%"

            lastestState.background = getLatestTag()
            lastestState.setTextOrHide(author?.hitRateDesc)
            // In this branch the follow button receives null instead of item; in the else branch
            // it gets item.
            followBt.bindFollowBt(null, position)
        } else {
            ratioFrame.visibility = View.GONE
            lastestState.visibility = View.GONE
            followBt.bindFollowBt(item, position)
        }

        // 用户介绍
        userDesc.text = author?.userDesc
        // The description shows only when neither tag is visible, so this must run after both
        // visibility updates above.
        userDesc.visibility =
            if (seriesWin.isVisible || lastestState.isVisible) View.GONE
            else View.VISIBLE
    }

    private fun bindContent(item: ArticleMatchPresenter?, model: CommonArticleModel?, position: Int) {
        articleTitle.text = model?.title
    }

    private fun bindMatchFrame(item: ArticleMatchPresenter?, model: CommonArticleModel?, position: Int) {
        // Only the first match is used; an empty or null list leaves every field below null.
        val match = model?.matchInfo?.getOrNull(0)
        val baseInfo = match?.baseInfo
        val tournament = match?.tournament
        // False when the tournament is missing, so the default order is home on the left.
        val needReverse = tournament?.needReverse() == true
        // 队伍名
        val cnAlias1 = match?.homeTeam?.cnAlias
        val cnAliasUrl1 = match?.homeTeam?.logo?.simgUrl
        val score1 = baseInfo?.normalScore?.team1
        val cnAlias2 = match?.awayTeam?.cnAlias
        val cnAliasUrl2 = match?.awayTeam?.logo?.simgUrl
        val score2 = baseInfo?.normalScore?.team2

        // 头部联赛名
        val castPrefix = when (baseInfo?.sportId) {
            "1" -> "[足]"
            "2" -> "[篮]"
            else -> ""
        }
        // Prefix is "[足]" for sport "1", "[篮]" for "2", and empty for any other id.
        tournamentName.text = castPrefix + tournament?.cnAlias

        // 中间分隔符
        val mayHasScore = baseInfo?.mayHasScore() == true
        // Grey separator when no score is expected; may be overridden below for a live match.
        centerSeparator.setTextColor(
            if (mayHasScore) mSocreColor else mVsColor
        )
        // A colon needs both scores present; e.g. mayHasScore with team2 null still shows "VS".
        centerSeparator.text = if (mayHasScore && score1!=null && score2!=null) {
            ":"
        } else {
            "VS"
        }

        // 比分
        if (mayHasScore) {
            // Scores follow the same swap as names and icons so each score stays beside its team.
            leftTeamScore.text = (if (needReverse) score2 else score1)?.toString()
            rightTeamScore.text = (if (needReverse) score1 else score2)?.toString()
        } else {
            leftTeamScore.text = null
            rightTeamScore.text = null
        }
        // 队伍名称和图标
        leftTeamName.text = if (needReverse) cnAlias2 else cnAlias1
        leftTeamIcon.loadTeamAvatarCached(if (needReverse) cnAliasUrl2 else cnAliasUrl1)
        rightTeamName.text = if (needReverse) cnAlias1 else cnAlias2
        rightTeamIcon.loadTeamAvatarCached(if (needReverse) cnAliasUrl1 else cnAliasUrl2)

        // 比赛时间/状态
        val matchStateStr = getMatchStateStr(baseInfo).orEmpty()
        // Before kick-off the start time is prefixed, e.g. "05/03 19:30 " followed by the state
        // text; a null start time leaves a leading space.
        if (baseInfo?.notStart() == true) {
            val timeStr = if (baseInfo.startTime!=null) dateFormat.format(baseInfo.startTime) else ""
            matchTime.text = "$timeStr $matchStateStr"
        } else {
            matchTime.text = matchStateStr
        }
        // A live match turns the separator, scores and time red; otherwise the separator keeps the
        // color chosen above.
        if (baseInfo?.isPlaying() == true) {
            centerSeparator.setTextColor(mPlayingColor)
            leftTeamScore.setTextColor(mPlayingColor)
            rightTeamScore.setTextColor(mPlayingColor)
            matchTime.setTextColor(mPlayingColor)
        } else {
            leftTeamScore.setTextColor(mSocreColor)
            rightTeamScore.setTextColor(mSocreColor)
            matchTime.setTextColor(mNoPlayingColor)
        }
        // Shows the hit icon from the first match's prediction; bindPredictResult sets the same
        // view again from the same source.
        val realResult = model?.matchInfo?.getOrNull(0)?.predict?.getHitIcon()
        if (realResult != null) {
            isHitIcon.visibility = View.VISIBLE
            isHitIcon.setImageResource(realResult)
        } else {
            isHitIcon.visibility = View.GONE
        }
    }

    /**
     * Binds the left prediction column; bindPredictResult decides whether it gets home or away
     * data.
     */
    private fun bindPredictPart1(
        isLight: Boolean,
        line1Str: String?,
        line2Str: String?,
        showIcon: Boolean,
    ) {
        val tvColor = if (isLight) mLightTvColor else mNormalTvColor
        column1Line1.text = line1Str
        column1Line1.setTextColor(tvColor)
        column1Line2.setTextOrHide(line2Str)
        column1Line2.setTextColor(tvColor)
        // The image is cleared when there is no icon so a recycled view keeps no stale image.
        if (showIcon) {
            column1Icon.setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            column1Icon.setImageDrawable(null)
        }
    }

    /**
     * Binds the middle column, which stands for a draw, a handicap or an index line depending on
     * the mode.
     */
    private fun bindPredictPart2(
        isRangMode: Boolean,// 是否让球或指数模式
        isLight: Boolean,
        line1Str: String?,
        line2Str: String?,
        showIcon: Boolean,
        isBasket: Boolean,// 是否是篮球比赛
    ) {
        // Hidden only for a basketball match that is not in handicap or index mode.
        column2Frame.visibility = if (isRangMode || !isBasket) View.VISIBLE else View.GONE
        val tvColor = if (isLight) {
            // Highlighted handicap or index text uses the grey light color instead of white.
            if (isRangMode) mLightRangColor else mLightTvColor
        } else {
            mNormalTvColor
        }
        column2Line1.text = line1Str
        column2Line1.setTextColor(tvColor)
        // Text sizes are set on every bind so a reused view always gets 12sp and 10sp.
        column2Line1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        column2Line2.setTextOrHide(line2Str)
        column2Line2.setTextColor(tvColor)
        column2Line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        if (showIcon) {
            // The handicap icon variant is used only in handicap or index mode.
            column2Icon.setImageResource(
                if (isRangMode) R.mipmap.common_article_match_real_icon_rang
                else R.mipmap.common_article_match_real_icon_normal
            )
        } else {
            column2Icon.setImageDrawable(null)
        }
    }

    /**
     * Binds the right prediction column, mirroring bindPredictPart1.
     */
    private fun bindPredictPart3(
        isLight: Boolean,
        line1Str: String?,
        line2Str: String?,
        showIcon: Boolean,
    ) {
        val tvColor = if (isLight) mLightTvColor else mNormalTvColor
        column3Line1.text = line1Str
        column3Line1.setTextColor(tvColor)
        column3Line2.setTextOrHide(line2Str)
        column3Line2.setTextColor(tvColor)
        if (showIcon) {
            column3Icon.setImageResource(R.mipmap.common_article_match_real_icon_normal)
        } else {
            column3Icon.setImageDrawable(null)
        }
    }

    /**
     * Builds four values for each column (highlight, label, second line, actual-result icon) and
     * hands them to the three column binders and the selection marker.
     */
    private fun bindPredictResult(item: ArticleMatchPresenter?, model: CommonArticleModel?, position: Int) {
        // 预测区域
        val match = model?.matchInfo?.getOrNull(0)
        val needReverse = match?.tournament?.needReverse() == true
        val predict = match?.predict
        // 是否命中
        val realResult = predict?.getHitIcon()
        if (realResult != null) {
            isHitIcon.visibility = View.VISIBLE
            isHitIcon.setImageResource(realResult)
        } else {
            isHitIcon.visibility = View.GONE
        }

        // Sport id "2" selects the basketball labels and layout.
        val isBasketMatch = "2" == match?.baseInfo?.sportId
        val playType = predict?.playType// 2：让球 3：指数
        // Play types 2 and 3 are handicap and index; any other type, including null, uses the
        // win/draw/win labels.
        val isByRang = playType == 2 || playType == 3
        // 主队是否为预测项
        val column11 = predict?.predictResult == 1
        // Index mode labels the home side "大", or "大分" for basketball; other modes use "主胜".
        val column12 = if (playType == 3) {
            if (isBasketMatch) "大分" else "大"
        } else {
            "主胜"
        }
        // 主队TA方案
        val column13 = if (column11) "TA方案" else null
        // 主队实际赛果
        val column14 = predict?.realResult == 1
        // 客队是否为预测项
        val column21 = predict?.predictResult == 2
        // 客队文案信息
        val column22 = if (playType == 3) {
            if (isBasketMatch) "小分" else "小"
        } else {
            "客胜"
        }
        // 客队TA方案
        val column23 = if (column21) "TA方案" else null
        // 客队实际赛果
        val column24 = predict?.realResult == 2
        // 中间VS是否高亮
        val column31 = when {
            // In type 1 the middle lights up only for a predicted draw (3); in types 2 and 3 it
            // depends on hitResultType() returning 3.
            playType == 1 && predict?.predictResult == 3 -> true
            playType == 2 || playType == 3 -> predict?.hitResultType() == 3
            else -> false
        }
        // 中间VS文案信息
        val column32 = when (playType) {
            1 -> if (isBasketMatch) "-" else "平局"
            2 -> "让球"
            3 -> "指数"
            else -> null
        }
        // 中间VS第二行文案
        val column33 = if (playType == 1) {
            if (predict?.predictResult == 3) "TA方案" else null
        } else {
            predict?.ovalue
        }
        // 中间VS实际赛果
        val column34 = when {
            // Same rule as column31 but read from the actual result rather than the prediction.
            playType == 1 && predict?.realResult == 3 -> true
            playType == 2 || playType == 3 -> predict?.hitResultType() == 3
            else -> false
        }
        // When reversed, away data goes to the left column and home data to the right, matching
        // the team order in the match frame.
        if (needReverse) {
            bindPredictPart1(
                isLight = column21,
                line1Str = column22,
                line2Str = column23,
                showIcon = column24
            )
            bindPredictPart3(
                isLight = column11,
                line1Str = column12,
                line2Str = column13,
                showIcon = column14
            )
        } else {
            bindPredictPart1(
                isLight = column11,
                line1Str = column12,
                line2Str = column13,
                showIcon = column14
            )
            bindPredictPart3(
                isLight = column21,
                line1Str = column22,
                line2Str = column23,
                showIcon = column24
            )
        }
        // The middle column does not depend on the order.
        bindPredictPart2(
            isRangMode = isByRang,
            isLight = column31,
            line1Str = column32,
            line2Str = column33,
            showIcon = column34,
            isBasket = isBasketMatch
        )
        // 绑定选中状态标记
        val predictResultIndex = when (predict?.predictResult) {
            1 -> if(needReverse) 3 else 1
            2 -> if(needReverse) 1 else 3
            3 -> 2
            else -> null
        }
        predictResultLayout.setPredictResult(
            isRangMode = isByRang,
            finalCellType = predictResultIndex,
            isBasket = isBasketMatch
        )

    }

    /**
     * Full bind: sets the card's click action, then fills every section; the match frame and
     * prediction strip come last.
     */
    override fun onBind(item: ArticleMatchPresenter?, position: Int) {
        val model = item?.itemData
        // 绑定事件
        itemView.setIntervalClickListener { v ->
            item?.binder?.bind(item, position)
            ArticleNavigator.openArticle(
                context = v.context,
                url = model?.articleUrl,
            )
        }
        // 作者信息
        bindAuthor(item, model, position)
        // 文章内容
        bindContent(item, model, position)
        // 最近点过赞的用户列表
        userAvatarList.bindLikeUserList(item, position)
        // 文章创建的时间
        createTime.bindCreateTime(item, model, position)
        // 竞猜或圈子信息
        ballCircleInfoFrame.bindBallCircle(ballCircleInfo, item, model, position)
        // 额外信息
        infoExtra.bindInfoExtra(item, model, position)
        // 分享的数量
        actionShare.bindActionShare(item, position)
        // 评论的数量
        actionComment.bindActionComment(item, position)
        // 点赞控件（包含点赞动画）
        bindActionLike(
            actionLikeView = likeFrame,
            likeView = actionLike,
            likeAnimView = likeAnim,
            data = item,
            position = position
        )
        // 比赛信息
        bindMatchFrame(item, model, position)
        // 预测结果
        bindPredictResult(item, model, position)
    }

    /**
     * Partial bind: only payload 103 is handled, refreshing the share count; other payloads, null
     * or empty lists change nothing.
     */
    override fun onBindArea(item: ArticleMatchPresenter?, position: Int, payloads: MutableList<Any>?) {
        if (!payloads.isNullOrEmpty()) {
            for (payload in payloads) {
                if (payload == 103) {
                    // 刷新分享的数量
                    actionShare.bindActionShare(item, position, true)
                }
            }
        }

    }

    /**
     * Resolves the state text with the soccer or basketball helper by sport id; other ids return
     * null, which the caller turns into an empty string.
     */
    private fun getMatchStateStr(match: ArticleMatchBaseInfo?): String? {
        return when ( match?.sportId) {
            "1" -> SoccerCommonUtils.checkState(match).showStr
            "2" -> BasketStateHelper.resolveShowState(match).showStr
            else -> null
        }
    }
}
