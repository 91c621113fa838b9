/*
 * Drives NativeArticleDetailActivity under Robolectric against a StubBackend whose per-path
 * answers play the server's part. Each test registers its answers first, then builds the page and
 * waits with idleUntil until the expected text appears. The detail helper gives every test the
 * same article a1, with an author JSON fragment spliced in. Login state and login observers live
 * outside the test instance, so end() clears them after every test. Tests that open pages through
 * links or taps call Router.init first, and checks read view text, contentDescription, started
 * intents and the backend's request log.
 */
package com.cynoria.modules.businesscommon

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.article.ArticleNavigator
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businesscommon.article.detailnative.page.NativeArticleDetailActivity
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.tap
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The article page: reading it, like, collect and follow, its locks, rewarding and its banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleDetailTest {
    /**
     * The annotation targets the getter so JUnit sees the rule on a Kotlin property; JUnit builds
     * a new test instance per method, so each test gets its own StubBackend and request log.
     */
    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Fresco is started with the application before each test builds a page.
        FrescoInitializer.getInstance().init(app, "1.3.2")
    }

    @After
    fun end() {
        // Observers go before the logout so that the logout is not delivered to listeners this
        // test's pages registered; both survive the test instance and would otherwise reach the
        // next test.
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    /**
     * The author argument is pasted raw after "author":, so a caller can close the object and
     * append further top-level keys, as loggedInPage and the match and banner tests do; content is
     * itself an escaped JSON string of style/data blocks.
     */
    private fun detail(author: String = """{"uid":"u1","nick_name":"老周"}""") =
        backend.answer("api/new-article/detail/view", """{"article_id":"a1","title":"德比前瞻","create_time":1700000000,
            "author":$author,"content":"[[{\"style\":\"text\",\"data\":\"主队近况更好\"}]]"}""")

    @Test
    fun showsTitleAuthorBodyAndComments() {
        detail()
        // The second comment carries is_author 1 and the article author's uid u1, which the
        // author-mark check relies on; the first comment's like_num 3 is the "3" looked up for
        // likeFrame.
        backend.answer("api/new-article/comment/first-floor", """{"list":[{"comment_id":"c1","article_id":"a1",
            "comment":"同意楼主","user_info":{"uid":"u2","nick_name":"球迷甲"},"reply_num":"0","like_num":"3"},{"comment_id":"c2",
            "article_id":"a1","comment":"谢谢支持","is_author":1,"user_info":{"uid":"u1","nick_name":"老周"},"reply_num":"0","like_num":"0"}]}""")
        val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        val page = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        // Waiting for the last comment's text means the comment list has bound before any check
        // runs.
        idleUntil { texts(root).contains("谢谢支持") }
        val shown = texts(root)
        // the title bar's 返回 and 分享, the bottom bar's 点赞 and 收藏, and the comment's 点赞 (its count inside the frame the row
        // listens on) show their words
        for ((id, word) in listOf(R.id.articleDetailBack to "返回", R.id.articleTopShareBt to "分享", R.id.actionLike to "点赞",
                R.id.collectView to "收藏", R.id.likeView to "点赞"))
            // A width above zero shows the view was laid out with room, not merely present in the
            // tree; the word must sit in contentDescription.
            page.findViewById<View>(id).also { assertTrue(word, it.width > 0 && it.contentDescription == word) }
        // textView returns the first TextView reading exactly "3" in tree order, so this holds
        // only while nothing above the comment row shows that same text.
        assertEquals(page.findViewById<View>(R.id.likeFrame), textView(root, "3")!!.parent)
        // the comment's author (avatar and name) stands above its text, not under it as if he wrote the next one
        assertTrue(screenTop(textView(root, "球迷甲")!!) < screenTop(textView(root, "同意楼主")!!))
        // the article author's own comment bears the author mark, a picture; the other comment none
        val mark = { text: String -> generateSequence(textView(root, text)) { it.parent as? View }.firstNotNullOf { it.findViewById<ImageView>(R.id.authorTag) } }
        // mark walks up from the comment text through its parents and takes the first ancestor
        // that holds an authorTag, that is, the tag of that comment's own row; the author's tag
        // must be shown, laid out and carry a drawable.
        assertTrue(mark("谢谢支持").let { it.isShown && it.height > 0 && it.drawable != null } && !mark("同意楼主").isShown)
        assertTrue(shown.toString(), shown.contains("德比前瞻"))
        assertTrue(shown.toString(), shown.contains("老周"))
        assertTrue(shown.toString(), shown.any { it.contains("主队近况更好") })
        assertTrue(shown.toString(), shown.contains("同意楼主"))
        // Requests are logged as method, the "api" host part and the path, so the answered path
        // api/new-article/detail/view reads "GET api /new-article/detail/view" here.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("GET api /new-article/detail/view") })
    }

    /** An ad under the article: its row sizes the picture by the ad's ratio and shows its title. */
    @Test
    fun showsTheBottomAd() {
        detail()
        // The 690 by 200 size gives the ratio the row sizes the picture by.
        backend.answer("api/other/ad/article-detail-bottom", """{"id":"ad1","type_id":"1","title":"底部广告标题",
            "img_url":{"url":""},"img_size_info":{"width":690,"height":200},"show_close_mark":"1","jump_url":"https://x/a"}""")
        val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        val root = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get().window.decorView
        // The ad's title arrives after the article, so waiting on it covers both loads.
        idleUntil { texts(root).contains("底部广告标题") }
        assertTrue(texts(root).toString(), texts(root).contains("德比前瞻"))
        assertTrue(texts(root).toString(), texts(root).contains("底部广告标题"))
        // The close mark is checked for a laid-out width and its 关闭 label.
        root.findViewById<View>(R.id.updateAdClose).also { assertTrue(it.width > 0 && it.contentDescription == "关闭") }
    }

    /** Opened by its route: a like counts up, a refused collect goes back with the code's message, following flips the author's button. */
    @Test
    fun likeCollectAndFollowFromThePage() {
        // Observers left over from earlier work are dropped before logging in; the page built
        // below registers its own.
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        Router.init(RouterInterceptor(app))
        // follow_state 0 is what makes the author's button read "+ 关注".
        detail("""{"uid":"u1","nick_name":"老周","follow_state":0}""")
        backend.answer("api/article/like/num", """{"status":0,"num":2}""")
        backend.answer("api/article/collect/num", """{"status":0,"num":5}""")
        // Thumb and follow answer success with null data, while collect answers code 1, the
        // refusal the test expects a 收藏失败 toast for.
        backend.answer("api/user/article/thumb", "null")
        backend.answer("api/user/collect/article", "null", code = 1, msg = "稍后再试")
        backend.answer("api/user/follow/add", "null")

        // Robolectric only records the started intent, so the test builds the activity itself from
        // that same intent to check the route's extras reach the page.
        ArticleNavigator.openArticle(app, "https://m.example/article?article_id=a1")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NativeArticleDetailActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, opened).setup().get()
        val root = page.window.decorView
        val likeNum = page.findViewById<TextView>(R.id.articleTopLikeNum)
        val collectNum = page.findViewById<TextView>(R.id.collectNum)
        // the page loads the detail again when it hears the login; each shown detail asks its comments
        val asked = { path: String -> backend.server.requests().count { it.contains(path) } }
        // Each count is 2: one load from the page's start and one from the reload after it hears
        // the login, each followed by its comments request.
        idleUntil { texts(root).contains("+ 关注") && likeNum.text == "2" && collectNum.text == "5" &&
            asked("/new-article/detail/view") == 2 && asked("/new-article/comment/first-floor") == 2 }

        // The like number is read right after the click without waiting, so the page raises it
        // from 2 to 3 on the tap itself.
        page.findViewById<View>(R.id.articleLikeFrame).performClick()
        assertEquals("3", likeNum.text.toString())
        page.findViewById<View>(R.id.articleCollectFrame).performClick()
        idleUntil { ShadowToast.showedToast("收藏失败") }
        // The refused collect leaves the count at the 5 the server gave.
        assertEquals("5", collectNum.text.toString())
        page.findViewById<View>(R.id.followBt).performClick()
        // the server now holds the follow, as it would for a detail the page reloads (login changes reload it)
        detail("""{"uid":"u1","nick_name":"老周","follow_state":1}""")
        idleUntil { texts(root).contains("已关注") }
        assertTrue(texts(root).toString(), texts(root).contains("已关注"))
        assertTrue(ShadowToast.showedToast("关注成功"))
        val sent = backend.server.requests()
        // The bodies are multipart forms, so a field shows up as its part header name="…".
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /user/article/thumb") && it.contains("name=\"article_id\"") })
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /user/collect/article") })
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /user/follow/add") && it.contains("name=\"relation_uid\"") })
    }

    /**
     * Logs in, starts the router and appends memberInfo as the detail's top-level member_info; the
     * caller waits for the page's content itself, and end() undoes the login.
     */
    private fun loggedInPage(memberInfo: String): NativeArticleDetailActivity {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        Router.init(RouterInterceptor(app))
        detail("""{"uid":"u1","nick_name":"老周"},"member_info":$memberInfo""")
        val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        return Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Searches depth first in child order for a TextView whose whole text equals the given one;
     * returns null when none matches.
     */
    private fun textView(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** The big lock shows the lock and the price from the data, and its tap opens the VIP page. */
    @Test
    fun theLockShowsThePriceAndOpensTheVipPage() {
        // lock_style "1" selects the big lock, whose lock_btn, prices and length are expected
        // verbatim on screen.
        val page = loggedInPage("""{"lock_style":"1","lock_length":"剩余80%内容","lock_btn":"开通会员","unlock_price":"¥0.5/天","unlock_price_add":"会员免费看"}""")
        val root = page.window.decorView
        idleUntil { texts(root).contains("¥0.5/天") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("剩余80%内容", "开通会员", "¥0.5/天", "会员免费看")))
        // While locked, the article body text must not be shown.
        assertTrue(texts(root).toString(), texts(root).none { it.contains("主队近况更好") })
        tap(root, "开通会员")
        // The VIP page is recognised only by "Vip" in its class name, and it must receive the
        // article id a1.
        val vip = shadowOf(app).nextStartedActivity
        assertTrue(vip.toString(), vip.component?.className?.contains("Vip") == true)
        assertEquals("a1", vip.extras?.get("article_id")?.toString())
    }

    /** The small lock's tap asks the backend; its 6201 is confirmed, one unlock is used and the article loads again. */
    @Test
    fun theSmallLockUsesAConfirmedUnlock() {
        // usable-num answers code 6201, and its message is expected as the text of the confirm
        // dialog.
        backend.answer("api/new-article/detail/usable-num", "null", code = 6201, msg = "使用1次解锁本文?")
        backend.answer("api/new-article/detail/reduce-num", "null")
        val page = loggedInPage("""{"lock_style":"2","lock_length":"剩余80%内容"}""")
        val root = page.window.decorView
        idleUntil { texts(root).contains("剩余80%内容") }
        textView(root, "解锁本文")!!.performClick()
        // The dialog comes through the fragment manager under the tag circleDialog, after the
        // request returns, hence the wait.
        idleUntil { page.supportFragmentManager.findFragmentByTag("circleDialog") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("circleDialog") as androidx.fragment.app.DialogFragment
        val window = dialog.requireDialog().window!!.decorView
        assertTrue(texts(window).toString(), texts(window).contains("使用1次解锁本文?"))
        // The detail loads are counted before confirming, so a rise afterwards proves the article
        // loaded again after reduce-num.
        val before = backend.server.requests().count { it.startsWith("GET api /new-article/detail/view") }
        textView(window, "确定")!!.performClick()
        idleUntil { backend.server.requests().count { it.startsWith("GET api /new-article/detail/view") } > before }
        val sent = backend.server.requests()
        assertTrue(sent.toString(), sent.any { it.startsWith("GET api /new-article/detail/usable-num") })
        assertTrue(sent.toString(), sent.any { it.contains("/new-article/detail/reduce-num") })
        assertTrue(sent.toString(), sent.count { it.startsWith("GET api /new-article/detail/view") } > before)
    }

    /** The reward row opens the options of the data; a chosen one is ordered and paid, and a refused payment (5500) shows its message and opens the wallet. */
    @Test
    fun aChosenRewardIsOrderedAndPaid() {
        // Only the second option, 66, carries a wallet_jump_url; that link is the one expected to
        // open after the refusal.
        backend.answer("api/wallet/reward/config", """{"new_list":[{"price":"6"},{"price":"66","wallet_jump_url":"https://m.example/wallet"}]}""")
        backend.answer("api/wallet/consume/reward-article", """{"trade_no":"t-66"}""")
        backend.answer("api/wallet/consume/pay", "null", code = 5500, msg = "余额不足")
        // member_info null leaves the article unlocked, so the reward row is reachable.
        val page = loggedInPage("null")
        val root = page.window.decorView
        idleUntil { texts(root).contains("打赏") }
        textView(root, "打赏")!!.performClick()
        // The reward options open in a plain Dialog rather than a fragment, so it is fetched
        // through ShadowDialog.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("关闭"))
        val options = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.articleRewardList)
        // The list's texts must be exactly the two prices, in data order.
        assertEquals(listOf("6", "66"), texts(options))
        // Child 1 is the 66 option.
        options.getChildAt(1).performClick()
        idleUntil { ShadowToast.showedToast("余额不足") }
        assertTrue(ShadowToast.showedToast("余额不足"))
        val sent = backend.server.requests()
        // The order is posted with the chosen price, and the payment carries the trade_no t-66
        // that the order answer returned.
        assertTrue(sent.toString(), sent.any { it.startsWith("POST api /wallet/consume/reward-article") && it.contains("66") })
        assertTrue(sent.toString(), sent.any { it.contains("/wallet/consume/pay") && it.contains("t-66") })
        val wallet = shadowOf(app).nextStartedActivity
        // The refused payment opens a web page whose web_url is the chosen option's
        // wallet_jump_url.
        assertEquals("https://m.example/wallet", wallet.getStringExtra("web_url"))
    }

    /** The article's match card opens its own match, soccer 601 on the soccer detail. */
    @Test
    fun theMatchCardOpensItsMatch() {
        Router.init(RouterInterceptor(app))
        // match_info is appended as a top-level list after the author; base_info gives match id
        // 601 and sport id 1.
        detail("""{"uid":"u1","nick_name":"老周"},"match_info":[{"base_info":{"match_id":"601","sport_id":"1","status":1},
            "home_team":{"team_name":"曼联"},"away_team":{"team_name":"切尔西"},"tournament":{"tournament_name":"英超"}}]""")
        val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
        val root = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get().window.decorView
        idleUntil { texts(root).contains("曼联") }
        tap(root, "曼联")
        val opened = shadowOf(app).nextStartedActivity
        // Both ids reach the match page as string extras.
        assertEquals("1", opened.getStringExtra("sport_id"))
        assertEquals("601", opened.getStringExtra("match_id"))
    }

    /** The article's top banner comes from the data and its tap opens its link; once closed it stays away. */
    @Test
    fun theBannerOpensItsLinkAndStaysClosed() {
        // poster_head_banner is appended after the author, carrying the picture and the jump link.
        detail("""{"uid":"u1","nick_name":"老周"},"poster_head_banner":{"id":"ad-top-1","img_url":"https://img.example/ad.png","jump_url":"https://m.example/promo"}""")
        Router.init(RouterInterceptor(app))
        // Builds a fresh page each call and waits for the title, so the second call checks a new
        // activity instance.
        fun open(): NativeArticleDetailActivity {
            val intent = Intent(app, NativeArticleDetailActivity::class.java).putExtra("article_id", "a1")
            val page = Robolectric.buildActivity(NativeArticleDetailActivity::class.java, intent).setup().get()
            idleUntil { texts(page.window.decorView).contains("德比前瞻") }
            return page
        }
        val page = open()
        val ad = page.findViewById<View>(R.id.adImg)
        (ad.parent as View).performClick()
        assertEquals("https://m.example/promo", shadowOf(app).nextStartedActivity.getStringExtra("web_url"))
        page.findViewById<View>(R.id.adClose).performClick()
        texts(page.window.decorView)
        // Once closed, the banner is removed from the view tree, not just hidden.
        assertEquals(null, page.findViewById<View>(R.id.adImg))
        val again = open()
        // A newly built page also shows no banner, so the closed state outlives the activity that
        // closed it.
        assertEquals(null, again.findViewById<View>(R.id.adImg))
    }
}
