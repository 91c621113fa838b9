package com.cynoria.modules.match.business.hot.datastruct

import e.a.a.b.a.d_2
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

    override fun parse(): List<d_2> {
        return lines.mapIndexed { index, text -> d_2(text, index * 1500L) }
    }
}
