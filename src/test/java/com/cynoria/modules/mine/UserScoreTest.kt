/*
 * Builds UserScoreDetailActivity with the base-info, rank-table and score-record routes stubbed,
 * and checks all the texts in its window once the record has appeared.
 */
package com.cynoria.modules.mine

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.mine.business.score.UserScoreDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Points and ranking: the page shows the user's level, the points lacking to the next level of
 * /common/config/rank and the point records of /user/score/info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserScoreTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun levelProgressAndRecordsShow() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/user/base/info", """{"nick_name":"球迷小王","level":2,"score":320,"join_days":45}""")
        // With a score of 320 at level 2, the next level starts at 500, so 500 - 320 = 180 points
        // are lacking, and the bar reads 320/499, the top of level 2 being one below 500.
        backend.answer("api/common/config/rank", """[{"level":1,"score_low":0},{"level":2,"score_low":100},{"level":3,"score_low":500}]""")
        backend.answer("api/user/score/info", """[{"name":"每日登录","score":"+5"}]""")
        val root = Robolectric.buildActivity(UserScoreDetailActivity::class.java).setup().get().window.decorView
        // The record name is the text waited for; the level, join-day and progress texts are then
        // checked together.
        idleUntil { texts(root).contains("每日登录") }
        assertTrue(texts(root).toString(), texts(root).containsAll(
            listOf("LV.2", "45", "还差180积分升级，继续加油哦～", "320/499", "每日登录", "+5")))
    }
}
