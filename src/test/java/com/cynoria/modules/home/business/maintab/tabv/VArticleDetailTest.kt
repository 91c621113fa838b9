/*
 * Robolectric tests of the paid article page VArticleDetailActivity and its coupon dialog, against
 * a StubBackend. Before each test the user is logged in as uid 7 and Router is initialized. Each
 * page test sets the detail view and detail other answers, opens the page through open() and waits
 * until the laid-out window shows an expected text. Every page opened is recorded in pages and
 * torn down in end() before the logout. Purchases, likes and collects are checked through the
 * requests the server saw and the dialogs or pictures shown afterwards.
 */
package com.cynoria.modules.home.business.maintab.tabv

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businessbase.router.SingleAdItemData
import com.cynoria.modules.home.business.maintab.model.CouponModel
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.cynoria.modules.home.business.maintab.tabv.page.article.VArticleDetailActivity
import com.cynoria.modules.home.business.maintab.tabv.view.VCouponDialog
import com.google.gson.Gson
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Reading an expert's paid article: the route opens the page, which shows the article; buying is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VArticleDetailTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * A getter, so each read fetches the current test's application instead of keeping one
     * captured when the instance was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        // The login's news is posted; it is handed out now, so that no page opened next reloads on it.
        ShadowLooper.idleMainLooper()
        // Set up for every test; the route test's Router.startUri relies on it.
        Router.init(RouterInterceptor(app))
    }

    /** The pages a test opens; they close when it ends, so that the next test's login reaches no page of this one. */
    private val pages = ArrayList<ActivityController<VArticleDetailActivity>>()

    /**
     * Builds, creates, starts and resumes the page from intent and records its controller before
     * returning the activity.
     */
    private fun open(intent: Intent): VArticleDetailActivity =
        Robolectric.buildActivity(VArticleDetailActivity::class.java, intent).setup().also { pages.add(it) }.get()

    @After
    fun end() {
        // Pages are paused, stopped and destroyed before the logout, so the logout's news reaches
        // none of them.
        pages.forEach { it.pause().stop().destroy() }
        UserLoginManager.getInstance().logout()
    }

    /**
     * Unlike the other files' helpers, this one skips TextViews with empty text and fills a single
     * list passed down the recursion.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Exact 1080 by 1920 measure and layout before reading, so views added after an answer has
     * been handled are placed and their text included.
     */
    private fun shown(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }

    @Test
    fun routeOpensTheArticleWithAuthorBodyAndMatchAndAPurchaseWithoutBalanceAsksToRecharge() {
        // The answer has can_view 0 and price 30; the test expects the 30 on the page and a pay
        // button it can press.
        backend.answer("api/dv/article/detail/view", """{"article_id":"a9","title":"周末英超稳胆","create_time":1700000000,
            "price":30,"price_type":"2","can_view":0,"author":{"uid":"u5","nick_name":"红单哥"},
            "free_content":[{"style":"text","data":"主队近五场不败"}],
            "match_info":[{"base_info":{"match_id":"m1","sport_id":"1","start_time":1700003600000,"status":"1",
              "home_team":{"team_name":"阿森纳"},"away_team":{"team_name":"切尔西"}},"tournament":{"tournament_name":"英超"}}]}""")
        backend.answer("api/dv/article/detail/other", "{}")
        // The pay endpoint answers with code 6102 and message 余额不足, and the page must turn that
        // into the recharge dialog checked at the end.
        backend.answer("api/dv/article/order/pay", "null", code = 6102, msg = "余额不足")

        // The route carries article_id and source_id; article_id must arrive as an extra, and
        // source_id must show up again in the pay request.
        Router.startUri(SingleAdItemData(app, "vzhan://m.example/expert/article/detail?article_id=a9&source_id=s1"))
        // Runs the posted start so that nextStartedActivity has the intent.
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VArticleDetailActivity::class.java.name, intent.component?.className)
        assertEquals("a9", intent.getStringExtra("article_id"))

        val activity = open(intent)
        val root = activity.window.decorView
        idleUntil { shown(root).contains("切尔西") }
        val page = shown(root)
        // 【足】英超 joins a sport mark with the tournament name; the match here has sport_id 1 and
        // tournament 英超.
        assertTrue(page.toString(), page.containsAll(listOf("周末英超稳胆", "红单哥", "主队近五场不败", "阿森纳", "切尔西", "【足】英超")))
        assertTrue(page.toString(), page.contains("30"))

        // The pay button opens a confirm dialog first; its right button is what sends the pay
        // request.
        root.findViewById<View>(R.id.vArticleDetailBottomPayButton).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_btn).performClick()
        // A lambda, so each call reads whichever dialog is newest at that moment, or gives an
        // empty list when none has been shown.
        val latest = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList() }
        idleUntil { latest().contains("去充值") }
        val pay = backend.server.requests().first { it.contains("/dv/article/order/pay") }
        // The pay call must be a POST that carries both the article id a9 and the route's source
        // id s1.
        assertTrue(pay, pay.startsWith("POST") && pay.contains("a9") && pay.contains("s1"))
        val recharge = latest()
        assertTrue(recharge.toString(), recharge.containsAll(listOf("您当前账户元宝不足，请进行充值", "去充值")))
    }

    @Test
    fun anOfflineArticleShowsTheErrorPageWithoutPayBarOrShare() {
        // The detail answer fails with code 403, which must put the page into its error state.
        backend.answer("api/dv/article/detail/view", "null", code = 403, msg = "文章已下架")
        backend.answer("api/dv/article/detail/other", "{}")
        val intent = Intent(app, VArticleDetailActivity::class.java).putExtra("article_id", "a9")
        val activity = open(intent)
        val title = activity.findViewById<TextView>(R.id.vArticleDetailTitle)
        // The title is empty until the failed answer has been handled, so waiting for any text
        // waits for that.
        idleUntil { title.text.isNotEmpty() }
        assertEquals("页面报错", title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vArticleDetailBottomPayLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.vArticleTopShareBt).visibility)
    }

    /** Opens the bought article a9 and waits for its bottom bar (仅供参考). */
    private fun openBoughtArticle(): VArticleDetailActivity {
        // can_view 1 gives the bought state, whose bottom bar shows friendly_tips; that text is
        // what openBoughtArticle waits for.
        backend.answer("api/dv/article/detail/view", """{"article_id":"a9","title":"周末英超稳胆","can_view":1,
            "buy_end_time":"2020-01-01 00:00:00","author":{"uid":"u5","nick_name":"红单哥"},"friendly_tips":"仅供参考"}""")
        backend.answer("api/dv/article/detail/other", "{}")
        val activity = open(Intent(app, VArticleDetailActivity::class.java).putExtra("article_id", "a9"))
        idleUntil { shown(activity.window.decorView).contains("仅供参考") }
        return activity
    }

    private fun assertLikedAndCollected(activity: VArticleDetailActivity) {
        // Compares the resource id each ImageView's drawable was created from, read through its
        // shadow, so no pixels are compared.
        for ((id, picture) in listOf(R.id.vActionLike to R.drawable.common_icon_liked, R.id.vCollectView to R.drawable.common_icon_collected))
            assertEquals(picture, shadowOf(activity.findViewById<android.widget.ImageView>(id).drawable).createdFromResId)
    }

    /** A bought article's bottom bar: 点赞 and 收藏 are worded pictures (their white words need them to show). */
    @Test
    fun aBoughtArticleShowsLikeAndCollectAsPictures() {
        val activity = openBoughtArticle()
        for ((id, word) in listOf(R.id.vActionLike to "点赞", R.id.vCollectView to "收藏"))
            // Each icon must have a drawable and carry its word as contentDescription.
            activity.findViewById<android.widget.ImageView>(id).also { assertTrue(word, it.drawable != null && it.contentDescription == word) }
    }

    /** On a bought article a tap on 点赞 or 收藏 posts the like or the collect and shows the liked or collected picture. */
    @Test
    fun tapsOnLikeAndCollectPostThemAndShowTheirPictures() {
        // Both endpoints get an answer, so the like and collect posts each receive a reply.
        backend.answer("api/user/article/thumb", "null")
        backend.answer("api/user/collect/article", "null")
        val activity = openBoughtArticle()
        activity.findViewById<View>(R.id.vActionLike).performClick()
        activity.findViewById<View>(R.id.vCollectView).performClick()
        // Waits until both posts have reached the server before checking the pictures.
        idleUntil { backend.server.requests().count { it.contains("/user/article/thumb") || it.contains("/user/collect/article") } == 2 }
        assertLikedAndCollected(activity)
    }

    /** An article the user has liked and collected shows the liked and collected pictures. */
    @Test
    fun aLikedAndCollectedArticleShowsThemAsSo() {
        // Beyond openBoughtArticle's own answers, only collect-like is set here, so its two flags
        // alone must turn both pictures on.
        backend.answer("api/dv/article/detail/collect-like", """{"is_like":1,"is_collect":1}""")
        val activity = openBoughtArticle()
        assertLikedAndCollected(activity)
    }

    /** An author tag that comes without colours still shows its words (in the layout's colours). */
    @Test
    fun anAuthorTagWithoutColoursShowsItsWords() {
        // tag1 has text but no colour fields, and 十连红 must still be shown.
        backend.answer("api/dv/article/detail/view", """{"article_id":"a9","title":"周末英超稳胆","can_view":1,
            "buy_end_time":"2020-01-01 00:00:00","author":{"uid":"u5","nick_name":"红单哥","tag1":[{"text":"十连红"}]}}""")
        backend.answer("api/dv/article/detail/other", "{}")
        val activity = open(Intent(app, VArticleDetailActivity::class.java).putExtra("article_id", "a9"))
        idleUntil { shown(activity.window.decorView).contains("红单哥") }
        assertTrue(shown(activity.window.decorView).contains("十连红"))
    }

    @Test
    fun theCouponDialogPreselectsTheFirstCouponAndPaysWithIt() {
        val gson = Gson()
        val coupons = listOf(
            gson.fromJson("""{"id":"c1","can_use":1,"price_desc":"20元宝","discount_desc":"减10"}""", CouponModel::class.java),
            gson.fromJson("""{"id":"c2","can_use":1,"price_desc":"25元宝","discount_desc":"减5"}""", CouponModel::class.java))
        val detail = gson.fromJson("""{"article_id":"a9","price":30}""", VArticleDetailBaseInfo::class.java)
        var picked: CouponModel? = null
        var paid = false
        // The first callback must fire while the dialog is built, because picked is checked right
        // after, with no click in between.
        val dialog = VCouponDialog(app, 800, null, coupons, detail, { picked = it }, { paid = true })
        assertEquals("c1", picked?.id)
        // The price and discount shown are those of c1, the first coupon in the list.
        assertEquals("20元宝", dialog.contentView.findViewById<TextView>(R.id.dialogBottomPriceView).text.toString())
        assertEquals("减10", dialog.contentView.findViewById<TextView>(R.id.dialogArticleCatView).text.toString())
        // A click on pay must reach the second callback.
        dialog.contentView.findViewById<View>(R.id.dialogBottomPayButton).performClick()
        assertTrue(paid)
    }
}
