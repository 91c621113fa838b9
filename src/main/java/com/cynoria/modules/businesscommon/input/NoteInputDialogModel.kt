/*
 * Serializable note data passed to the editor by intent: sport and match ids, the two team names,
 * shortcut phrases and the current note text.
 */
package com.cynoria.modules.businesscommon.input

import java.io.Serializable

class NoteInputDialogModel: Serializable {
    var sport_id: String? =null
    var matchId: String? =null
    var needReverse: Boolean = false //是否交换甲乙队显示
    var startName: String? = null// 甲队
    var endName: String? = null//乙队
    var shortcut_words: List<String>? = null
    var noteText: String? = null
}
