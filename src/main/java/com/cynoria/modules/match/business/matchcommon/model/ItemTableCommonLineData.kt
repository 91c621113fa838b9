/*
 * Contract a table row model meets so one row can show time, tournament, special note and
 * team-versus text, and flip sides.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep

@Keep
interface ItemTableCommonLineData {
    fun needReverse(): Boolean              //在主客互转的时候是否反序展示比分
    fun obtainMatchTime(): Long?            //获取赛程时间
    fun obtainSpecialStr(): CharSequence?   //获取特殊说明
    fun obtainTournamentName(): String?
    fun obtainTeamBattleString(): CharSequence? //获取形如 boss9 1:3 70 的字符串形式的赛程展示。
}
