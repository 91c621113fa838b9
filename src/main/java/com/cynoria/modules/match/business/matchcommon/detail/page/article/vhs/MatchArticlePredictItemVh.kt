/*
 * Binds one list item with three prediction sections (Europe, Asia and Ball). Each section shows
 * either vote buttons or a tally of earlier votes. onBind first wires the help icon and the
 * ranking link. For a logged-out user it then copies cached predictResult values from shared
 * preferences into the presenter's predictData before any section is drawn, so the cached choice
 * decides which branch each section takes. Button clicks only report to the presenter's listener,
 * while the render*Result methods fill count labels and a MatchRatioView or hide rows when data is
 * missing or empty.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictCacheData
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataBean
import com.cynoria.modules.match.business.matchcommon.view.MatchRatioView
import com.cynoria.modules.mine.service.UserLoginManager

/**
 * The item is bound from a MatchArticlePredictPresenter, which supplies predictData, tags, URLs
 * and the listener that receives clicks; context is kept so the ranking click can route through
 * SchemeRouter.
 */
class MatchArticlePredictItemVh(
    val context: Context,
    parent: ViewGroup,
): BaseVh<MatchArticlePredictPresenter>(context, parent, R.layout.page_article_predict_item_layout) {
    /**
     * Lower bound for the layout weight of a nonzero Europe count label, so a tiny share still
     * gets room for its text. Example: counts 1, 0 and 99 give a left scale of 1.0, which is
     * raised to a weight of 10.
     */
    private val minScale = 10.0f

    /**
     * Shows the three-way tally for the Europe section. Null data or any null count hides the
     * whole section, and a zero total hides both of its rows. Otherwise each count is written to a
     * label, the user's pick is marked, the ratio bar is filled, and each nonzero label gets a
     * width weight from its percentage.
     */
    private fun renderEuropeResult(europeData: MatchArticlePredictDataBean?, isBasketBall: Boolean?) {
        if (europeData == null) {
            itemView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility = View.GONE
            return
        }

        val leftNum = europeData.leftNum
        var middleNum = europeData.middleNum
        val rightNum = europeData.rightNum

        // A null middle count hides the section even when isBasketBall is true, although that
        // count would be replaced with 0 just below.
        if (leftNum == null || middleNum == null || rightNum == null) {
            itemView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility = View.GONE
            return
        }

        // The button layout is hidden before the zero-total check below, so a zero total leaves
        // this section with both the buttons and the result row hidden.
        itemView.findViewById<ConstraintLayout>(R.id.predictEuropeButtonLayout).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.predictEuropeResultLayout).visibility = View.VISIBLE

        //如果是篮球，则不显示平局
        if (isBasketBall == true) {
            itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
            // With middleNum forced to 0, the middle count drops out of the total, the ratio list,
            // the weights and the label branches below; its label still receives the text "0".
            middleNum = 0
        }

        // If all counts are 0, the result row is hidden and this returns before any text, ratio or
        // weight is set.
        var totalCount = leftNum + middleNum + rightNum
        if (totalCount == 0) {
            itemView.findViewById<LinearLayout>(R.id.predictEuropeResultLayout).visibility = View.GONE
            return
        }

            var leftNumStr = leftNum.toString()
            var middleNumStr = middleNum.toString()
            var rightNumStr = rightNum.toString()

            // The suffix marks the count the user picked: predictResult 1 marks the left count, 2
            // the right and 3 the middle. Any other value, including 0 or null, marks nothing.
            // Example: a predictResult of 3 with a middle count of 5 gives "5(您)".
            val suffix = "(您)"
            when(europeData.predictResult) {
                1 -> leftNumStr += suffix
                2 -> rightNumStr += suffix
                3 -> middleNumStr += suffix
            }

            itemView.findViewById<TextView>(R.id.homeWinEuropeCount).text = leftNumStr
            itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).text = middleNumStr
            itemView.findViewById<TextView>(R.id.awayWinEuropeCount).text = rightNumStr


        //scale
        val leftNumF = leftNum.toFloat()
        val middleNumF = middleNum.toFloat()
        val rightNumF = rightNum.toFloat()
        // Each scale is a percentage of the total. Example: counts 3, 1 and 6 give a total of 10
        // and scales of 30, 10 and 60; the middle scale of 10 is not above minScale, so the middle
        // weight still ends up at 10.
        val leftScale = leftNumF / totalCount * 100
        val middleScale = middleNumF / totalCount * 100
        val rightScale = rightNumF / totalCount * 100


        //进度条
        val ratioDataList = if (isBasketBall == true) {
            arrayListOf<Int>(leftNum, rightNum)
        } else {
            arrayListOf<Int>(leftNum, middleNum, rightNum)
        }
        itemView.findViewById<MatchRatioView>(R.id.europeRatioView).setDataResource(ratioDataList)
        // The cast with as throws ClassCastException unless the three count labels sit directly in
        // a LinearLayout; their weights are then changed on these parameter objects.
        val leftLayoutParams =
            itemView.findViewById<TextView>(R.id.homeWinEuropeCount).layoutParams as LinearLayout.LayoutParams
        val middleLayoutParams =
            itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).layoutParams as LinearLayout.LayoutParams
        val rightLayoutParams =
            itemView.findViewById<TextView>(R.id.awayWinEuropeCount).layoutParams as LinearLayout.LayoutParams

        // A zero count keeps whatever weight its label already had; the label is hidden below, so
        // its weight does not show.
        if (leftNum != 0) {
            leftLayoutParams.weight = if (leftScale > minScale) {
                leftScale
            } else {
                minScale
            }
        }
        if (middleNum != 0) {
            middleLayoutParams.weight = if (middleScale > minScale) {
                middleScale
            } else {
                minScale
            }
        }
        if (rightNum != 0) {
            rightLayoutParams.weight = if (rightScale > minScale) {
                rightScale
            } else {
                minScale
            }
        }

        // Hides the label of each zero count so only the labels of nonzero segments appear. If all
        // three counts are nonzero, nothing is hidden here. Labels hidden by an earlier bind are
        // set back to visible first.
        itemView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.VISIBLE
        // An all-zero tally cannot reach these branches because of the early return on a zero
        // total, so one or two labels are hidden at most.
        if (leftNum == 0 && middleNum != 0 && rightNum != 0) {
            itemView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.GONE
        } else if (leftNum != 0 && middleNum == 0 && rightNum != 0) {
            itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
        } else if (leftNum != 0 && middleNum != 0 && rightNum == 0) {
            itemView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.GONE
        } else if (leftNum == 0 && middleNum == 0 && rightNum != 0) {
            itemView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
        } else if (leftNum == 0 && middleNum != 0 && rightNum == 0) {
            itemView.findViewById<TextView>(R.id.homeWinEuropeCount).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.GONE
        } else if (leftNum != 0 && middleNum == 0 && rightNum == 0) {
            itemView.findViewById<TextView>(R.id.noOneWinEuropeCount).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.awayWinEuropeCount).visibility = View.GONE
        }
    }

    /**
     * Shows the two-way tally for the Asia section. Unlike the Europe row, no label weights are
     * set; the ratio bar alone reflects the split. A zero total hides both rows but leaves the
     * section layout itself visible.
     */
    private fun renderAsiaResult(handicapData: MatchArticlePredictDataBean?) {
        if (handicapData == null) {
            itemView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility = View.GONE
            return
        }
        val leftNum = handicapData.leftNum
        val rightNum = handicapData.rightNum

        // Either count being null hides the whole Asia section.
        if (leftNum == null || rightNum == null) {
            itemView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility = View.GONE
            return
        }

        val totalSize = leftNum + rightNum
        // Like the Europe row, a zero total hides both the button layout and the result layout.
        if (totalSize == 0) {
            itemView.findViewById<ConstraintLayout>(R.id.predictAsiaButtonLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.predictAsiaResultLayout).visibility = View.GONE
            return
        }

        itemView.findViewById<ConstraintLayout>(R.id.predictAsiaButtonLayout).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.predictAsiaResultLayout).visibility = View.VISIBLE

        var leftNumStr = leftNum.toString()
        var rightNumStr = rightNum.toString()

        val suffix = "(您)"
        // Only 1 (left) and 2 (right) are marked here; any other predictResult, including 3,
        // leaves both counts plain.
        when(handicapData.predictResult) {
            1 -> leftNumStr += suffix
            2 -> rightNumStr += suffix
        }

        itemView.findViewById<TextView>(R.id.homeWinAsiaCount).text = leftNumStr
        itemView.findViewById<TextView>(R.id.awayWinAsiaCount).text = rightNumStr


        itemView.findViewById<MatchRatioView>(R.id.predictAsiaRatioView).setDataResource(arrayListOf(leftNum, rightNum))
        itemView.findViewById<TextView>(R.id.homeWinAsiaCount).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.awayWinAsiaCount).visibility = View.VISIBLE
        // Only one label can be hidden because the both-zero case returned earlier. Both labels
        // are first made visible so that a label hidden by an earlier bind comes back.
        if (leftNum == 0 && rightNum != 0) {
            itemView.findViewById<TextView>(R.id.homeWinAsiaCount).visibility = View.GONE
        } else if (leftNum != 0 && rightNum == 0) {
            itemView.findViewById<TextView>(R.id.awayWinAsiaCount).visibility = View.GONE
        }
    }

    /**
     * Same flow as renderAsiaResult for the Ball section, except that the ratio bar is filled
     * before the labels are written.
     */
    private fun renderBallResult(ballData: MatchArticlePredictDataBean?) {
        if (ballData == null) {
            itemView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility = View.GONE
            return
        }

        val leftNum = ballData.leftNum
        val rightNum = ballData.rightNum

        if (leftNum == null || rightNum == null) {
            itemView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility = View.GONE
            return
        }

        val totalSize = leftNum + rightNum
        if (totalSize == 0) {
            itemView.findViewById<ConstraintLayout>(R.id.predictBallButtonLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.predictBallResultLayout).visibility = View.GONE
            return
        }

        itemView.findViewById<ConstraintLayout>(R.id.predictBallButtonLayout).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.predictBallResultLayout).visibility = View.VISIBLE

        val ratioDataList = arrayListOf(leftNum, rightNum)
        itemView.findViewById<MatchRatioView>(R.id.predictBallRatioView).setDataResource(ratioDataList)

        var overNumStr = leftNum.toString()
        var underStr = rightNum.toString()

        val suffix = "(您)"
        // predictResult 1 marks the first count and 2 the second; other values mark neither.
        when(ballData.predictResult) {
            1 -> overNumStr += suffix
            2 -> underStr += suffix
        }
        itemView.findViewById<TextView>(R.id.homeWinBallCount).text = overNumStr
        itemView.findViewById<TextView>(R.id.awayWinBallCount).text = underStr

        itemView.findViewById<TextView>(R.id.homeWinBallCount).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.awayWinBallCount).visibility = View.VISIBLE
        // As in the other sections, a zero total was handled earlier, so at most one of these
        // labels is hidden.
        if (leftNum == 0 && rightNum != 0) {
            itemView.findViewById<TextView>(R.id.homeWinBallCount).visibility = View.GONE
        } else if (leftNum != 0 && rightNum == 0) {
            itemView.findViewById<TextView>(R.id.awayWinBallCount).visibility = View.GONE
        }
    }

    /**
     * The cache merge must run before the section code below, because predictResult == 0 is what
     * selects buttons over results in each section. A null dataBean still wires the icon and hides
     * the ranking link but skips all three sections.
     */
    override fun onBind(dataBean: MatchArticlePredictPresenter?, position: Int) {
        // The click passes the presenter's helpInfo, which may be null, to
        // listener.onTypeSelected; with a null dataBean the click does nothing.
        itemView.findViewById<View>(R.id.predictArticleExplainIcon).setIntervalClickListener {
            dataBean?.let {
                it.listener.onTypeSelected(it.itemData?.helpInfo)
            }
        }

        val votePageUrl = dataBean?.itemData?.voteRankingUrl
        // The ranking link is hidden for a null presenter or a null, empty or blank URL. Otherwise
        // its click routes the URL read during this bind.
        if (dataBean == null || votePageUrl == null || votePageUrl.isBlank()) {
            itemView.findViewById<LinearLayout>(R.id.predictTouchRanking).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.predictTouchRanking).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.predictTouchRanking).setIntervalClickListener {
                //route
                SchemeRouter.route(context, votePageUrl)
            }
        }


        //缓存切换玩法
        if (!UserLoginManager.getInstanceHolder().isLoggedIn()) {
            // For logged-out users, predictResult comes from an object cached under the
            // presenter's cache key. Every cache entry whose name equals oddsSubTag is applied in
            // order, so a later match overwrites an earlier one. Each item's key is compared
            // against the ArticlePredictPlayType values, and its value is parsed into the matching
            // section's predictResult. Example: the value "2" under the Asia key sets
            // asOdds.predictResult to 2, so the Asia tally is shown with the right count marked. A
            // non-numeric value becomes null, which also fails the == 0 test and sends that
            // section to result rendering. If nothing is cached, nothing changes.
            val predictCache = MainSpManager.getInstance().getSpHelper().getObjectFromJson(MatchArticlePredictPresenter.getCacheKey(), MatchArticlePredictCacheData::class.java)
            predictCache?.let { cacheData ->
                cacheData.list?.forEach { items ->
                    if (items.name == dataBean?.oddsSubTag) {
                        items.items?.forEach {
                            when {
                                it.key == ArticlePredictPlayType.Europe.value -> {
                                    dataBean?.predictData?.euOdds?.predictResult = it.value?.toIntOrNull()
                                }
                                it.key == ArticlePredictPlayType.Asia.value -> {
                                    dataBean?.predictData?.asOdds?.predictResult = it.value?.toIntOrNull()
                                }
                                it.key == ArticlePredictPlayType.Ball.value -> {
                                    dataBean?.predictData?.tlOdds?.predictResult = it.value?.toIntOrNull()
                                }
                            }
                        }
                    }
                }
            }
        }


        dataBean?.let { instance ->
            val predictResponse = instance.predictData
            // The same oddsTag == "2" test picks these titles, is passed as isBasketBall to
            // renderEuropeResult, hides the middle Europe button and swaps the Ball button texts.
            // Any other oddsTag, including null, uses the second title set.
            if (instance.oddsTag == "2") {
                itemView.findViewById<TextView>(R.id.predictEuropeTitle).setText("胜负")
                itemView.findViewById<TextView>(R.id.predictAsiaTitle).setText("让分")
                itemView.findViewById<TextView>(R.id.predictBallTitle).setText("总分")
            } else {
                itemView.findViewById<TextView>(R.id.predictEuropeTitle).setText("胜平负")
                itemView.findViewById<TextView>(R.id.predictAsiaTitle).setText("让球")
                itemView.findViewById<TextView>(R.id.predictBallTitle).setText("总进球")
            }

            //europe
            itemView.findViewById<LinearLayout>(R.id.predictEuropePlayLayout).visibility = View.VISIBLE
            // The section layout is set visible just above because renderEuropeResult hides it for
            // null data or null counts, and this view may have been hidden by an earlier bind.
            val europeOdds = predictResponse.euOdds
            // Buttons appear only for non-null data with enable == 1 and predictResult == 0. Null
            // data, a disabled section, or any other predictResult (including null) goes to
            // renderEuropeResult, which hides the section when the data is null.
            if (europeOdds != null && europeOdds.enable == 1 && europeOdds.predictResult == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.predictEuropeButtonLayout).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.predictEuropeResultLayout).visibility = View.GONE
                // Each button reports oddsTag, oddsSubTag, the play type and the chosen result to
                // the listener; this class changes no view state on click.
                itemView.findViewById<View>(R.id.homeWinEuropeButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Europe, ArticlePredictPlayResult.HomeWin)
                }
                itemView.findViewById<View>(R.id.noOneWinEuropeButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Europe, ArticlePredictPlayResult.Equal)
                }
                itemView.findViewById<View>(R.id.awayWinEuropeButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Europe, ArticlePredictPlayResult.AwayWin)
                }

                if (instance.oddsTag == "2") {
                    // INVISIBLE keeps the middle button's space in the layout, unlike GONE.
                    itemView.findViewById<TextView>(R.id.noOneWinEuropeButton).visibility = View.INVISIBLE
                }
            } else {
                //看法预测结果
                renderEuropeResult(predictResponse.euOdds, instance.oddsTag == "2")
            }

            //handicap
            itemView.findViewById<LinearLayout>(R.id.predictAsiaPlayLayout).visibility = View.VISIBLE
            val handicapOdds = predictResponse.asOdds
            // Same rule as the Europe section: buttons only when enabled with a predictResult of
            // 0, otherwise renderAsiaResult.
            if (handicapOdds != null && handicapOdds.enable == 1 && handicapOdds.predictResult == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.predictAsiaButtonLayout).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.predictAsiaResultLayout).visibility = View.GONE
                // The middle Asia view shows ovalue as text; a null ovalue leaves it empty.
                itemView.findViewById<TextView>(R.id.NoOneWinAsiaButton).text = handicapOdds.ovalue?.toString()

                itemView.findViewById<View>(R.id.homeWinAsiaButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Asia, ArticlePredictPlayResult.HomeWin)
                }
                itemView.findViewById<View>(R.id.awayWinAsiaButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Asia, ArticlePredictPlayResult.AwayWin)
                }
            } else {
                renderAsiaResult(predictResponse.asOdds)
            }


            //ball
            itemView.findViewById<LinearLayout>(R.id.predictBallPlayLayout).visibility = View.VISIBLE
            val ballOdds = predictResponse.tlOdds
            // Same rule again for the Ball section; any other state goes to renderBallResult.
            if (ballOdds != null && ballOdds.enable == 1 && ballOdds.predictResult == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.predictBallButtonLayout).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.predictBallResultLayout).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.NoOneWinBallButton).text = ballOdds.ovalue?.toString()
                if (instance.oddsTag == "2") {
                    // With oddsTag "2", the two Ball buttons get a different pair of labels before
                    // their click listeners are set.
                    itemView.findViewById<TextView>(R.id.homeWinBallButton).setText("大分")
                    itemView.findViewById<TextView>(R.id.awayWinBallButton).setText("小分")
                }
                itemView.findViewById<View>(R.id.homeWinBallButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Ball, ArticlePredictPlayResult.HomeWin)
                }
                itemView.findViewById<View>(R.id.awayWinBallButton).setIntervalClickListener {
                    instance.listener.onPredictSelected(instance.oddsTag, instance.oddsSubTag, ArticlePredictPlayType.Ball, ArticlePredictPlayResult.AwayWin)
                }
            } else {
                // renderBallResult hides the section for null data or counts; otherwise it fills
                // the tally.
                renderBallResult(predictResponse.tlOdds)
            }

        }//end let

    }
}
