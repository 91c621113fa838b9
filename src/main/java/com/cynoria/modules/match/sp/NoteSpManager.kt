/*
 * Persists note text for each match and note pair in a preference store named note_cache, plus one
 * flag recording whether the floating note bubble has been shown. One shared instance is created
 * lazily under synchronization.
 */
package com.cynoria.modules.match.sp

import com.cynoria.core.sp.PreferencesUtil

/**
 * 笔记本地缓存类
 */
class NoteSpManager private constructor() {
    private val spUtil = PreferencesUtil.newInstance("note_cache")

    companion object {
        val instance: NoteSpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NoteSpManager() }
    }

    fun getNote(matchId: String?, noteId: String?): String? {
        if (noteId == null) return null
        if (matchId == null) return null
        // The key joins both ids with no separator, so match "12" with note "3" gives
        // note_cache_123. A missing entry returns null.
        return spUtil.getNormalType<String>("note_cache_$matchId$noteId", String::class.java, null)
    }

    fun saveNote(matchId: String?, noteId: String?, note: String) {
        if (noteId == null) return
        if (matchId == null) return
        spUtil.saveParam("note_cache_$matchId$noteId", note)
    }

    /**
     * 笔记气泡框是否已经显示了
     */
    fun isFloatNoteShown(): Boolean {
        return spUtil.getNormalType("key_float_note_show", Boolean::class.java, false)
    }

    /**
     * 标记气泡框显示过
     */
    fun setFloatNoteShown(shown: Boolean) {
        spUtil.saveParam("key_float_note_show", shown)
    }
}
