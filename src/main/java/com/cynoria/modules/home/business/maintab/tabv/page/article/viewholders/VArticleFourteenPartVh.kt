/*
 * Binds one article card for a multi-match plan. It fills header labels and a locked overlay, then
 * five aligned 14-column grids showing round, home team, score, away team and predicted results.
 * onBind reads two sources: itemData.itemData drives the header and overlay, and itemData.planInfo
 * drives the bets, the hit image and the per-match rows. One pass over matchInfo fills five
 * parallel lists, so column i of every grid describes the same match. The same pass finds the
 * tallest prediction cell, which sets the prediction row height. Each grid then gets a fresh
 * 14-column layout manager, a single divider decoration and its own long-lived adapter, whose data
 * is replaced on every bind.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView

/**
 * The holder is rebound to different items, so the header branches below set both states of each
 * view rather than only changing one.
 */
class VArticleFourteenPartVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticlePlanPresenter>(
        context,
        parent, R.layout.v_article_fourteen_part_vh
    ) {

    /**
     * One adapter per grid, created once per holder and reused; onBind only replaces their data
     * lists.
     */
    private var mRoundAdapter = CommonSelfRefreshAdapter()
    private var mHomeAdapter = CommonSelfRefreshAdapter()
    private var mSocreAdapter = CommonSelfRefreshAdapter()
    private var mAwayAdapter = CommonSelfRefreshAdapter()

    /**
     * Feeds the result grid, whose items carry styled multi-line text instead of plain strings.
     */
    private var mPredictAdapter = CommonSelfRefreshAdapter()

    /**
     * Resolved once per holder for the span loop: a result style of exactly "black" uses
     * colorBlack, and any other style, including null, uses colorRed.
     */
    private val colorRed = ColorUtils.getColorInt(R.color.c_DD5B5B)

    private val colorBlack = ColorUtils.getColorInt(R.color.c_333333)

    @SuppressLint("SetTextI18n")
    override fun onBind(itemData: ArticlePlanPresenter?, position: Int) {
        // Skipped when itemData or its inner itemData is null, which leaves the previous header
        // texts and overlay state in place.
        itemData?.itemData?.let { data ->
            containerView.findViewById<TextView>(R.id.lzcDetailMatchType).text =
                if (data.matchType == "4") "14场" else "任九"
            containerView.findViewById<TextView>(R.id.lzcDetailPeriodView).text = data.period
            // Only canView == 1 hides the locked overlay and shows the title; any other value,
            // including 0 or 2, shows the overlay and blanks the title.
            when {
                data.canView != 1 -> {
                    containerView.findViewById<FrameLayout>(R.id.predictCantViewLayout).visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(R.id.articleVsTitle).text = ""
                }

                else -> {
                    containerView.findViewById<FrameLayout>(R.id.predictCantViewLayout).visibility =
                        View.GONE
                    containerView.findViewById<TextView>(R.id.articleVsTitle).text = "比分"
                }
            }
        }

        // A null itemData or a null isBig compares unequal to true, so both fall to the second
        // label and background.
        if (itemData?.isBig == true) {
            containerView.findViewById<TextView>(R.id.lzcDetailBigOrSmallView).text = "大单方案"
            containerView.findViewById<TextView>(R.id.lzcDetailBigOrSmallView).setBackgroundResource(
                R.drawable.fourteen_top_tag_bg
            )
        } else {
            containerView.findViewById<TextView>(R.id.lzcDetailBigOrSmallView).text = "精选方案"
            containerView.findViewById<TextView>(R.id.lzcDetailBigOrSmallView)
                .setBackgroundResource(R.drawable.lzc_small_bg)
        }

        // All grid and summary binding depends on planInfo; when it is null, the grids keep
        // whatever the previous bind gave them.
        if (itemData != null) {
            itemData.planInfo?.let { data ->
                containerView.findViewById<TextView>(R.id.lzcDetailCountView).text =
                    data.programme?.bets
                containerView.findViewById<TextView>(R.id.lzcDetailProgrammeView).text =
                    "注 ${data.programme?.text}"
                containerView.findViewById<WebImageView>(R.id.lzcPredictHitImage).setImageURI(
                    data.hitImg?.url
                )
                data.playTag?.let {
                    containerView.findViewById<TextView>(R.id.predictCantViewTag).text = it.text
                }

                // These lists are filled in lockstep, one entry per matchInfo element, so equal
                // indexes line up across the five grids.
                val matchList = arrayListOf<String?>()
                val homeList = arrayListOf<String?>()
                val socreList = arrayListOf<String?>()
                val awayList = arrayListOf<String?>()
                val predictList = arrayListOf<SpannableStringBuilder>()
                // Largest number of result entries in any single match; it picks the prediction
                // row height below.
                var maximumLine = 0

                data.matchInfo?.let { list ->
                    list.forEach { info ->
                        matchList.add(info.round)
                        // When reverse is "1", home and away swap here and at the away list. The
                        // score is written away-first in the same case, so names and score still
                        // match per side.
                        homeList.add(if (info.reverse == "1") info.awayTeamName else info.homeTeamName)
                        // The score is hidden only for canView exactly 0. This is a different test
                        // from the overlay check above, so a value such as 2 shows the overlay but
                        // still fills real scores.
                        val isVs = itemData.itemData?.canView == 0
                        if (isVs) {
                            socreList.add("VS")
                        } else {
                            val homeScore = info.homeTeamNormalTimeScore
                            val awayScore = info.awayTeamNormalTimeScore
                            // When both normal-time scores are null or empty, "VS" is shown even
                            // for viewable items. Otherwise the two values are joined with a dash.
                            if (homeScore.isNullOrEmpty() && awayScore.isNullOrEmpty()) {
                                socreList.add("VS")
                            } else {
                                socreList.add(if (info.reverse == "1") "$awayScore-$homeScore" else "$homeScore-$awayScore")
                            }
                        }
                        awayList.add(if (info.reverse == "1") info.homeTeamName else info.awayTeamName)

                        // Counts this match's result entries, which equals the number of lines in
                        // its cell.
                        var currentLine = 0
                        val spannable = SpannableStringBuilder()
                        info.res?.let { resList ->
                            if (resList.isNotEmpty()) {
                                // Example: res ["3" black, "1" red]. Appending "3\n" makes length
                                // 2, and span 0..1 colors "3" black. Appending "1" makes length 3,
                                // and span 2..3 colors "1" red. The cell reads "3\n1" with
                                // currentLine = 2.
                                resList.forEachIndexed { index, result ->
                                    ++currentLine
                                    // The final entry gets no newline, so its span covers the
                                    // character at length-1.
                                    if (index == resList.size - 1) {
                                        // 最后一行没有/分线
                                        spannable.append(result.value)
                                        spannable.setSpan(
                                            ForegroundColorSpan(
                                                if (result.style == "black") colorBlack else colorRed
                                            ),
                                            spannable.length - 1, spannable.length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    } else {
                                        // After the newline is appended, length-2..length-1
                                        // targets the value's last character and skips the
                                        // newline. Only that one character of each value is
                                        // colored.
                                        spannable.append(result.value).append("\n")
                                        spannable.setSpan(
                                            ForegroundColorSpan(
                                                if (result.style == "black") colorBlack else colorRed
                                            ),
                                            spannable.length - 2, spannable.length - 1,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }

                                }
                            }
                        }
                        // A match with null or empty res still adds an empty builder, so the
                        // result column stays aligned with the other grids.
                        predictList.add(spannable)
                        if (currentLine > maximumLine) {
                            maximumLine = currentLine
                        }
                    }
                }

                val predictLayoutLp =
                    containerView.findViewById<LinearLayout>(R.id.vLzcArticlePredictLayout).layoutParams
                // 1 line gives 30dp, 2 gives 40dp and 3 gives 48dp. Zero lines or four or more
                // fall back to 30dp.
                predictLayoutLp.height = when (maximumLine) {
                    1 -> DpiUtil.dp2px(30f)
                    2 -> DpiUtil.dp2px(40f)
                    3 -> DpiUtil.dp2px(48f)
                    else -> DpiUtil.dp2px(30f)
                }
                containerView.findViewById<LinearLayout>(R.id.vLzcArticlePredictLayout).layoutParams =
                    predictLayoutLp

                // Each of the five grids repeats this setup: a fixed 14-column span, so fewer
                // matches leave trailing cells empty and more wrap onto a new row.
                containerView.findViewById<ArenaRecyclerView>(R.id.articleFourteenCountRecycler).run {
                    this.layoutManager = GridLayoutManager(this.context, 14)
                    // Removing the first decoration before adding keeps a rebound holder from
                    // stacking one extra divider per bind.
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(
                        RvGridItemColorDecoration(
                            DpiUtil.dp2px(1f),
                            ColorUtils.getColorInt(R.color.c_F3F3F3)
                        )
                    )
                    // Reattaching the same adapter each bind is harmless; the data swap below is
                    // what changes the cells.
                    this.adapter = mRoundAdapter
                    val rList = ArrayList<OneLineCenterPresenter>()
                    // Null rounds become empty strings, so the cell still exists and the columns
                    // stay aligned.
                    matchList.forEach { round ->
                        rList.add(OneLineCenterPresenter(round ?: ""))
                    }
                    mRoundAdapter.setDataList(rList)
                }

                containerView.findViewById<ArenaRecyclerView>(R.id.articleFourteenHomeRecycler).run {
                    this.layoutManager = GridLayoutManager(this.context, 14)
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(
                        RvGridItemColorDecoration(
                            DpiUtil.dp2px(1f),
                            ColorUtils.getColorInt(R.color.c_F3F3F3)
                        )
                    )
                    this.adapter = mHomeAdapter
                    val hList = ArrayList<OneLineTopPresenter>()
                    // Null team names become empty strings, which keeps the home row the same
                    // length as the round row.
                    homeList.forEach { round ->
                        hList.add(OneLineTopPresenter(round ?: ""))
                    }
                    mHomeAdapter.setDataList(hList)
                }

                containerView.findViewById<ArenaRecyclerView>(R.id.articleFourteenVsRecycler).run {
                    this.layoutManager = GridLayoutManager(this.context, 14)
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(
                        RvGridItemColorDecoration(
                            DpiUtil.dp2px(1f),
                            ColorUtils.getColorInt(R.color.c_F3F3F3)
                        )
                    )
                    this.adapter = mSocreAdapter
                    val sList = ArrayList<LzcCenterVsPresenter>()
                    // Score entries are never null, since each branch above adds "VS" or a joined
                    // string; the fallback here never applies.
                    socreList.forEach { round ->
                        sList.add(LzcCenterVsPresenter(round ?: ""))
                    }
                    mSocreAdapter.setDataList(sList)
                }

                containerView.findViewById<ArenaRecyclerView>(R.id.articleFourteenAwayRecycler).run {
                    this.layoutManager = GridLayoutManager(this.context, 14)
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(
                        RvGridItemColorDecoration(
                            DpiUtil.dp2px(1f),
                            ColorUtils.getColorInt(R.color.c_F3F3F3)
                        )
                    )
                    this.adapter = mAwayAdapter
                    val aList = ArrayList<OneLineTopPresenter>()
                    // The away list already reflects the reverse swap, so no further ordering is
                    // needed here.
                    awayList.forEach { round ->
                        aList.add(OneLineTopPresenter(round ?: ""))
                    }
                    mAwayAdapter.setDataList(aList)
                }

                containerView.findViewById<ArenaRecyclerView>(R.id.articleFourteenResultRecycler).run {
                    this.layoutManager = GridLayoutManager(this.context, 14)
                    if (itemDecorationCount > 0) {
                        removeItemDecorationAt(0)
                    }
                    addItemDecoration(
                        RvGridItemColorDecoration(
                            DpiUtil.dp2px(1f),
                            ColorUtils.getColorInt(R.color.c_F3F3F3)
                        )
                    )
                    this.adapter = mPredictAdapter
                    val predict = ArrayList<LzcPredictCenterPresenter>()
                    // Builders are added directly, because predictList holds only non-null
                    // SpannableStringBuilder values.
                    predictList.forEach { round ->
                        predict.add(LzcPredictCenterPresenter(round))
                    }
                    mPredictAdapter.setDataList(predict)
                }
            }
        }
    }

}
