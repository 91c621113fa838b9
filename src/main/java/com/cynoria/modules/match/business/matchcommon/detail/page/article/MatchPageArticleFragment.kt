/*
 * Shows a match's articles and votes under a two-tab switch, in one recycler fed by a group
 * adapter, with an optional banner ad in a second recycler. The presenter pushes data back through
 * the view callbacks. Each tab's list is cached in a field, so switching tabs shows the cached
 * list and asks the presenter only when that cache is empty. setTabInfo must run before
 * initAfterCreate, because the banner, the presenter and the analytics read the ids and the tab
 * model it stores. Voting by guests passes through a login prompt until a saved preference flag is
 * set.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.core.view.rv.groupadapter.GroupAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import java.util.HashMap
import kotlinx.android.synthetic.main.match_common_page_articles.*

class MatchPageArticleFragment : BaseEventChildPageFragment(), MatchArticleView {
    // Source of the optional banner shown in the ad recycler; only read once, in initAfterCreate.
    private var tabModel: CommonTabModel? = null
    private var matchId: String? = null
    private var sportId: String? = null
    private var presenter: MatchArticlePresenter? = null
    private val refreshAdapter = CommonSelfRefreshAdapter()
    // Passed to every loadList call; replaced by whatever value the presenter's callback reports,
    // which also reloads the first page.
    private var articleType = "0"
    // 0 means the article tab and any other value means the vote tab; this decides where incoming
    // data is shown.
    private var selectedTab = 0
    // Preference key set after a guest finishes a post, after which guests vote without the login
    // prompt.
    private val hasPostKey = "hasPost"
    // Article-tab cache, replaced on each first-page reply and extended by each extra page.
    private val articleItems = ArrayList<Any>()
    private val voteItems = ArrayList<Any>()
    // Video and other items shown above the articles; filled only by the first article reply that
    // finds it empty.
    private val defaultItems = ArrayList<Any>()
    private val articleAdapter = ChildAdapter()
    private val mixedAdapter = ChildAdapter()
    // Adding mixedAdapter first puts its rows above articleAdapter's rows in the shared recycler.
    private val groupAdapter = GroupAdapter().apply {
        addChildAdapter(mixedAdapter)
        addChildAdapter(articleAdapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.match_common_page_articles
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        pageArticleSwitch.setTabData(arrayOf("方案", "投票"))
        pageArticleSwitch.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                selectedTab = position
                if (position == 0) {
                    pageArticleRefresh.setEnableLoadMore(true)
                    pageArticleRefresh.setEnableAutoLoadMore(true)
                    if (articleItems.isEmpty()) {
                        presenter?.loadList(true, articleType)
                    } else {
                        articleAdapter.setDataList(articleItems)
                        mixedAdapter.setDataList(defaultItems)
                    }
                } else {
                    // Paging applies to articles only, so it is switched off on the vote tab.
                    pageArticleRefresh.setEnableLoadMore(false)
                    if (voteItems.isEmpty()) {
                        presenter?.loadPredictData()
                    } else {
                        articleAdapter.setDataList(voteItems)
                        // The vote tab shows no mixed rows above its list.
                        mixedAdapter.setDataList(emptyList<Any>())
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        pageArticleRefresh.setOnLoadMoreListener {
            // false asks for the next page instead of reloading the first one.
            presenter?.loadList(false, articleType)
        }
        pageArticleRecycler.layoutManager = LinearLayoutManager(context)
        pageArticleRecycler.setDefault()
        pageArticleRecycler.adapter = groupAdapter
        soccerDetailArticleAdRecycler.layoutManager = LinearLayoutManager(context)
        soccerDetailArticleAdRecycler.setDefault()
        soccerDetailArticleAdRecycler.adapter = refreshAdapter
        tabModel?.run {
            // The ad list is set only when the banner has an image URL; otherwise the ad recycler
            // stays empty.
            if (banner?.imgUrl != null) {
                refreshAdapter.setDataList(listOf(ScreenWidthAdPresenter(this.banner) {
                    MetaAdTracker.trackAdClick(
                        "比赛详情-分析页广告位", this.banner.url, this.banner.content, this.banner.id
                    )
                }))
            }
        }
        // Built after the views are set up, since its replies fill the adapters; attach comes
        // before the first loadList so results can reach this view.
        presenter = MatchArticlePresenter(matchId, sportId) {
            articleType = it
            presenter?.loadList(true, articleType)
        }.apply {
            attach(this@MatchPageArticleFragment)
            loadList(true, articleType)
        }
        reportPaySwitch()
    }

    private fun reportPaySwitch() {
        val map = HashMap<String, String>()
        map["tab"] = "全部"
        // A missing sport id is reported as "1".
        map["sport_id"] = sportId ?: "1"
        AnalyticsReporter.reportAnnotatedEvent("meta_match_detail_article_pay_switch", map)
    }

    override fun showLoading3() {
        if (isSafeState()) {
            showLoadingFloatDialog()
        }

    }

    override fun onFinishPostArticle(integer: Int?) {
        if (isSafeState()) {
            dismissLoadingFloatDialog()
        }

        // Marks a guest as having posted once, so onArticlePostClick skips the login prompt next
        // time.
        if (!UserLoginManager.getInstance().isLoggedIn) {
            MainSpManager.getInstance().getPreferences().saveParam(hasPostKey, true)
        }
        // With code 5422 and a logged-in user, a toast is shown and the vote data is reloaded.
        if (integer == 5422 && UserLoginManager.getInstance().isLoggedIn) {
            ArenaToast.toast("本地比赛已投票~")
            presenter?.loadPredictData()
        }
    }

    override fun onArticleDataLoaded(type: Int, list: List<Any>, otherList: List<Any>, videoList: List<Any>) {
        if (isUnSafeState()) {
            return
        }
        // Type 0 is an article reply; any other type is taken as vote data.
        if (type == 0) {
            articleItems.clear()
            articleItems.addAll(list)
            // The mixed rows are collected once, videos before the other items, so later article
            // reloads don't add them again.
            if (defaultItems.isEmpty()) {
                defaultItems.addAll(videoList)
                defaultItems.addAll(otherList)
            }
            // Example: a type 0 reply while the vote tab is visible only fills the caches; the tab
            // switch shows them later.
            if (selectedTab == 0) {
                mixedAdapter.setDataList(defaultItems)
            }
        } else {
            voteItems.clear()
            voteItems.addAll(list)
            if (selectedTab != 0) {
                mixedAdapter.setDataList(emptyList<Any>())
            }
        }
        // Shows the new list only when it belongs to the visible tab; a reply for the other tab is
        // just cached until that tab is selected.
        if ((type == 0) == (selectedTab == 0)) {
            articleAdapter.setDataList(list)
        }
    }

    override fun onMoreArticlesLoaded(list: List<Any>) {
        if (isUnSafeState()) {
            return
        }
        // Every extra page ends paging with no more data, so at most one extra page is requested
        // through load more.
        pageArticleRefresh.finishLoadMoreWithNoMoreData()
        // Always added to the cache but shown only if the article tab is visible, so switching
        // back still shows every page.
        if (selectedTab == 0) {
            articleAdapter.appendList(list)
        }
        articleItems.addAll(list)
    }


    override fun onArticlePostClick(playType: ArticlePredictPlayType, predictResult: ArticlePredictPlayResult) {
        // Wraps the vote request so the direct path, the vote button and the post-login callback
        // all send the same request.
        val action = {
            presenter?.playPredict(playType, predictResult)
        }
        // Guests are asked to log in until they have voted once.
        if (MainSpManager.getInstance().getPreferences().getNormalType(hasPostKey, Boolean::class.java, false) || UserLoginManager.getInstance().isLoggedIn) {
            action()
        } else {
            com.mylhyl.circledialog.CircleDialog.Builder().apply {
                setWidth(0.7f)
                setTitle("提示")
                configText { params ->
                    params.text = "未登录状态下投票，不计入个人投票统计"
                    params.textSize = 14
                    params.textColor = Color.parseColor("#FF333333")
                }
                configNegative { params ->
                    params.textColor = Color.parseColor("#ff2f86f6")
                }
                configPositive { params ->
                    params.textColor = Color.parseColor("#ff2f86f6")
                }
            }.setNegative("投票") {
                action()
            }.setPositive("登录") {
                // The observer removes itself on the first login-state change, so one login
                // attempt sends at most one vote, and only if the user did log in.
                val observer = object : LoginStateAdapter() {
                    override fun onLoginStateChanged(login: Boolean) {
                        UserLoginManager.getInstance().removeObserver(this)
                        if (login) {
                            action()
                        }
                    }
                }
                // Registered before the login screen opens so the state change is not missed.
                UserLoginManager.getInstance().addObserver(observer)
                UserLoginActivity.start()
            }.create().show(childFragmentManager)
        }
    }

    override fun showTipDialog(content: String?) {
        com.mylhyl.circledialog.CircleDialog.Builder().apply {
            setWidth(0.7f)
            setTitle("提示")
            configText {
                it.text = content
                it.textSize = 14
                it.textColor = Color.parseColor("#FF333333")
            }
            configPositive {
                it.textColor = Color.parseColor("#ff2f86f6")
            }
        }.setPositive("确定", null).create().show(childFragmentManager)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching the presenter here keeps late replies from reaching a destroyed fragment.
        presenter?.detach()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Event params are refreshed each time the page becomes visible; null ids become empty
        // strings.
        if (isVisibleToUser) {
            putEventParam("match_id", matchId ?: "")
            putEventParam("sport_id", sportId ?: "")
        }
    }
    // Only stores the values that initAfterCreate reads, so it has no effect once the view is
    // built.
    fun setTabInfo(tab: CommonTabModel, matchId: String?, sportId: String, baseInfo: MatchBaseInfo?) {
        this.tabModel = tab
        this.matchId = matchId
        this.sportId = sportId
    }
}
