package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.page.SoccerDetailPageLiveFragment
import com.cynoria.stubserver.StubServer
import com.cynoria.stubserver.idleUntil
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 2 of the soccer detail: the live tab shows the match events it is given and the match's commentary rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerLiveTabTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: StubServer? = null

    @After
    fun stop() { server?.close() }

    @Test
    fun showsEventsAndCommentaryRooms() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        server = DetailTestSupport.server(folder.root, mapOf("api/group/list/by-match" to
            """{"code":0,"msg":"ok","data":[{"gm_info":{"nick_name":"老王解说"},"group_info":{"group_id":"g1"}}]}"""))
        val goal = Gson().fromJson("""{"type_id":"9","belong_team":"1","player_name":"拉什福德","time":"1500","home_score":"1","away_score":"0"}""",
            EventSpecialModel::class.java)
        val fragment = SoccerDetailPageLiveFragment().apply {
            bindMatchInfo(CommonTabModel(), "701", "1", null)
            cacheLiveData(null, listOf(goal), null)
        }
        val activity = DetailTestSupport.show(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = DetailTestSupport.texts(activity.window.decorView)
            texts.contains("老王解说")
        }
        assertTrue(server!!.requests().any { it.contains("/group/list/by-match") && it.contains("701") })
        assertTrue(texts.toString(), texts.contains("拉什福德"))
        assertTrue(texts.toString(), texts.contains("老王解说"))
    }
}
