/*
 * NoteInputDialog is an activity built from a NoteInputDialogModel extra, with sport 1, match m9
 * and the team names fixed by open(). Save writes the note to NoteSpManager under the sport and
 * match ids and finishes, and a note read back from the store fills the next open. The tests cover
 * a saved note coming back with its length counter, an empty note left unsaved, and swapped team
 * names.
 */
package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.input.NoteInputDialog
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.match.sp.NoteSpManager
import com.cynoria.stubserver.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The note on a match: written in NoteInputDialog, saved under the match, shown again next time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteInputTest {
    @Before
    fun init() {
        // ApplicationUtil is given the application before each page is built.
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
    }

    private fun open(note: String?, reverse: Boolean = false): NoteInputDialog {
        val model = NoteInputDialogModel().apply {
            sport_id = "1"; matchId = "m9"; startName = "Home"; endName = "Away"; noteText = note; needReverse = reverse
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), NoteInputDialog::class.java).putExtra("model", model)
        return Robolectric.buildActivity(NoteInputDialog::class.java, intent).setup().get()
    }

    @Test
    fun aSavedNoteIsStoredAndShownAgain() {
        val first = open(null)
        // its buttons show with their words on the phone screen
        assertTrue(screenTexts(first.window.decorView).containsAll(listOf("取消", "清空", "保存")))
        first.findViewById<EditText>(R.id.note_edit).setText("主队稳")
        first.findViewById<View>(R.id.note_save).performClick()
        // Save finishes the page once the note is stored.
        assertTrue(first.isFinishing)
        assertEquals("主队稳", NoteSpManager.instance.getNote("1", "m9"))

        val again = open(NoteSpManager.instance.getNote("1", "m9"))
        assertEquals("主队稳", again.findViewById<EditText>(R.id.note_edit).text.toString())
        // "主队稳" has 3 characters against the limit of 50, hence "3/50".
        assertEquals("3/50", again.findViewById<TextView>(R.id.note_textSize_tv).text.toString())
    }

    @Test
    fun anEmptyNoteIsNotSaved() {
        val dialog = open(null)
        dialog.findViewById<View>(R.id.note_save).performClick()
        // With nothing typed, save keeps the page open, and assertNull relies on this test's store
        // holding no note for m9.
        assertFalse(dialog.isFinishing)
        assertNull(NoteSpManager.instance.getNote("1", "m9"))
    }

    @Test
    fun reversedTeamsSwapAndMarkTheHomeSide() {
        val dialog = open(null, reverse = true)
        assertEquals("Away", dialog.findViewById<TextView>(R.id.start_name_tv).text.toString())
        // With needReverse, the away name moves to the start slot and the home name takes the end
        // slot behind the (主) mark.
        assertEquals("(主)Home", dialog.findViewById<TextView>(R.id.end_name_tv).text.toString())
    }
}
