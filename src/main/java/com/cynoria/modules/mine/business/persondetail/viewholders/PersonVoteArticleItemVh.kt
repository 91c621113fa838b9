/*
 * Binds one match card showing teams, logos, scores, tournament, kickoff time or match state, a
 * user's prediction and a winner mark. onBind sets the card's click to open match detail and
 * record a tracking event, then calls bindMatchInfo, bindPredictResult and bindTeamWinIcon in
 * turn, all reading the same ArticlePredictMatchModel. Each helper reads the tournament's
 * needReverse flag to decide whether the away team sits on the left, so names, icons, scores and
 * the win mark stay on matching sides. Views are looked up from containerView on every write, and
 * the match frame's shadow and bottom padding are set once at construction.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.customviewgroup.ClipLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.shadow.Slice
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadTeamAvatarCached
import com.cynoria.modules.businesscommon.article.model.ArticleMatchBaseInfo
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.cynoria.modules.businesscommon.article.view.ArticleDetailMatchPredictView
import com.cynoria.modules.businesscommon.event.MatchTracker
import com.cynoria.modules.match.business.basket.model.BasketStateHelper
import com.cynoria.modules.match.business.soccer.model.SoccerCommonUtils
import com.cynoria.modules.match.navigation.MatchNavigator
import java.text.SimpleDateFormat

class PersonVoteArticleItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<PersonVoteArticleItemPresenter>(
    context,
    parent,
    R.layout.common_article_n_content_match_item
) {

    /**
     * Formats only the kickoff time of not-started matches, for example month 3, day 7 at 19:30
     * becomes "03/07 19:30".
     */
    private val dateFormat = SimpleDateFormat("MM/dd HH:mm")

    /**
     * The four colors are resolved once per holder: the first two color the centre separator and
     * the last two color the match time.
     */
    private val mVsColor = ContextCompat.getColor(context, R.color.c_999999)

    private val mScoreColor = ContextCompat.getColor(context, R.color.c_222222)

    private val mPlayingColor = ContextCompat.getColor(context, R.color.c_F6502F)

    private val mNoPlayingColor = ContextCompat.getColor(context, R.color.c_666666)

    init {
        // Configures the match frame's shadow once with an 8f corner radius, 4f elevation and 0.4
        // shadow alpha.
        Slice(containerView?.findViewById(R.id.matchFrame))
            .setRadius(8f)
            .setElevation(4f)
            .setShadowAlpha(0.4f)
            .show()
        // Sets the bottom padding to 10dp converted to pixels; the other three arguments are the
        // frame's own left, top and right values.
        containerView?.findViewById<FrameLayout>(R.id.matchRootFrame)!!
            .setPadding(
                containerView?.findViewById<FrameLayout>(R.id.matchRootFrame)!!.left,
                containerView?.findViewById<FrameLayout>(R.id.matchRootFrame)!!.top,
                containerView?.findViewById<FrameLayout>(R.id.matchRootFrame)!!.right,
                DpiUtil.dp2px(10f)
            )
    }

    /**
     * Fills the match header, placing the away team on the left when needReverse is true, for
     * example a 2:1 home win shows "1" on the left and "2" on the right.
     */
    private fun bindMatchInfo(matchInfo: ArticlePredictMatchModel?) {
        val baseInfo = matchInfo?.baseInfo
        val tournament = matchInfo?.tournament
        // With no tournament the home team stays on the left.
        val needReverse = tournament?.needReverse() ?: false
        val homeTeam = matchInfo?.homeTeam
        val awayTeam = matchInfo?.awayTeam

        val homeName = homeTeam?.cnAlias
        val homeIcon = homeTeam?.logo?.simgUrl
        val homeScore = baseInfo?.normalScore?.team1

        val awayName = awayTeam?.cnAlias
        val awayIcon = awayTeam?.logo?.simgUrl
        val awayScore = baseInfo?.normalScore?.team2

        // Sport id "1" takes the prefix tag that the rest of the file treats as soccer and "2" the
        // basketball one; other ids get no tag.
        val sport =
            if (baseInfo?.sportId == "1") "[足]" else if (baseInfo?.sportId == "2") "[篮]" else ""
        containerView?.findViewById<TextView>(R.id.tournamentName)!!.text =
            "$sport${tournament?.cnAlias}"

        // 比分区域
        val maybeHasScore = baseInfo?.mayHasScore() ?: false
        // The separator's color depends only on mayHasScore, while its text also needs both
        // scores, so a missing team2 score gives score-colored "VS".
        containerView?.findViewById<TextView>(R.id.centerSeparator)!!.setTextColor(
            if (maybeHasScore) mScoreColor else mVsColor
        )
        containerView?.findViewById<TextView>(R.id.centerSeparator)!!.text =
            if (maybeHasScore && (homeScore != null && awayScore != null)) ":" else "VS"
        // Left and right scores follow the same swap as the names and icons below.
        if (maybeHasScore) {
            containerView?.findViewById<TextView>(R.id.leftTeamScore)!!.text =
                if (needReverse) awayScore.toString() else homeScore.toString()
            containerView?.findViewById<TextView>(R.id.rightTeamScore)!!.text =
                if (needReverse) homeScore.toString() else awayScore.toString()
        } else {
            // Scores are cleared so no earlier-bound score stays visible on a match without one.
            containerView?.findViewById<TextView>(R.id.leftTeamScore)!!.text = null
            containerView?.findViewById<TextView>(R.id.rightTeamScore)!!.text = null
        }

        containerView?.findViewById<TextView>(R.id.leftTeamName)!!.text =
            if (needReverse) awayName else homeName
        // The left icon is chosen by the same needReverse test as the left name so logo and name
        // always belong to one team.
        containerView?.findViewById<WebImageView>(R.id.leftTeamIcon)!!.loadTeamAvatarCached(
            if (needReverse) awayIcon else homeIcon
        )

        // 右侧 = 非左侧
        containerView?.findViewById<TextView>(R.id.rightTeamName)!!.text =
            if (!needReverse) awayName else homeName
        containerView?.findViewById<WebImageView>(R.id.rightTeamIcon)!!.loadTeamAvatarCached(
            if (!needReverse) awayIcon else homeIcon
        )

        // Unknown sports yield an empty state so the time text never shows a missing value.
        val timeShowState = getMatchStateStr(baseInfo) ?: ""
        // Not-started matches show the formatted start time before the state; a null start time
        // leaves just a leading space and the state.
        if (baseInfo?.notStart() == true) {
            val date = baseInfo.startTime
            val time = if (date != null) dateFormat.format(date) else ""
            containerView?.findViewById<TextView>(R.id.matchTime)!!.text =
                "$time $timeShowState"
        } else {
            containerView?.findViewById<TextView>(R.id.matchTime)!!.text =
                timeShowState
        }

        // Only playing matches get the highlight color; every other state uses the muted one.
        if (baseInfo?.isPlaying() == true) {
            containerView?.findViewById<TextView>(R.id.matchTime)!!
                .setTextColor(mPlayingColor)
        } else {
            containerView?.findViewById<TextView>(R.id.matchTime)!!
                .setTextColor(mNoPlayingColor)
        }
    }

    // 用户预测
    private fun bindPredictResult(matchModel: ArticlePredictMatchModel?) {
        // 比赛是否需要逻辑反转
        val needReverse = matchModel?.tournament?.needReverse() ?: false
        // The basketball flag is passed on to the predict view, which receives the model, the swap
        // flag and this flag together.
        val predictModel = matchModel?.predict
        val isBasketBall = matchModel?.baseInfo?.sportId == "2"
        // Removing all children first keeps exactly one predict view in the container across
        // repeated binds.
        containerView?.findViewById<LinearLayout>(R.id.resultPredictContainerView)!!
            .removeAllViews()
        val predictView = ArticleDetailMatchPredictView(context)
        predictView.setData(null, predictModel, needReverse, isBasketBall)
        containerView?.findViewById<LinearLayout>(R.id.resultPredictContainerView)!!
            .addView(predictView)
    }

    /**
     * Marks the winning side: hostWin true with needReverse false lights the left icon, and true
     * with needReverse true lights the right, since the host is then on the right.
     */
    private fun bindTeamWinIcon(matchModel: ArticleMatchBaseInfo?) {
        val needReverse = matchModel?.tournament?.needReverse() ?: false
        val hostWin = matchModel?.isHostWin
        // Both icons are hidden first so a null hostWin, or a rebind, leaves no stale mark.
        containerView?.findViewById<ImageView>(R.id.leftWinIcon)!!.visibility = View.GONE
        containerView?.findViewById<ImageView>(R.id.rightWinIcon)!!.visibility = View.GONE
        if (hostWin == null) {
            return
        }
        // hostWin false with needReverse true also lights the left icon, because the away team
        // sits there.
        if (hostWin != needReverse) {
            containerView?.findViewById<ImageView>(R.id.leftWinIcon)!!.visibility =
                View.VISIBLE
        } else {
            containerView?.findViewById<ImageView>(R.id.rightWinIcon)!!.visibility =
                View.VISIBLE
        }
    }

    /**
     * Returns the display state from the soccer or basketball helper by sport id, or null for any
     * other sport; inside each branch match is non-null because its sportId matched.
     */
    private fun getMatchStateStr(match: ArticleMatchBaseInfo?): String? {
        if (match?.sportId == "1") {
            return SoccerCommonUtils.checkState(match).showStr
        } else if (match?.sportId == "2") {
            return BasketStateHelper.resolveShowState(match).showStr
        }
        return null
    }

    override fun onBind(item: PersonVoteArticleItemPresenter?, position: Int) {
        // A null item or a null match model ends the bind before any view is touched.
        val matchModel = item?.matchModel ?: return
        // The click uses this bind's match model, so it opens and tracks the match currently
        // shown.
        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetail(
                it.context,
                matchModel.baseInfo?.sportId,
                matchModel.baseInfo?.matchId
            )
            MatchTracker.trackMatchDetail(
                "个人主页-投票",
                matchModel.baseInfo?.matchId
            )
        }

        bindMatchInfo(matchModel)

        // Every bind hides the article image and shows the result frame before the predict view is
        // built into it.
        containerView?.findViewById<ImageView>(R.id.articleInclude)!!
            .visibility = View.GONE
        containerView?.findViewById<ClipLayout>(R.id.resultPartFrame)!!
            .visibility = View.VISIBLE
        bindPredictResult(matchModel)

        // Only baseInfo is passed, since the win mark needs the host-win flag and tournament from
        // there.
        bindTeamWinIcon(matchModel.baseInfo)
    }
}
