/*
 * Opens the settings activity with sportType 1 and checks that each change is stored at once. A
 * click on the goal shake checkbox and one on the current-odds radio button are read back from
 * preferences under match_setting_key and from the settings manager's own copy. The second test
 * puts two football companies in the start config and clears the saved book id, then expects the
 * company row to show the first company.
 */
package com.cynoria.modules.match.business.matchtab

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.RadioButton
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.R
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.model.MatchAlertConfig
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingActivity
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The soccer settings page saves each change at once (a goal alert switch, the odds shown). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchSettingSaveTest {

    /**
     * The application is handed to ApplicationUtil before each test, since both tests read or
     * write preferences.
     */
    @Before
    fun init() = ApplicationUtil.init(RuntimeEnvironment.getApplication())

    @Test
    fun soccerSettingsAreSaved() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MatchSettingActivity::class.java).putExtra("sportType", "1")
        val activity = Robolectric.buildActivity(MatchSettingActivity::class.java, intent).setup().get()
        // Runs work posted during setup, so the views are in their first state before the clicks.
        shadowOf(Looper.getMainLooper()).idle()

        // The test expects goalWithShake to be false after this one click, which holds when the
        // box starts checked.
        activity.findViewById<CheckBox>(R.id.settingGoalShake).performClick()
        activity.findViewById<RadioButton>(R.id.settingSoccerCurrentPanRadio).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Reading from preferences instead of the views shows that the change was written, not
        // only shown.
        val saved = MainSpManager.getInstance().getPreferences().getObjectFromJson("match_setting_key", MatchAlertConfig::class.java)
        assertFalse(saved!!.goalWithShake)
        assertEquals(1, saved.showPanType)
        // The manager's copy must match what was saved, so other pages read the new odds type.
        assertEquals(1, MatchSettingManager.getInstance().getMatchSetting()!!.showPanType)
    }

    /** With no odds company saved, the company row shows the first company of the start config. */
    @Test
    fun theFirstCompanyShowsWhenNoneIsSaved() {
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
            """{"match_list_option_info":{"list":[{"type":"football","book_list":[{"book_id":3,"book_name":"皇冠"},{"book_id":8,"book_name":"澳门"}]}]}}""",
            StartConfigResp::class.java))
        // With no book id, the row falls back to the start config's list, whose first entry is 皇冠
        // with book_id 3.
        MatchSettingManager.getInstance().getMatchSetting()?.bookId = null
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MatchSettingActivity::class.java).putExtra("sportType", "1")
        val activity = Robolectric.buildActivity(MatchSettingActivity::class.java, intent).setup().get()
        val shown = texts(activity.findViewById(R.id.matchSettingCompanyFocus))
        assertTrue(shown.toString(), shown.contains("皇冠"))
    }
}
