/*
 * Fills one match card in an article detail list with the tournament line, both teams with logos
 * and scores, a state or start-time label, win icons and, for one article type, a list of
 * prediction rows. onBind reads the presenter's first match model, sets the card click to open
 * that match, and calls bindMatchInfo. It then branches on articleType to show or hide the result
 * frame. When the tournament's needReverse() is true, the guest is drawn on the left and the host
 * on the right, and the same flag reaches the win icons and the prediction rows. Colors are
 * resolved once per holder and reused on every bind.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchPredictModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.view.ArticleDetailMatchPredictView
import com.cynoria.modules.businesscommon.event.MatchTracker
import com.cynoria.modules.match.business.basket.model.BasketStateHelper
import com.cynoria.modules.match.navigation.MatchNavigator
import java.text.SimpleDateFormat

class ArticleMatchPartVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchPartPresenter>(context, parent, R.layout.common_article_n_content_match_item) {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd HH:mm")

    private val mVsColor = ContextCompat.getColor(context, R.color.c_999999)
    private val mScoreColor = ContextCompat.getColor(context, R.color.c_333333)
    private val mPlayingColor = ContextCompat.getColor(context, R.color.c_F6502F)
    private val mNoPlayingColor = ContextCompat.getColor(context, R.color.c_939393)

    /**
     * Colors for the in-play, finished and half-time states; bindMatchInfo applies them to the
     * time label, the separator and both score views.
     */
    private val colorPlaying = ContextCompat.getColor(context, R.color.c_43A000)
    private val colorOver = ContextCompat.getColor(context, R.color.c_E2282D)
    private val colorCenter = ContextCompat.getColor(context, R.color.c_1678FC)

    /**
     * Runs once at construction, so the rounded shadow on matchFrame is set up per holder rather
     * than on every bind.
     */
    init {
        Slice(containerView?.findViewById(R.id.matchFrame))
            .setRadius(8f)
            .setElevation(4f)
            .setShadowAlpha(0.4f)
            .show()
    }

    /**
     * Every lookup is null-safe, so a missing model or field yields nulls instead of throwing.
     */
    private fun bindMatchInfo(matchInfo: ArticlePredictMatchModel?, position: Int) {
        val matchBaseInfo = matchInfo?.baseInfo
        val tournamentModel = matchInfo?.tournament
        // Defaults to false when the tournament is missing; when true, names, logos and scores all
        // swap sides.
        val needReverse = tournamentModel?.needReverse() ?: false
        val hostTeamModel = matchInfo?.homeTeam
        val guestTeamModel = matchInfo?.awayTeam
        val hostTeamName = hostTeamModel?.cnAlias
        val hostTeamLogoUrl = hostTeamModel?.logo?.simgUrl
        val hostTeamScore = matchBaseInfo?.normalScore?.team1
        val guestTeamName = guestTeamModel?.cnAlias
        val guestTeamLogoUrl = guestTeamModel?.logo?.simgUrl
        val guestTeamScore = matchBaseInfo?.normalScore?.team2

        val sportPrefix = when (matchBaseInfo?.sportId) {
            "1" -> "[足]"
            "2" -> "[篮]"
            else -> ""
        }
        containerView?.findViewById<TextView>(R.id.tournamentName)?.text = "${sportPrefix}${tournamentModel?.cnAlias}"

        val showScore = matchBaseInfo?.mayHasScore() ?: false
        // The separator is ":" only when mayHasScore() is true and both scores are non-null. For
        // example, a match with a score flag but no team2 score still shows "VS".
        containerView?.findViewById<TextView>(R.id.centerSeparator)?.text = if (showScore && hostTeamScore != null && guestTeamScore != null) ":" else "VS"

        if (showScore) {
            containerView?.findViewById<TextView>(R.id.leftTeamScore)?.text = (if (needReverse) guestTeamScore else hostTeamScore).toString()
            containerView?.findViewById<TextView>(R.id.rightTeamScore)?.text = (if (needReverse) hostTeamScore else guestTeamScore).toString()
        } else {
            // Holders are reused, so the score views must be cleared here or a previous match's
            // scores would stay visible.
            containerView?.findViewById<TextView>(R.id.leftTeamScore)?.text = null
            containerView?.findViewById<TextView>(R.id.rightTeamScore)?.text = null
        }

        containerView?.findViewById<TextView>(R.id.leftTeamName)?.text = if (needReverse) guestTeamName else hostTeamName
        containerView?.findViewById<WebImageView>(R.id.leftTeamIcon)?.loadTeamAvatarCached(if (needReverse) guestTeamLogoUrl else hostTeamLogoUrl)
        // Only the right label gets the host marker, and only under reversal, because that is when
        // the host sits on the right.
        containerView?.findViewById<TextView>(R.id.rightTeamName)?.text = if (needReverse) "(主)" + hostTeamName else guestTeamName
        containerView?.findViewById<WebImageView>(R.id.rightTeamIcon)?.loadTeamAvatarCached(if (needReverse) hostTeamLogoUrl else guestTeamLogoUrl)

        // For a match that has not started, the formatted start time and a space are put before
        // the state label. If startTime is null, the label keeps a leading space.
        var matchStateStr = getMatchStateStr(matchBaseInfo) ?: ""
        if (matchBaseInfo?.notStart() == true) {
            val matchTimeStr = if (matchBaseInfo.startTime != null) dateFormat.format(matchBaseInfo.startTime) else ""
            matchStateStr = "$matchTimeStr $matchStateStr"
        }
        containerView?.findViewById<TextView>(R.id.matchTime)?.text = matchStateStr

        val matchState = matchBaseInfo?.status
        // Status 2 uses the half-time color when statusCode is 31 and the in-play color otherwise.
        // Status 3 uses the finished color. Statuses 1 and 4 recolor only the time and separator,
        // and scores keep whatever color the view already has. Any other status leaves every color
        // unchanged.
        when (matchState) {
            2 -> {
                when (matchBaseInfo?.statusCode) {
                    31 -> {
                        containerView?.findViewById<TextView>(R.id.matchTime)?.setTextColor(colorCenter)
                        containerView?.findViewById<TextView>(R.id.centerSeparator)?.setTextColor(colorCenter)
                        containerView?.findViewById<TextView>(R.id.leftTeamScore)?.setTextColor(colorCenter)
                        containerView?.findViewById<TextView>(R.id.rightTeamScore)?.setTextColor(colorCenter)
                    }

                    else -> {
                        containerView?.findViewById<TextView>(R.id.matchTime)?.setTextColor(colorPlaying)
                        containerView?.findViewById<TextView>(R.id.centerSeparator)?.setTextColor(colorPlaying)
                        containerView?.findViewById<TextView>(R.id.leftTeamScore)?.setTextColor(colorPlaying)
                        containerView?.findViewById<TextView>(R.id.rightTeamScore)?.setTextColor(colorPlaying)
                    }
                }
            }
            4, 1 -> {
                containerView?.findViewById<TextView>(R.id.matchTime)?.setTextColor(mNoPlayingColor)
                containerView?.findViewById<TextView>(R.id.centerSeparator)?.setTextColor(mScoreColor)
            }
            3 -> {
                containerView?.findViewById<TextView>(R.id.matchTime)?.setTextColor(colorOver)
                containerView?.findViewById<TextView>(R.id.centerSeparator)?.setTextColor(colorOver)
                containerView?.findViewById<TextView>(R.id.leftTeamScore)?.setTextColor(colorOver)
                containerView?.findViewById<TextView>(R.id.rightTeamScore)?.setTextColor(colorOver)
            }
            else -> {}
        }
    }

    /**
     * isBallType is true when the first match's sportId is "2".
     */
    private fun bindPredictResult(articleModel: CommonArticleModel?, predictList: List<ArticlePredictMatchPredictModel>?, needReverseMatch: Boolean) {
        val sportType = articleModel?.matchInfo?.getOrNull(0)?.baseInfo?.sportId
        val isBallType = "2" == sportType

        // Existing rows are removed first because onBind repeats on recycled holders and rows
        // would pile up. A null or empty list leaves the container empty.
        containerView?.findViewById<LinearLayout>(R.id.resultPredictContainerView)?.removeAllViews()
        predictList?.forEach { predictModel ->
            val slotView = ArticleDetailMatchPredictView(context)
            // Rows with playType 3 are never reversed, even when the match itself is.
            val needReverse = needReverseMatch && predictModel?.playType != 3
            slotView.setData(articleModel, predictModel, needReverse, isBallType)
            containerView?.findViewById<LinearLayout>(R.id.resultPredictContainerView)?.addView(slotView)
        }
    }

    /**
     * Both icons are hidden first, so a null model or a null isHostWin leaves neither visible. The
     * non-type-2 branch passes null on purpose to clear them.
     */
    private fun bindTeamWinIcon(matchModel: ArticleMatchBaseInfo?) {
        val needReverse = matchModel?.tournament?.needReverse() ?: false
        val isHostWin = matchModel?.isHostWin
        containerView?.findViewById<ImageView>(R.id.leftWinIcon)?.visibility = View.GONE
        containerView?.findViewById<ImageView>(R.id.rightWinIcon)?.visibility = View.GONE
        isHostWin ?: return

        // The left icon is lit when the team shown on the left won: the host without reversal, or
        // the guest with reversal. Any other case lights the right icon.
        if (isHostWin != needReverse) {
            containerView?.findViewById<ImageView>(R.id.leftWinIcon)?.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<ImageView>(R.id.rightWinIcon)?.visibility = View.VISIBLE
        }
    }

    /**
     * Football ("1") maps status 1, 2 and 3 to labels, with statusCode 31 during status 2 giving
     * the half-time label, and any other status gives the abnormal label. Basketball ("2") uses
     * BasketStateHelper. Any other sport returns null, which bindMatchInfo turns into an empty
     * string.
     */
    private fun getMatchStateStr(match: ArticleMatchBaseInfo?): String? {
        return when (match?.sportId) {
            "1" -> {
                when (match?.status) {
                    1 -> "未开始"
                    2 -> {
                        when (match?.statusCode) {
                            31 -> "中场"
                            else -> "进行中"
                        }
                    }

                    3 -> "已结束"
                    else -> "异常"
                }
            }

            "2" -> match?.let { BasketStateHelper.resolveShowState(it).showStr }
            else -> null
        }
    }

    /**
     * Only the first match model drives the header, the click target and the win icon. Predictions
     * are gathered from all match models.
     */
    override fun onBind(presenter: MatchPartPresenter?, position: Int) {
        val articleDetailModel = presenter?.article
        val matchBaseInfo = if (presenter == null || presenter.matchModels.getOrNull(0) == null) {
            null
        } else {
            presenter.matchModels.getOrNull(0)?.baseInfo
        }
        // The listener is replaced on each bind and captures this bind's sportId and matchId. It
        // opens the match detail and then records the tracking event.
        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetail(it.context, matchBaseInfo?.sportId, matchBaseInfo?.matchId)
            MatchTracker.trackMatchDetail("海外专家文章", matchBaseInfo?.matchId)
        }
        bindMatchInfo(presenter?.matchModels?.getOrNull(0), position)

        // Only articleType 2 shows the result frame. Any other value, including a null presenter,
        // shows the articleInclude image instead.
        when (articleDetailModel?.articleType) {
            2 -> {
                containerView?.findViewById<ImageView>(R.id.articleInclude)?.visibility = View.GONE
                containerView?.findViewById<ClipLayout>(R.id.resultPartFrame)?.visibility = View.VISIBLE

                // Collects the non-null predict of each match model in list order. Models without
                // a prediction are skipped.
                val predictList = ArrayList<ArticlePredictMatchPredictModel>()
                presenter?.matchModels?.forEach {
                    it.predict?.let { predict -> predictList.add(predict) }
                }
                // The reversal flag comes from the first model's tournament even when predictions
                // come from several models.
                val needReverseMatch = presenter?.matchModels?.getOrNull(0)?.tournament?.needReverse() ?: false
                bindTeamWinIcon(matchBaseInfo)

                // When locked, the container is hidden and not rebound, so rows from an earlier
                // bind stay in the hidden container.
                if (presenter?.lock == true) {
                    containerView?.findViewById<LinearLayout>(R.id.resultPredictContainerView)?.visibility = View.GONE
                } else {
                    containerView?.findViewById<LinearLayout>(R.id.resultPredictContainerView)?.visibility = View.VISIBLE
                    bindPredictResult(articleDetailModel, predictList, needReverseMatch)
                }
            }
            else -> {
                containerView?.findViewById<ImageView>(R.id.articleInclude)?.visibility = View.VISIBLE
                containerView?.findViewById<ClipLayout>(R.id.resultPartFrame)?.visibility = View.GONE

                bindTeamWinIcon(null)

                // Keeps the current left, top and right padding of matchFrame and sets only the
                // bottom to 10dp. Missing values fall back to 0.
                val paddingLeft = containerView?.findViewById<ConstraintLayout>(R.id.matchFrame)?.paddingLeft
                val paddingTop = containerView?.findViewById<ConstraintLayout>(R.id.matchFrame)?.paddingTop
                val paddingRight = containerView?.findViewById<ConstraintLayout>(R.id.matchFrame)?.paddingRight
                containerView?.findViewById<ConstraintLayout>(R.id.matchFrame)?.setPadding(
                    paddingLeft ?: 0,
                    paddingTop ?: 0,
                    paddingRight ?: 0,
                    DpiUtil.dp2px(10f),
                )
            }
        }
    }
}
