/*
 * Loads an article's detail, recommendations, wallet balance, coupon unlock and reward payment,
 * and turns the server data into ordered lists of row presenters for the bound ArticleDetailView.
 * Each load runs blocking NetworkClient requests inside RxJava map on the io scheduler. Results
 * are delivered on the Android main thread, where the build helpers assemble rows and hand them to
 * the view. bindView must run before any load, because every result callback returns early while
 * the view is null, and onDestroy clears the view and disposes the stored subscriptions. Unlock
 * requests for one article are shared across presenter instances through a class-level map, so
 * only one runs per article at a time.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article

import android.os.Build
import android.text.Html
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.businesscommon.ads.AdActionListener2
import com.cynoria.modules.businesscommon.ads.ArticleDetailBottomRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsManager
import com.cynoria.modules.businesscommon.ads.UpdateAdPresenter
import com.cynoria.modules.businesscommon.ads.UpdateAdResponse
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.ImagePartPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.TextPartPresenter
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticlePayRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConsumeRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListResponse
import com.cynoria.modules.businesscommon.article.detailnative.model.GenArticleRewardOrderResponse
import com.cynoria.modules.businesscommon.article.detailnative.model.PayOrderResponse
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple5
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.CouponModel
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.LiaoMatchInfo
import com.cynoria.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.ArticleCollectLikeRequest
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.ArticleDetailRequest
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.ArticleOtherRequest
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.CouponPayRequest
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.VArticleLikeCollectStateResponse
import com.cynoria.modules.home.business.maintab.tabv.page.article.model.VArticleOtherResponse
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.ArticleAuthorFollowPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.ArticleBottomPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.ArticleMatchPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.ArticlePayPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.ArticlePlanPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.ArticleTitlePresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.BuyEndTimePresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.LzcOtherAuthorPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.OfflinePresenter
import com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders.OtherAuthorPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter
import com.cynoria.modules.home.business.maintab.tabv.view.PredictClickListener
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.soccer.detail.model.CollectNumRequest
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.cynoria.modules.mine.business.wallet.model.WalletInfoResponse
import com.cynoria.modules.mine.vip.request.WalletBaseInfoRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Takes articleId, which is sent with every article request; source and sourceId, which are sent
 * with unlock and payment requests; and a callback that is passed to the reward row so it can
 * report a chosen reward configuration back to the caller.
 */
