package com.cynoria.modules.find

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.find.tabgroup.FindGroupFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 8 job 6: the find tab's groups page lists the groups of /group/list/home with their master and match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindGroupPageTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun listsTheGroupsWithTheirMasterAndMatch() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/group/list/home", """[{"gm_info":{"nick_name":"群主老张","follower_num":"1200"},
            "match_info":{"match_id":"m3","tournament_name":"德甲","home_team_name":"拜仁","away_team_name":"多特"}}]""")
        backend.answer("api/group/list/hot-match", "[]")
        val shown = texts(showPage(FindGroupFragment()) { it.contains("群主老张") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("群主老张", "粉丝：1200", "德甲", "拜仁", "多特")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/group/list/home") && it.contains("page=1") })
    }
}
