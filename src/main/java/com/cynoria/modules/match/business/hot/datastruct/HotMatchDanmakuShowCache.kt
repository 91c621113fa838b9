package com.cynoria.modules.match.business.hot.datastruct

/** The matches whose bullet comments were already shown in this process (they run once per match). */
class HotMatchDanmakuShowCache private constructor() {

    private val shown = HashSet<String>()

    fun isShown(matchId: String?): Boolean = matchId != null && shown.contains(matchId)

    fun markShown(matchId: String?) {
        if (matchId != null) shown.add(matchId)
    }

    companion object {
        val instance: HotMatchDanmakuShowCache by lazy { HotMatchDanmakuShowCache() }
    }
}
