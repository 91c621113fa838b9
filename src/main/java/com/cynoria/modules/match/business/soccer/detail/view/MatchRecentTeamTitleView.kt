/*
 * Holds a team name and a result that only this class can set, and it is built with a protected
 * constructor that passes a null context.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.widget.LinearLayout

class MatchRecentTeamTitleView protected constructor() : LinearLayout(null) {

    var teamName: String? = null
        private set

    var result: String? = null
        private set
}
