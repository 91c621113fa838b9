/*
 * Prefetches home screen data into process-wide companion fields and reuses it for five minutes.
 * prepare checks the shared timestamp through the lazily created singleton, and refresh then
 * stamps the time and starts nine independent RxJava chains. Each chain runs one request on the io
 * scheduler. Each fetcher stores the parsed body on success and null otherwise, so a reader gets
 * whatever the latest finished request left, which may be null while a fetch is still running. The
 * chains do not depend on one another and can finish in any order.
 */
package com.cynoria.modules.main.business.start.tools

import com.cynoria.modules.businesscommon.ads.BannerRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ProfessorWallListHelper
import com.cynoria.modules.home.business.maintab.banner.CommonBannerStyleModel
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean
import com.cynoria.modules.home.business.maintab.model.HomeColumnRequest
import com.cynoria.modules.home.business.maintab.model.HomeHotMatchResponse
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.home.business.maintab.model.HotMatchInfoRequest
import com.cynoria.modules.home.business.maintab.model.RecommendBannerRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.ArticleListRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.ExpertWallRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.NormalListRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.PredictListRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.TopListRequest
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListHelper
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Instances hold no state of their own; the singleton only provides the methods that read and
 * write the companion's fields.
 */
class HomeDataCache {
    companion object {
        /** Fetches the home data unless the cache is still fresh (the group list calls it when it starts). */
        fun prepare() {
            // The check and the refresh both go through the one singleton and share the companion
            // timestamp, so a second prepare within five minutes sends no requests.
            if (!instance.isCacheFresh()) instance.refresh()
        }
        /**
         * A SYNCHRONIZED lazy creates exactly one HomeDataCache, even if prepare is first called
         * from several threads at once.
         */
        val instance:HomeDataCache by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            HomeDataCache()
        }
        /**
         * Holds the wall-clock time in milliseconds when the last refresh started; it stays null
         * until the first refresh, so isCacheFresh reports stale.
         */
        private var cacheTimeMillis:Long? = null
        private fun fetchSectionTabs(filter: String){
            val base = NormalListRequest(1)
            // requestSync returns the response directly rather than through a callback, so this
            // call waits for the network; refresh runs every fetcher on the io scheduler, off the
            // main thread.
            val resp = NetworkClient.getInstance().requestSync(base,HomeTabsResponse::class.java )
            // A null response, or one whose isSucceed is not true, stores null and replaces the
            // data from the previous refresh; every fetcher below follows this same rule.
            sectionTabs = if (resp?.isSucceed==true){
                resp.get()
            }else{
                null
            }
        }
        private fun fetchHomeList(filter: String){
            val request = ArticleListRequest()
            val resp = NetworkClient.getInstance().requestSync(request,VHomeListHelper.getListType())
                homeList = if (resp?.isSucceed==true){
                    resp.get()
                }else{
                    null
                }
        }
        private fun fetchProfessorWall(filter: String) {
            val request = ExpertWallRequest()
            val resp = NetworkClient.getInstance().requestSync(request,ProfessorWallListHelper.getListType())
            professorWallList = if (resp?.isSucceed==true){
                // Type erasure leaves this cast unchecked, so a list with other element types
                // passes here and fails only when one of its elements is used.
                @Suppress("UNCHECKED_CAST")
                resp.get() as List<DiscoveryProfessorWallModel>?
            }else{
                null
            }
        }
        private fun fetchRecTabs(filter:String){
            val request = PredictListRequest()
            val resp = NetworkClient.getInstance().requestSync(request,HomeTabsResponse::class.java)
            recTabs = if (resp?.isSucceed==true){
                resp.get()
            }else{
                null
            }
        }
        private fun fetchAds(filter:String){
            val base = BannerRequest(52)
            val resp = NetworkClient.getInstance().requestSync(base, CommonAdsResp::class.java)
            adsResp = if (resp?.isSucceed==true){
                resp.get()
            }else{
                null
            }
        }
        private fun fetchTabs(filter:String){
            val base = TopListRequest()
            val resp = NetworkClient.getInstance().requestSync(base, HomeTabsResponse::class.java)
            tabs = if (resp?.isSucceed==true){
                resp.get()
            }else{
                null
            }
        }
        private fun fetchHotMatch(filter:String){
            val base = HotMatchInfoRequest()
            val resp = NetworkClient.getInstance().requestSync(base,HomeHotMatchResponse::class.java)
            hotMatch = if (resp?.isSucceed==true){
                resp.get()
            }else{
                null
            }
        }

