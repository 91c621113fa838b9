/*
 * Opens the note input dialog for a match. The dialog is prefilled with fixed shortcut words, the
 * match's sport and id, the current note and the home and away aliases.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.view.View
import com.cynoria.modules.businesscommon.input.NoteInputDialog
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel

internal class RenderNoteClickListener(val matchData: MatchSoccerModel?, val note: String?, val listItemVh: MatchSoccerListItemVh) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog takes the list item view holder's context, not the clicked view's.
        NoteInputDialog.show(listItemVh.context,
            NoteInputDialogModel().apply {
                shortcut_words = listOf("主", "客", "大","小","冷")
                sport_id = matchData?.sportId
                noteText = note
                matchId = matchData?.matchId
                // A null match leaves the sport, id and both names null, and the dialog still
                // opens.
                startName = matchData?.homeInfo?.cnAlias
                endName = matchData?.awayInfo?.cnAlias
            })
    }
}
