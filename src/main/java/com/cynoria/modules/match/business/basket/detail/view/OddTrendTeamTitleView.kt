/*
 * Shows a team logo, a team name and a colored six string. setViewData passes the six string
 * through colorizeSix, which wraps every character in its own color span.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.resources.ColorUtils
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R

class OddTrendTeamTitleView (context: Context?, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.odd_trend_team_title_layout, this)
    }

    /**
     * A character gets c_FF5048 or c_43A000 if it belongs to one of the two listed pairs, and
     * c_white otherwise. A null or empty string gives empty text.
     */
    private fun colorizeSix(s: String?): SpannableString {
        if (s.isNullOrEmpty()) return SpannableString("")
        val res = SpannableString(s)
        for (i in s.indices) {
            val color = when (s.getOrNull(i)) {
                '大', '赢' -> ColorUtils.getColorInt(R.color.c_FF5048)
                '小', '输' -> ColorUtils.getColorInt( R.color.c_43A000)
                else      -> ColorUtils.getColorInt(R.color.c_white)
            }
            // Each span covers exactly one character, from i to i + 1, so neighbouring characters
            // keep independent colors.
            res.setSpan(
                ForegroundColorSpan(color),
                i, i + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return res
    }

    fun setViewData(teamLogo:String?, teamName:String?, six:String?) {
        findViewById<WebImageView>(R.id.oddTrendTeamLogo).setImageURI(teamLogo)
        findViewById<TextView>(R.id.oddTrendTeamName).text = teamName
        findViewById<TextView>(R.id.oddTrendTeamSix).text = colorizeSix(six)
    }
}
