/*
 * Builds a fixed row that summarizes one match. The constructor inflates the layout and fills the
 * play-type tag, a line with the start time and tournament, and both team names straight from the
 * given LiaoMatchInfo. The match data is not stored afterwards, so showing another match means
 * creating a new instance.
 */
package com.cynoria.modules.home.business.maintab.tabv.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.tag.VTagView
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.model.LiaoMatchInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VHomeMatchHintView(
    matchInfo: LiaoMatchInfo,
    context: Context
) : ConstraintLayout(context) {

    /**
     * Month-day hour:minute in the China locale, so a start time prints as, for example, 03-15
     * 19:30.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    init {
        LayoutInflater.from(context).inflate(R.layout.v_home_article_match_show_layout, this)
        //玩法信息
        val playTag = matchInfo.playTag
        if (playTag == null) {
            findViewById<VTagView>(R.id.matchPlayTypeTag).visibility = View.GONE
        } else {
            findViewById<VTagView>(R.id.matchPlayTypeTag).visibility = View.VISIBLE
            findViewById<VTagView>(R.id.matchPlayTypeTag).apply {
                // A missing style falls back to tag type 4, and the tag text is set as given.
                setTagType(playTag.style ?: 4)
                setText(playTag.text)
            }
        }
        //时间
        val time = StringBuffer()

        matchInfo.baseInfo?.startTime?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            time.append(dateFormat.format(calendar.time))
        }
        // The two spaces and the tournament name are appended even when no start time is set, so
        // the text then begins with the spaces.
        time
            .append("  ")
            .append(matchInfo.tournament?.tournamentName)
        findViewById<TextView>(R.id.matchItemInfoView).text = time.toString()

        val homeName = matchInfo.baseInfo?.homeTeam?.teamName
        findViewById<TextView>(R.id.matchItemHomeName).text = homeName

        val awayName = matchInfo.baseInfo?.awayTeam?.teamName
        findViewById<TextView>(R.id.matchItemAwayName).text = awayName
    }
}
