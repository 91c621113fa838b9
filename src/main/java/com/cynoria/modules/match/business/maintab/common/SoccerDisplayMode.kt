/*
 * Lists two display modes, each pairing a string key with a display name.
 */
package com.cynoria.modules.match.business.maintab.common

enum class SoccerDisplayMode(val value: String, val valueName: String) {
    MODE_DEFAULT("general_mode", "普通模式"),
    MODE_ODDS("odds_mode", "指数模式")
}