class ArticlePresenter(
    val articleId: String?,//文章id
    val source: String?,//来源
    private val sourceId: String?,
    private val clickRewardCallback: (ArticleRewardConfigResponse) -> Unit
) : BaseMvpContract.IMvpPresenter {

    companion object {
        /**
         * Shared by every presenter instance and locked on the ArticlePresenter class when views
         * are registered. An entry exists only while an unlock request for that article is in
         * flight, and it is removed once the result has been handed out.
         */
        private var detailViewsByArticle =
            HashMap<String, ArrayList<ArticleDetailView?>>()  //按文章id存储等待关注结果的View
    }

    /**
     * Set by bindView and cleared by onDestroy. Every result callback checks it, so nothing is
     * drawn after the screen is gone.
     */
    private var view: ArticleDetailView? = null

    /**
     * Each load overwrites its own field, so onDestroy disposes only the latest subscription of
     * each kind.
     */
    private var detailDisposable: Disposable? = null
    private var otherDisposable: Disposable? = null
    private var payDisposable: Disposable? = null
    private var rewardDisposable: Disposable? = null
    private var followDisposable: Disposable? = null
    private var walletDisposable: Disposable? = null

    /**
     * Kept after the list is built so that a successful reward payment can refresh this same row's
     * avatars without rebuilding the list.
     */
    private var rewardItem: ArticleBottomPresenter? = null
    private var unlockItem: BuyEndTimePresenter? = null
    /**
     * Stays null until bindView runs, and buildUserOtherItems then reads no cached user info.
     */
    private var prefs: PreferencesUtil? = null

    fun bindView(view: ArticleDetailView) {
        this.view = view//文章详情View，用于更新UI
        prefs = MainSpManager.SpManagerHolder.instance.getPreferencesUtil()
    }

    /**
     * Holds the match rows from the last buildMatchItems call. updateMatchStatus searches it when
     * collect states arrive later, so it must be the same list that was returned.
     */
    private var items = ArrayList<Any>()

    /**
     * These are the keys and style values of each object in the article's content JSON array.
     * parseContent drops any object that lacks either key or has another style.
     */
    private val keyStyle = "style"
    private val keyData = "data"
    private val typeText = "text"
    private val typeImg = "img"

    /**
     * Returns an author follow row when the article has an author, then always a title row. A null
     * detail gives an empty list.
     */
    private fun buildAuthorItems(
        articleDetail: VArticleDetailBaseInfo?
    ): List<Any> {
        val arr = mutableListOf<Any>()
        if (articleDetail == null) {
            return arr
        }
        if (articleDetail.author != null) {
            arr.add(ArticleAuthorFollowPresenter(articleDetail.author))
        }
        arr.add(ArticleTitlePresenter(articleDetail!!))
        return arr //添加作者信息，标题
    }


    private fun buildMatchItems(
        articleDetail: VArticleDetailBaseInfo?
    ): List<Any> {
        // Match types "4" and "5" use plan rows instead of match rows: one for bigInfo (flag true)
        // and one for smallInfo (flag false), each added only when present. A null detail falls to
        // the else branch and yields an empty list.
        return if (articleDetail?.matchType == "4" || articleDetail?.matchType == "5") {
            val list: MutableList<Any> = ArrayList()
            if (articleDetail!!.bigInfo != null) {
                list.add(ArticlePlanPresenter(articleDetail!!, articleDetail!!.bigInfo, true))
            }
            if (articleDetail!!.smallInfo != null) {
                list.add(ArticlePlanPresenter(articleDetail!!, articleDetail!!.smallInfo, false))
            }
            list
        } else {
            // Cleared first so that rows from a previous build do not linger in the list that
            // updateMatchStatus searches.
            items.clear()
            if (articleDetail == null || articleDetail.matchInfo == null || articleDetail.matchInfo.isEmpty()) {
                return items
            }
            // Groups entries by matchId and keeps first-seen order, so entries with ids A, B, A
            // become [[A1, A2], [B1]]. Entries whose matchId is null compare equal to each other
            // and share one group.
            var mList = ArrayList<ArrayList<LiaoMatchInfo>>()
            for (matchInfo in articleDetail.matchInfo) {
                var isExists = false
                for (i in mList.indices) { //检查当前mlist里的每个子列表中，是否有相同的matchId
                    if (mList[i].getOrNull(0)?.baseInfo?.matchId == matchInfo.baseInfo?.matchId) {
                        isExists = true  // 如果找到相同的matchId，标记存在
                    }
                }
                if (isExists) {// 如果存在相同的 matchId
                    for (i in mList.indices) {
                        if (mList[i].getOrNull(0)?.baseInfo?.matchId == matchInfo.baseInfo?.matchId) {
                            mList[i].add(matchInfo)// 将 matchInfo 添加到匹配 matchId 的子列表中
                        }
                    }
                } else {
                    var tempList = ArrayList<LiaoMatchInfo>()
                    tempList.add(matchInfo)
                    mList.add(tempList)
                }
            }
            // Each group gets one match row. Tapping the row opens details for the first entry's
            // baseInfo, and a collect-state request for that match starts at once.
            for (itemList in mList) {
                val article = ArticleMatchPresenter(articleDetail, itemList)
                article.bindClickListener(object : PredictClickListener {
                    override fun onClick() { //item被点击的回调
                        val    detail = itemList[0].baseInfo
                        view?.showArticleDetail(articleDetail, detail)
                    }
                })
                items.add(article)
                updateMatchStatus(
                    itemList.getOrNull(0)?.baseInfo?.matchId,
                    itemList.getOrNull(0)?.baseInfo?.sportId
                )
            }
            return items
        }
    }

    /**
     * Preview content always comes first. Without permission (canView 0), a locked pay row
     * follows, flagged when priceType is "4" and given the word count. With permission, an
     * unlocked pay row and the full content are added, but only when the full content parses to at
     * least one part; otherwise only the preview is shown. Any canView other than 0 takes the
     * permission branch.
     */
    private fun buildContentItems(articleDetail: VArticleDetailBaseInfo?): List<Any> {
        val detailItems = mutableListOf<Any>()
        if (articleDetail == null) {
            return detailItems
        }
        var canView = articleDetail.canView
        //文章阅读权限0 没权限, 1 有权限
        parseContent(articleDetail, true)?.let { contentItems ->
            if (contentItems.isNotEmpty()) {//预览内容不为空
                detailItems.addAll(contentItems)  //文章预览内容
            }
        }
        if (canView == 0) {//没权限
            detailItems += ArticlePayPresenter(true, articleDetail.priceType == "4", articleDetail.content_words_num)
        } else {//有权限
            parseContent(articleDetail, false)?.let { contentItems -> //完整的文章详情内容
                if (contentItems.isNotEmpty()) {
                    detailItems += ArticlePayPresenter(false, articleDetail.priceType == "4") //付费按钮
                    detailItems.addAll(contentItems)
                }
            }
        }
        return detailItems
    }

    /**
     * Shows a purchase end time row only when buyEndTime is set and the reader lacks permission
     * (canView 0). The row is also kept in unlockItem.
     */
    private fun buildUnlockItems(articleDetail: VArticleDetailBaseInfo?): List<Any> {
        val unlockItems = mutableListOf<Any>()
        if (articleDetail == null) {
            return unlockItems
        }
        if (articleDetail.buyEndTime.isNullOrEmpty()) {
            return unlockItems
        }
        var canView = articleDetail.canView
        if (canView == 0) {
            unlockItem = BuyEndTimePresenter(articleDetail.buyEndTime)
            unlockItems += unlockItem!!
        }
        return unlockItems
    }

    /**
     * gonGood true reads freeContent and false reads content. The text must be a JSON array of
     * objects, and a blank string or an empty array returns null. A malformed array or a
     * non-object element throws JSONException, which this method does not catch.
     */
    private fun parseContent(articleDetail: VArticleDetailBaseInfo?, gonGood: Boolean): List<Any>? {
        var content = if (gonGood) {
            articleDetail?.freeContent //true时获取预览内容
        } else {
            articleDetail?.content //false时获取完整的文章详情内容
        }
        var contentItems = mutableListOf<JSONObject>()
        if (!content.isNullOrBlank()) {// 如果 content 不为空，则处理数据
            val fullArray = JSONArray(content)
            if (fullArray != null) { //遍历整个 JSONArray
                for (i in 0 until fullArray.length()) {
                    contentItems.add(fullArray.getJSONObject(i))
                }
            }
        } else {
            return null // 如果 content 为空，返回全为空
        }
        if (contentItems.isNullOrEmpty()) {
            return null
        }
        val list = mutableListOf<Any>()
        val gson = GsonBuilder().create()
        var ii = 0
        // Unknown styles are skipped without notice, so the result can be empty even when the
        // array was not. Callers therefore check isNotEmpty themselves.
        while (ii < contentItems.size) {
            val jObj = contentItems[ii++]
            // Both keys are required here; a data value of the wrong type is handled inside the
            // per-style parsers.
            if (!jObj.has(keyStyle) || !jObj.has(keyData)) {
                continue
            }
            val style = jObj.getString(keyStyle)
            if (style == typeText) {
                parseTextItem(jObj)?.let { //解析文本类型的内容
                    list += it
                }
            } else if (style == typeImg) {
                parseImageItem(gson, jObj)?.let {  //解析图片类型的内容
                    list += it
                }
            }
        }
        return list
    }

    /**
     * A missing or non-string data value makes getString throw, and the method returns null so the
     * caller drops the part.
     */
    private fun parseTextItem(jsonItem: JSONObject): TextPartPresenter? {
        return try {
            val text = jsonItem.getString(keyData)
            val formattedText =
                if (!text.isNullOrEmpty())
                    text.replace("\n", "<br>").replace("\n\n", "\n").replace("<br>", "")
                else
                    ""
            // API 24 and above use the overload that takes flags; older versions only have the
            // single-argument form.
            val spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(formattedText, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(formattedText)
                }
            TextPartPresenter(spanned)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The data object is serialized again and parsed by Gson into CommonImageModel. A missing or
     * non-object data value returns null.
     */
    private fun parseImageItem(gson: Gson, jsonItem: JSONObject): ImagePartPresenter? {//解析图片类型的内容
        return try {
            val detail = gson.fromJson(jsonItem.getJSONObject(keyData).toString(), CommonImageModel::class.java)
            ImagePartPresenter(detail)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Adds the bottom ad only when the ads manager reports that this ad id has not been shown in
     * the "article_detail_bottom_update" slot. A null response gives no rows.
     */
    private fun buildBottomAds(resp: UpdateAdResponse?): List<Any> {
        val list = mutableListOf<Any>()
        if (resp == null) return list
        if (CommonAdsManager.instanceLazy.isNotShown("article_detail_bottom_update", resp.id)) {
            val presenter = UpdateAdPresenter(resp, true)
            presenter.listener = (object : AdActionListener2 {
                // Reports the impression with the slot label, jump url, description and ad id.
                // Clicks add no tracking here.
                override fun onAdShown() {
                    MetaAdTracker.trackAdClick(
                        "大V号专家文章底部广告位",
                        resp.jumpUrl,
                        resp.describe,
                        resp.id
                    )
                }
                override fun onAdClicked() {}
            })
            list.add(presenter)
        }
        return list
    }

    /**
     * Only readers with canView 1 get the bottom row with reward, like and collect controls.
     * config, rewardList and like may each be null and are passed through unchanged.
     */
    private fun buildRewardItems(
        articleDetail: VArticleDetailBaseInfo?, config: ArticleRewardConfigResponse?, rewardList: ArticleRewardListResponse?, like: VArticleLikeCollectStateResponse?
    ): List<Any> {
        val list = mutableListOf<Any>()
        if (articleDetail == null) {
            return list
        }
        var canView = articleDetail.canView
        if (canView == 1) {//文章阅读权限 有权限才显示打赏列表
            // Adds one entry per reward record, with null where the user or avatar is missing, so
            // the list length always equals the record count.
            val urls = mutableListOf<String?>()  //打赏用户的头像
            if (rewardList != null && rewardList.list != null) {
                for (item in rewardList.list!!) {
                    var url: String? = null
                    if (item.user != null && item.user!!.avatar != null) {
                        url = item.user!!.avatar!!.url
                    }
                    urls.add(url)
                }
            }//将每个打赏用户的头像url添加到列表中，如果用户或头像缺失，则为 null
            rewardItem = ArticleBottomPresenter(articleDetail, config, urls, clickRewardCallback)// 创建一个 ArticleBottomPresenter 对象，用于展示文章的打赏、点赞和收藏功能
            rewardItem?.applyLikeCollectState(like)
            list += rewardItem!!
        }
        return list
    }

    /**
     * Reads cached user extra info from preferences and passes it to each ordinary article row.
     */
    private fun buildUserOtherItems(articleOtherResult: VArticleOtherResponse?): List<Any> {
        //用户的其他方案信息
        val exInfo =
            prefs?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        val arr = mutableListOf<Any>()
        if (articleOtherResult == null) {
            return arr
        }
        val userOther = articleOtherResult.userOther
        if (userOther.isNullOrEmpty()) {
            return arr
        }
        // A header row goes first, then one row per entry whose data is a VLzcArticleModel or a
        // HomeArticleLiaoModel. Other data types add nothing, so the header can appear with no
        // rows under it.
        arr.add(NewDataCommonTitlePresenter("该专家其它方案", true, true, 15f))
        val iterator = userOther.iterator()
        while (iterator.hasNext()) {
            val variable = iterator.next()
            val vData = variable.data
            if (vData is VLzcArticleModel) {
                arr.add(HomeLzcArticlePresenter(vData, false, source = "文章详情页"))
            } else if (vData is HomeArticleLiaoModel) {
                arr.add(
                    HomeArticleItemPresenter(
                        vData,
                        false,
                        exInfo,
                        source = "文章详情页"
                    )
                )
            }
        }
        return arr
    }

    private fun buildMatchOtherItems(articleOtherResult: VArticleOtherResponse?): List<Any> {//比赛的其他方案信息
        val arr = mutableListOf<Any>()
        if (articleOtherResult == null) {
            return arr
        }
        val matchOther = articleOtherResult.matchOther
        if (matchOther.isNullOrEmpty()) {
            return arr
        }
        // The header wording follows only the type of the first entry. When that entry is neither
        // type, the title stays empty but the header row is still added.
        var title = ""
        val v = matchOther[0].data

        if (v is VLzcArticleModel) {
            title = "本期其它相关方案"
        } else if (v is HomeArticleLiaoModel) {
            title = "本场其它相关方案"
        }
        arr.add(NewDataCommonTitlePresenter(title, true, true, 15f))
        val iterator = matchOther.iterator()
        while (iterator.hasNext()) {
            val variable = iterator.next()
            val vData = variable.data
            if (vData is VLzcArticleModel) {
                arr.add(LzcOtherAuthorPresenter(vData))
            } else if (vData is HomeArticleLiaoModel) {
                arr.add(OtherAuthorPresenter(vData))
            }
        }
        return arr
    }

    private fun buildErrorItems(): List<Any> {
        val arr = mutableListOf<Any>()
        arr.add(OfflinePresenter())
        return arr
    }

    /********************** 文章请求  */
    private fun updateMatchStatus(matchId: String?, sportId: String?) {
        val param = CollectNumRequest(matchId, sportId)
        NetworkClient.getInstance().request(param, object : BusinessResponseCallback<MatchDetailStateNumResp>() {
            override fun onSuccess(resp: MatchDetailStateNumResp?) {
                for (jmatch in items) {
                    if (jmatch is ArticleMatchPresenter && jmatch.itemData?.getOrNull(0)?.baseInfo?.matchId == matchId)
                        jmatch.updateCollectState(resp?.status ?: 0)
                }
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {
            }
        })
    }

    /**
     * The blocking request runs inside map on the io scheduler. A failure becomes null wrapped in
     * a Holder, because RxJava 2 does not let map emit null.
     */
    private fun fetchLikeCollectState(): Observable<Holder<VArticleLikeCollectStateResponse?>> {//点赞收藏状态
        return Observable.just("").map {
            var result = NetworkClient.getInstance().requestSync(
                ArticleCollectLikeRequest(articleId),
                VArticleLikeCollectStateResponse::class.java
            )
            var d = if (result != null && result.isSucceed)
                result.get() as VArticleLikeCollectStateResponse
            else
                null
            Holder<VArticleLikeCollectStateResponse?>(d)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns the exception next to the data so that loadDetail can tell an offline article (code
     * 403) from other failures.
     */
    private fun fetchArticleDetail(): Observable<Pair<VArticleDetailBaseInfo?, BusinessRequestException?>> {//文章详情
        return Observable.just("")
            .map {
                val result = NetworkClient.getInstance().requestSync(
                    ArticleDetailRequest(articleId),
                    VArticleDetailBaseInfo::class.java
                )
                val d = if (result != null && result.isSucceed) result.get() as VArticleDetailBaseInfo else null
                Pair(d, result.exception as BusinessRequestException?)
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Emits a Holder with null, so zip still gets one value from this source and can combine.
     */
    private fun fetchRewardConfig(): Observable<Holder<ArticleRewardConfigResponse?>> {//打赏配置信息
        return Observable.just("")
            .map {
                Holder<ArticleRewardConfigResponse?>(null)
            }.subscribeOn(Schedulers.io())
    }

    private fun fetchRewardList(): Observable<Holder<ArticleRewardListResponse?>> {//打赏列表
        return Observable.just("")
            .map {
                Holder<ArticleRewardListResponse?>(null)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchCoupons(): Observable<Holder<List<CouponModel>?>> { //优惠券列表
        return Observable.just("")
            .map {
                Holder<List<CouponModel>?>(null)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Zip waits until all five sources have emitted once, then combines them on the main thread.
     * An error anywhere in the chain ends in the handler that passes only nulls to the view;
     * RxJava routes exceptions thrown while building the rows there too.
     */
    fun loadDetail() {//接口请求文章详情
        detailDisposable = Observable.zip(//合并多个 Observable，整合为一个结果
            fetchArticleDetail(), //文章base信息
            fetchRewardConfig(), //打赏配置信息
            fetchRewardList(), //打赏用户列表信息
            fetchLikeCollectState(), //文章点赞收藏状态
            fetchCoupons(), //优惠券列表
            { articleDetail, rewardResponse, userRewarded, like, coupon ->
                Tuple5(articleDetail, rewardResponse.value, userRewarded.value, like.value, coupon.value) //拿到文章详情，打赏配置，打赏列表，点赞收藏和优惠券
            }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (view == null) {
                        return@subscribe
                    }
                    // A 403 replaces the whole page with the offline row, passed as the first
                    // argument, while detail and coupons stay null.
                    if (it.first?.second?.code == 403) {//文章已下架
                        val arr = mutableListOf<Any>()
                        arr.addAll(buildErrorItems())
                        view?.showArticleInfo(arr, null, null, null)
                    } else {
                        val items = mutableListOf<Any>()
                        // Rows are added in order: author, matches, unlock time, content, reward
                        // bar. After a failure other than 403 the detail is null, every builder
                        // returns an empty list, and an empty list reaches the view.
                        items.addAll(buildAuthorItems(it.first?.first))
                        items.addAll(buildMatchItems(it.first?.first))
                        items.addAll(buildUnlockItems(it.first?.first))
                        items.addAll(buildContentItems(it.first?.first))
                        items.addAll(buildRewardItems(it.first?.first, it.second, it.third, it.fourth))
                        view?.showArticleInfo(null, items, it.first?.first, it.fifth)
                    }
                }, { view?.showArticleInfo(null, null, null, null) })
    }

    /********************** 文章关注  */
    fun loadWallet() {//钱包余额信息
        // Reads the wallet on the io scheduler and hands the usable balance, truncated to Int, to
        // showErrorCode. A failed request gives 0.
        walletDisposable = Observable.just("")
                .map {
                    var param = WalletBaseInfoRequest()
                    val result = NetworkClient.getInstance().requestSync(param, WalletInfoResponse::class.java)
                    val d = if (result != null && result.isSucceed) result.get() as WalletInfoResponse else null
                    Holder(d)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (view == null) {
                        return@subscribe
                    }
                    var bala = result.value?.usableBalance?.toInt() ?: 0
                    view?.showErrorCode(bala)
                }
    }

    /**
     * The first call for an article registers its view and starts the coupon pay request. Later
     * calls made while that request runs only add their view to the waiting list. When the result
     * arrives, each waiting view gets onLoadResult, with success meaning parse code 0, and the
     * entry is removed so the next call sends a new request. With a null articleId nothing is
     * registered, so no view receives the result.
     */
    fun follow(couponId: String?)
    {   //同一文章只发一次请求，结果分发给所有等待中的View
        synchronized(ArticlePresenter::class.java) {
            if (!detailViewsByArticle.containsKey(articleId)) {
                if (articleId != null) {
                    val list = ArrayList<ArticleDetailView?>()
                    list.add(view)
                    detailViewsByArticle[articleId] = list
                }
                followDisposable = Observable.just("")
                        .map {
                            var param = CouponPayRequest(articleId, couponId, source, sourceId)
                            val result = NetworkClient.getInstance().requestSync(param, BaseResponse::class.java)
                            Holder(result)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { resp ->
                            val arr = detailViewsByArticle[articleId]
                            if (arr != null) {
                                for (arti in arr) {
                                    if (arti == null) {
                                        return@subscribe
                                    }
                                    // The Holder carries the raw response. A null response counts
                                    // as failure and passes a null exception.
                                    val r2 = resp.value as Response<*>?
                                    var d = r2?.parseResult?.code == 0
                                    arti.onLoadResult(d, r2?.exception)
                                }
                            }
                            detailViewsByArticle.remove(articleId)
                        }
                return
            }
            detailViewsByArticle[articleId]?.add(view)
        }
    }

    /********************** 文章打赏  */
    fun rewardArticle(reward: ArticleRewardConfigItem?)
    {   //先生成打赏订单，再发起支付
        // Creates the reward order with the chosen item's price and the fixed type "2"; a null
        // item sends a null price. A missing trade number or any error shows the empty state;
        // otherwise payment starts, carrying the item's wallet jump url.
        rewardDisposable =
            Observable.just("")
                .map {//生成打赏订单
                    var param = ArticleRewardConsumeRequest(
                        articleId,
                        reward?.price,
                        "2"
                    )
                    val result = NetworkClient.getInstance().requestSync(param, GenArticleRewardOrderResponse::class.java)
                    val d = if (result != null && result.isSucceed) result.get() as GenArticleRewardOrderResponse else null
                    Holder(d)
                }
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (view == null) return@subscribe
                    val rewardResult = it.value
                    if (rewardResult == null || rewardResult.tradeNo.isNullOrEmpty()) {
                        view?.showEmptyState()
                    } else {//订单生成成功后再执行支付
                        startPayment(rewardResult.tradeNo, reward?.walletJumpUrl)
                    }
            }, { view?.showEmptyState() })
    }

    /**
     * Pays the order for tradeNo, and every result first shows the empty state. Parse code 0
     * counts as success, which brings a toast and an avatar refresh on the reward row. On failure,
     * a BusinessRequestException's message is toasted, and code 5500 also passes walletJumpUrl to
     * showMessage.
     */
    private fun startPayment(tradeNo: String, walletJumpUrl:String?) {
        //用tradeNo发起支付
        payDisposable = Observable.just("")
                .map {
                    var param = ArticlePayRequest(tradeNo, source, sourceId)
                    val result = NetworkClient.getInstance().requestSync(param, PayOrderResponse::class.java)
                    Holder(result)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ payOrder ->
                        if (view == null) return@subscribe
                        val pay = payOrder.value
                        view?.showEmptyState()
                        var isRing = false
                        if (pay != null && pay.parseResult?.code == 0) {
                            isRing = true

                        }

                        if (isRing) {
                            ArenaToast.toast("打赏成功")
                            rewardItem?.updateAvatarList()
                        } else {// 打赏失败的情况
                            val err = pay?.exception
                            if (err is BusinessRequestException) {
                                ArenaToast.toast(err.msg)
                                if (err.code == 5500) {
                                    view?.showMessage(walletJumpUrl)
                                }
                            }
                        }
                    },
                    { view?.showEmptyState() })//界面置为Empty状态
    }

    /**
     * The view is cleared before the subscriptions are disposed, so any callback already queued on
     * the main thread returns early. NetworkClient.cancel is also called with this presenter.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(detailDisposable)
        DisposableHelper.dispose(otherDisposable)
        DisposableHelper.dispose(payDisposable)
        DisposableHelper.dispose(rewardDisposable)
        NetworkClient.getInstance().cancel(this)
    }

    /******************************** 文章推荐  */
    fun loadArticleOther() {
        // Runs the recommendation request and then the bottom ad request one after the other on
        // the io scheduler. The rows go ads first, then the author's other articles, then other
        // articles for the same match.
        otherDisposable = Observable.just("")
                .map {
                    val otherResult = NetworkClient.getInstance().requestSync(ArticleOtherRequest(articleId), VArticleOtherResponse::class.java)
                    val response = if (otherResult != null && otherResult.isSucceed) otherResult.get() as VArticleOtherResponse else null
                    val reuqest2 = ArticleDetailBottomRequest(articleId)
                    val result = NetworkClient.getInstance().requestSync(reuqest2, UpdateAdResponse::class.java)  //广告
                    val ads = if (result.isSucceed) result.get() as UpdateAdResponse else null
                    Pair(response, ads)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (view == null) {
                        return@subscribe
                    }
                    val items = mutableListOf<Any>()
                    items.addAll(buildBottomAds(it.second))
                    items.addAll(buildUserOtherItems(it.first))
                    items.addAll(buildMatchOtherItems(it.first))
                    view?.showRelatedList(items)
                }
    }
}
