package com.cynoria.modules.match.business.hot.datastruct

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/** The report lines of a hot match as bullet comments, one entering every 1.5 seconds. */
class HotMatchDanmakuData(
    private val lines: List<String>,
    context: DanmakuContext
) : BaseDanmakuParser() {

    init {
        setConfig(context)
    }

    override fun parse(): List<BaseDanmaku> {
        return lines.mapIndexed { index, text -> BaseDanmaku(text, index * 1500L) }
    }
}
