package com.cynoria.modules.match.business.soccer.list.vhs

import android.content.Context
import com.cynoria.modules.businesscommon.input.NoteInputDialog
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

/**
 * The note input of a soccer list row: the note page (NoteInputDialog) for [match], opened on the
 * row's current [note], with the list's shortcut words and the Chinese team names.
 */
class MatchNoteDialog(private val context: Context, private val match: MatchSoccerModel?, private val note: String?) {

    fun show() {
        NoteInputDialog.show(context, NoteInputDialogModel().apply {
            shortcut_words = listOf("主", "客", "大", "小", "冷")
            sport_id = match?.sportId
            noteText = note
            matchId = match?.matchId
            startName = match?.homeInfo?.cnAlias
            endName = match?.awayInfo?.cnAlias
        })
    }
}
