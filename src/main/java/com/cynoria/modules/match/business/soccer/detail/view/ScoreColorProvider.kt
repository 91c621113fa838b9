package com.cynoria.modules.match.business.soccer.detail.view

/** Colours of the W/L letters in a team's recent-results line: the same as the head-to-head summary. */
object ScoreColorProvider {
    fun colorMap(): HashMap<String?, String?> = ThemeColors.keywordColors()
}
