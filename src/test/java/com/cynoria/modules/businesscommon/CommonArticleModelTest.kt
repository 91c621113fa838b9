package com.cynoria.modules.businesscommon

import android.app.Application
import com.cynoria.common.util.DateUtils
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The author line of an article in the lists: name, reads, time; missing parts stay empty or 0. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonArticleModelTest {
    @Test
    fun authorLineCountsReadsAndShowsTheTime() {
        val model = CommonArticleModel()
        model.author = ArticleAuthorModel().apply { nickName = "老王" }
        model.readNum = 12500
        model.createTime = (DateUtils.currentTimeMillis() - 5 * 60 * 1000L) / 1000 // seconds, as the server sends it
        assertEquals("老王  1.3w阅读  5分钟前", model.getAuthorAndTimeAndReading())
    }

    @Test
    fun aModelWithoutAuthorCountOrTimeStillGivesALine() {
        assertEquals("  0阅读  ", CommonArticleModel().getAuthorAndTimeAndReading())
    }
}
