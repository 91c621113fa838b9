/*
 * Inflates a row pairing the home and away teams, each with a logo loaded by URL into a
 * WebImageView, a name and a rank. setViewData writes all six values on every call, passing the
 * nullable inputs straight to the views.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R

/**
 * 战队战力信息
 */

class StrengthTeamItemView(context: Context) : ConstraintLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.strength_team_item_view_layout, this)
    }

    /**
     * Logos go directly to setImageURI, and names and ranks are set as text without any
     * formatting.
     */
    fun setViewData(
        homeLogo: String?, homeName: String?, homeRank: String?,
        awayLogo: String?, awayName: String?, awayRank: String?
    ) {
        findViewById<WebImageView>(R.id.strengthHomeAvatar).setImageURI(homeLogo)
        findViewById<TextView>(R.id.strengthHomeName).text = homeName
        findViewById<TextView>(R.id.strengthHomeRank).text = homeRank

        findViewById<WebImageView>(R.id.strengthAwayAvatar).setImageURI(awayLogo)
        findViewById<TextView>(R.id.strengthAwayName).text = awayName
        findViewById<TextView>(R.id.strengthAwayRank).text = awayRank;
    }
}
