package com.cynoria.modules.match.business.soccer.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp

/**
 * A player's rating card from the line-up tab: name, shirt number, position and rating, then one
 * line per statistic of the match (its name and value). Tapping outside closes it.
 */
class PlayerRatingDialog(context: Context, private val data: SoccerPlayerRatingInfoResp) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val player = data.playerInfo
        root.addView(TextView(context).apply {
            text = listOfNotNull(player?.playerName, player?.shirtNumber?.let { "${it}号" }, player?.positionName)
                .joinToString(" ")
            textSize = 16f
        })
        player?.rating?.let { rating ->
            root.addView(TextView(context).apply { text = "评分 $rating" })
        }
        data.staticList?.forEach { stat ->
            root.addView(TextView(context).apply { text = "${stat.typeName ?: ""}  ${stat.typeValue ?: ""}" })
        }
        setContentView(root)
    }
}
