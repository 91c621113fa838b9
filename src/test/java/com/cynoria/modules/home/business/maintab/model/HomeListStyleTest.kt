/*
 * Parses a fixed home list JSON with the app's shared Gson and checks that each entry's data
 * becomes the model chosen by its style field. The five entries cover article, dv_article with
 * nested author and match info, dv_lzc_article, recommend_follow and an unknown style. The unknown
 * style must fall back to a plain map. ApplicationUtil is initialized before each test, ahead of
 * the parsing.
 */
package com.cynoria.modules.home.business.maintab.model

import com.cynoria.core.json.ArenaGsonBuilder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.cynoria.core.component.application.ApplicationUtil
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home list entries are typed by their style; an unknown style gets no typed model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeListStyleTest {
    /**
     * The dv_article entry nests author, base_info, tournament and predict objects, so one parse
     * exercises every nested model that the asserts read.
     */
    private val json = """
        {"list":[
          {"style":"article","data":{"article_id":"a1","title":"普通文章"}},
          {"style":"dv_article","data":{"article_id":"d1","author":{"uid":"u9","nick_name":"老王"},
             "match_info":[{"is_jc":1,"base_info":{"match_id":"m1","sport_id":"1","start_time":1700000000000,
               "home_team":{"team_name":"主队"}},"tournament":{"tournament_name":"英超"},
               "predict":{"play_type":2,"current_left":"1.9"}}]}},
          {"style":"dv_lzc_article","data":{"article_id":"z1","prize_count":3}},
          {"style":"recommend_follow","data":{"title":"推荐关注","list":[{"uid":"u1"}]}},
          {"style":"no_such_style","data":{"article_id":"x"}}
        ]}
    """.trimIndent()

    @Before
    fun setUp() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun eachStyleParsesIntoItsOwnModelAndUnknownStylesStayEmpty() {
        // list!! makes the test fail at once if the parsed response has no list.
        val list = ArenaGsonBuilder.getGson().fromJson(json, HomeTabsResponse::class.java).list!!
        // All five entries are kept, the unknown one included, so indices 0 to 4 line up with the
        // JSON order.
        assertEquals(5, list.size)
        assertEquals("普通文章", (list[0].data as CommonArticleModel).title)
        val liao = list[1].data as HomeArticleLiaoModel
        assertEquals("老王", liao.author?.nickName)
        val match = liao.matchInfo!!.first()
        // is_jc is read through the isJc() method, and 1 must come back as 1.
        assertEquals(1, match.isJc())
        // start_time must keep its full millisecond value as a Long.
        assertEquals(1700000000000L, match.baseInfo?.startTime)
        assertEquals("主队", match.baseInfo?.homeTeam?.teamName)
        assertEquals("英超", match.tournament?.tournamentName)
        // predicct is the model field that holds the JSON predict object; current_left arrives as
        // currentLeft.
        assertEquals("1.9", match.predicct?.currentLeft)
        // The JSON's prize_count arrives as priceCount.
        assertEquals(3, (list[2].data as VLzcArticleModel).priceCount)
        // The dv_lzc_article model must not be a CommonArticleModel, so a type check for plain
        // articles does not take it.
        assertTrue(list[2].data !is CommonArticleModel)
        // For recommend_follow, the uid of each user maps to the id field.
        assertEquals("u1", (list[3].data as HomeRecUserListModel).list!!.first().id)
        // an unknown style keeps the raw map, which no caller's type check takes
        assertTrue(list[4].data is Map<*, *>)
    }
}
