/*
 * Checks that the basketball odds tab, bound to match b1 of sport 2, turns the stub backend's
 * answers into an odds table on screen. The book list answer gives one company, book 3, and the
 * list answer gives one caret-separated row for that company. The test waits until that row's text
 * is on screen, then checks the screen and the recorded requests.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.MatchDetailPageOddBasketFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The basketball odds tab takes the first company of the book list and shows the companies' odds table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketOddsTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun showsTheCompaniesOddsTable() {
        backend.answer("vapi/new-match/detail/zs/book/list", """{"book_list":[{"book_id":3,"book_name":"澳门","book_sort":1}]}""")
        // The detail list request gets an empty object, so it has an answer without adding any
        // rows.
        backend.answer("api/new-match/detail/zs/detail/list", "{}")
        // a row: match^sport^odd^company^startPan^nowPan^start(3)^now(3)^time^company name^sort^url
        backend.answer("vapi/new-match/detail/zs/list", """{"list_info":"b1^2^1^3^^^1.80^0^2.00^1.75^0^2.05^1700000000^澳门^1^"}""")
        val fragment = MatchDetailPageOddBasketFragment().apply { bindMatchInfo(CommonTabModel(), "b1", "2", null) }
        // Read by its fields, the row's start odds are 1.80, 0 and 2.00 and its current odds are
        // 1.75, 0 and 2.05. Waiting for 1.75 therefore waits until the current odds are drawn.
        val shown = texts(showPage(fragment) { it.contains("1.75") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("澳门", "1.80", "2.00", "1.75", "2.05")))
        // The bindMatchInfo arguments b1 and 2 must come back as match_id and sport_id in the list
        // request.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/new-match/detail/zs/list") && it.contains("match_id=b1") && it.contains("sport_id=2")
        })
    }
}
