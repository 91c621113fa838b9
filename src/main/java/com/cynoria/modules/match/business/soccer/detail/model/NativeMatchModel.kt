/*
 * Mutable holder for one match: team ids and names, half, full and standard scores, corners, pan
 * and result strings, status text and time. Every field starts null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep

@Keep
class NativeMatchModel {

    var asPan: String? = null
    var asResult: String? = null
    /**
     * The getter turns null or empty into "-": setting "" reads back "-", while "3" reads back
     * "3". homeCorner and totalCorner follow the same rule. The declared type is still String?, so
     * callers must still handle it as nullable.
     */
    var awayCorner : String? = null
        get() = if (field.isNullOrEmpty()) "-" else field
    var awayHalfScore: Int? = null
    var awayScore: Int? = null
    var awayStandardScore: Int? = null

    var awayTeamId: String? = null
    var awayTeamName: String? = null
    var childStatue: String? = null
    var homeCorner : String? = null
        get() = if (field.isNullOrEmpty()) "-" else field

    var homeHalfScore: Int? = null
    var homeScore: Int? = null
    var homeStandardScore: Int? = null
    var homeTeamId: String? = null
    var homeTeamName: String? = null
    var mainStatue: String? = null
    var matchId: String? = null
    var matchTime: Long? = null
    var reverse: Int? = null
    var sportId: String? = null
    var tlPan: String? = null
    var tlResult: String? = null
    var totalCorner : String? = null
        get() = if (field.isNullOrEmpty()) "-" else field
    var tournamentId: String? = null
    var tournamentName: String? = null
}