        private fun fetchBanners(filter:String){
            val base = RecommendBannerRequest()
            val resp = NetworkClient.getInstance().requestSync(base, CommonBannerStyleModel.getListType())
            bannerList = if (resp?.isSucceed==true){
                @Suppress("UNCHECKED_CAST")
                resp.get() as List<CommonBannerStyleModel>?
            }else{
                null
            }
        }
        private fun fetchColumns(filter:String){
            // 首页专栏
            val base = HomeColumnRequest()
            val resp = NetworkClient.getInstance().requestSync(base, HomeColumnRequest.getListType())
            columnList = if (resp?.isSucceed==true){
                resp.get()
            }else{
                null
            }
        }
        /**
         * Only the fetchers above assign these fields, from io threads, and each keeps its value
         * until its matching request in the next refresh finishes.
         */
        var sectionTabs: HomeTabsResponse? = null
            private set
        var homeList: List<VHomeListModel>? = null
            private set
        var professorWallList: List<DiscoveryProfessorWallModel>? = null
            private set
        var recTabs: HomeTabsResponse? = null
            private set
        var adsResp: CommonAdsResp? = null
            private set
        var tabs: HomeTabsResponse? = null
            private set
        var hotMatch: HomeHotMatchResponse? = null
            private set
        var columnList: List<HomeColumnBean>? = null
            private set
        var bannerList: List<CommonBannerStyleModel>? = null
            private set
    }
    // 首页缓存5分钟内有效
    fun isCacheFresh():Boolean{
        val now =  Calendar.getInstance().getTimeInMillis()
        // With no refresh yet the cache counts as stale, so the first prepare always fetches.
        val last = cacheTimeMillis?:return false
        // Five minutes is 300,000 ms. For a refresh stamped at 1,000,000, the cache is fresh at
        // 1,250,000 (gap 250,000) and stale from 1,300,000 on, because the comparison is strict.
        // If the clock moves backwards, the gap is negative and still counts as fresh.
        return now - last < 1000L * 60 * 5
    }
    /**
     * Each chain emits one placeholder string that the fetcher ignores and runs the fetch inside
     * map on the io scheduler. It then moves a Unit result to the main thread, where the empty
     * subscribe drops it. The order of the chains here decides only when they start, not when they
     * finish.
     */
    fun refresh (){
       // The stamp is taken before any request is sent. The cache therefore counts as fresh for
       // five minutes while the fetches are still running or after they fail, and prepare does not
       // retry in that window.
       cacheTimeMillis = Calendar.getInstance().getTimeInMillis()
        //刷新banner数据
        Observable.just("").map { fetchBanners(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        // 刷新首页专栏
        Observable.just("").map { fetchColumns(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        //刷新首页热门比赛
        Observable.just("").map { fetchHotMatch(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        // 刷新首页tab
        Observable.just("").map { fetchTabs(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        //刷新广告
        Observable.just("")
            .map { fetchAds(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        //刷新 推荐 tab
        Observable.just("")
            .map { fetchRecTabs(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        //刷新 专家墙
        Observable.just("")
            .map { fetchProfessorWall(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        //刷新 首页list列表数据
        Observable.just("")
            .map { fetchHomeList(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        //刷新 tab数据
        Observable.just("")
            .map { fetchSectionTabs(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
