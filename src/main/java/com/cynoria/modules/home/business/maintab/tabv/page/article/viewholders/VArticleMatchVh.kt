/*
 * Binds one article's match card in a recycled list row, reading everything from an
 * ArticleMatchPresenter. The first element of the presenter's itemData is the headline match and
 * fills the tournament, teams, status, score and near-time tag. The remaining elements, or the
 * headline match alone, feed the prediction views. The row click opens match details, and the
 * follow button toggles collection through MatchCollectManager based on presenter.collectState.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.home.business.maintab.tabv.view.VMatchPredictDetailView
import com.cynoria.modules.match.business.matchcommon.util.MatchCollectManager
import com.cynoria.modules.match.navigation.MatchNavigator
import kotlinx.android.synthetic.main.v_match_predict_view_layout.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VArticleMatchVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleMatchPresenter>(context, parent, R.layout.v_match_predict_view_layout) {

    /**
     * Start-time pattern shared by the not-started and finished labels.
     */
    private val matchPlayFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)

    /**
     * Text colours: live play, half-time, neutral grey, dark score text and finished.
     */
    private val colorPlaying = Color.parseColor("#40a617")

    private val colorCenter = Color.parseColor("#4B86EE")

    private val color93 = Color.parseColor("#939393")
    private val color33 = Color.parseColor("#333333")
    private val colorFinish = Color.parseColor("#e2282d")

    override fun onBind(presenter: ArticleMatchPresenter?, position: Int) {
        // Returns early when the headline match lacks baseInfo or tournament, so the recycled row
        // keeps whatever the previous bind left.
        presenter?.itemData?.let {
            val liaoMatchInfo = it.getOrNull(0)
            val baseMatchInfo = liaoMatchInfo?.baseInfo ?: return
            val tournamentInfo = liaoMatchInfo?.tournament ?: return
            val homeTeamInfo = baseMatchInfo.homeTeam
            val awayTeamInfo = baseMatchInfo.awayTeam
            predictHitResultImage.setImageURI(liaoMatchInfo?.predicct?.hitImg?.url)
            val exposureTime = presenter.detailInfo.onlineTime
            // Match starts within two hours after the article went online
            if (baseMatchInfo.startTime!! - exposureTime!! in 1..7200000) {
                vArticleNearTimeTag.visibility = View.VISIBLE
            } else {
                vArticleNearTimeTag.visibility = View.GONE
            }
            // Prefixes the tournament name with a one-character sport marker. sportId "1" picks
            // one marker and every other id the second, so sportId "1" with tournament "X" gives
            // "【足】X".
            val tournamentName = StringBuffer()
            tournamentName.append("【")
            if(baseMatchInfo.sportId == "1"){
                tournamentName.append("足")
            } else {
                tournamentName.append("篮")
            }
            tournamentName.append("】").append(tournamentInfo.tournamentName)
            vArticleMatchTournamentView.text = tournamentName.toString()
            vArticleHomeTeamIcon.setImageURI(homeTeamInfo?.logo?.url)
            vArticleHomeTeamName.text = homeTeamInfo?.teamName
            vArticleAwayTeamIcon.setImageURI(awayTeamInfo?.logo?.url)
            vArticleAwayTeamName.text = awayTeamInfo?.teamName
            // A null or non-numeric status becomes -1 and falls into the abnormal branch.
            val status = baseMatchInfo.status?.toIntOrNull()?:-1
            val startTime = Date(baseMatchInfo.startTime!!)
            val timeStr = matchPlayFormat.format(startTime)
            val team1Goal = baseMatchInfo.showScore?.team1
            val team2Goal = baseMatchInfo.showScore?.team2
            var playTimeStr = ""
            var gameScoreStr = ""
            var gameScoreColor = color93
            // Status 1 shows the start time with "VS", 2 is live, 3 shows the start time with the
            // final score. In status 2, statusCode 31 switches to the half-time label and colour.
            when (status) {
                1 -> {
                    playTimeStr = "$timeStr 未开始"
                    gameScoreColor = color93
                    vArticleMatchScore.setTextColor(color33)
                    gameScoreStr = "VS"
                }
                2 -> {
                    val isCenterStr = baseMatchInfo.statusCode?.toIntOrNull()
                    val isCenter = isCenterStr == 31
                    if(isCenter){
                        playTimeStr = "中场"
                        gameScoreColor = colorCenter
                    } else {
                        playTimeStr = "进行中"
                        gameScoreColor = colorPlaying
                    }
                    gameScoreStr = "${team1Goal}:${team2Goal}"
                    vArticleMatchScore.setTextColor(gameScoreColor)
                }
                3 -> {
                    playTimeStr = "$timeStr 已结束"
                    gameScoreColor = colorFinish
                    gameScoreStr = "${team1Goal}:${team2Goal}"
                    vArticleMatchScore.setTextColor(gameScoreColor)
                }
                else -> {
                    playTimeStr = "比赛异常"
                    gameScoreColor = color93
                    vArticleMatchScore.setTextColor(color33)
                    gameScoreStr = "VS"
                }
            }
            // The time label always takes gameScoreColor, while statuses 1 and other keep the
            // score itself in the dark colour.
            vArticleMatchPlayTime.setTextColor(gameScoreColor)
            vArticleMatchPlayTime.text = playTimeStr
            vArticleMatchScore.text = gameScoreStr
            // Both flags are passed unchanged to every prediction view bound below.
            var self = presenter.detailInfo.canView == 1
            val isEditor = presenter.detailInfo.priceType == "4"
            // With one element the fixed prediction view shows the headline match. With more,
            // element 0 is skipped and one new view is added per remaining element, so size 3 adds
            // two views. The container is emptied in both branches so views from a previous bind
            // never stay behind.
            if(it.size == 1){
                vArticleMatchPredictContainer.removeAllViews()
                vArticleMatchPredictView.bindMatchInfo(liaoMatchInfo!!,self, isEditor)
                vArticleMatchPredictView.setClick(presenter.clickListener)
            } else {
                vArticleMatchPredictContainer.removeAllViews()
                for (item in it.subList(1, it.size)) {
                    val predictView = VMatchPredictDetailView(context)
                    predictView.bindMatchInfo(item,self, isEditor)
                    predictView.setClick(presenter.clickListener)
                    vArticleMatchPredictContainer.addView(predictView)
                }
            }

            // Opens match details, then records the entrance under the soccer tracker for sportId
            // "1" and the basketball tracker otherwise.
            itemView.setIntervalClickListener {
                MatchNavigator.instance.openMatchDetail(context, baseMatchInfo.sportId, baseMatchInfo.matchId)
                if (baseMatchInfo.sportId == "1") {
                    EntranceTracker.trackSoccerDetailEntrance("文章详情页")
                } else {
                    EntranceTracker.trackBasketDetailEntrance("文章详情页")
                }
            }

            // The button's look reflects collectState at bind time only; the click below does not
            // restyle it.
            if (presenter.collectState == 1) {
                vArticleFocusMatch.setBackgroundResource(R.drawable.common_bg_e5e5e5_radius5)
                vArticleFocusMatch.text = "已关注"
            } else {
                vArticleFocusMatch.setBackgroundResource(R.drawable.common_bg_f8ae1f_radius_2)
                vArticleFocusMatch.text = "关注比赛"
            }
            // Clicks within 2000 ms of the last one are throttled, which keeps rapid taps from
            // sending repeated toggles.
            vArticleFocusMatch.setIntervalClickListener(2000) {
                // 1 follows the match, 0 cancels an existing follow
                var op = 1
                if(presenter.collectState == 1){
                    op = 0
                }
                MatchCollectManager.instanceLazy.toggleCollect(baseMatchInfo.matchId, baseMatchInfo.sportId, op)
            }
        }
    }

}
