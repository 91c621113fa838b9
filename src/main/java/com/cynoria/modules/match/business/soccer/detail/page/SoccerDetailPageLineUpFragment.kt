/*
 * Shows a soccer match's lineup tab as two lists: a main list filled by a LineupPresenter, and an
 * ad list with one banner taken from the tab data. bindTab must run before the view is created,
 * because initAfterCreate reads tabModel and matchId to build the ad and start the lineup load.
 * The presenter reports back through the rating view methods. A score text from its listener shows
 * a loading dialog and requests a player rating, and that result opens PlayerRatingDialog. The
 * presenter lives only as long as the view, while the share helper and disposable are released in
 * onDestroy.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.article.action.ShareHelper
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.data.adapter.PageDataAdapter
import com.cynoria.modules.match.business.matchcommon.view.CustomLinearLayoutManager
import com.cynoria.modules.match.business.soccer.detail.contract.LineupPresenter
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp
import com.cynoria.modules.match.business.soccer.view.PlayerRatingDialog
import com.cynoria.modules.match.business.soccer.view.ScoreTextListener
import io.reactivex.disposables.Disposable
import java.util.Collections

/**
 * 阵容页面
 */
class SoccerDetailPageLineUpFragment : BaseEventChildPageFragment(), SoccerPlayerRatingView {

    /**
     * Used for the lineup load, rating requests, event params and sharing; where a string is
     * needed, null becomes "".
     */
    private var matchId: String? = null
    //赛事事件
    private var eventSpecials: List<EventSpecialModel>? = null

    /**
     * Created on the first onRatingRequestDone and reused after that.
     */
    private var shareHelper: ShareHelper? = null
    private var disposable: Disposable? = null
    //页签数据
    private var tabModel: CommonTabModel? = null
    /**
     * Non-null only between initAfterCreate and onDestroyView, so later calls through the safe
     * calls do nothing.
     */
    private var presenter: LineupPresenter? = null
    private var pageAdapter = PageDataAdapter<BaseVh<Any?>>()
    private var adRefreshAdapter = CommonSelfRefreshAdapter()
    override fun getEventPageName(): String {
        return "page_match_detail_" + tabModel?.tab
    }
    override fun getEventPageId(): String {
        return "比赛详情页_${tabModel?.tabName}"
    }
    /**
     * Keeps only tabModel and id; sportId and matchInfo are not stored.
     */
    fun bindTab(tabModel: CommonTabModel, id: String?, sportId: String, matchInfo: MatchBaseInfo?) {
        this.tabModel = tabModel
        this.matchId = id
    }


    /**
     * The whole list replaces the adapter's content whatever isHomePlayer is, and it is dropped
     * when isUnSafeState reports true.
     */
    override fun onPlayerRatingsLoaded(isHomePlayer: Boolean, data: List<Any>?) {
        if (isUnSafeState())
            return
        pageAdapter.setDataList(data)
    }

    override fun onPlayerRatingInfo(data: SoccerPlayerRatingInfoResp?) {
        if (isUnSafeState())
            return
        // The loading dialog opened in onScoreText goes first, so a null (failed or empty) response
        // dismisses it too.
        dismissLoadingFloatDialog()
        if (data == null)
            return
        PlayerRatingDialog(context!!, data).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.match_detail_common_page_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        (view?.findViewById<View>(R.id.matchDetailRecyclerView) as ArenaRecyclerView).layoutManager =
            CustomLinearLayoutManager(contentView.context)
        (view?.findViewById<View>(R.id.matchDetailRecyclerView) as ArenaRecyclerView)
            .clearAnimation()
        (view?.findViewById<View>(R.id.matchDetailRecyclerView) as ArenaRecyclerView)
            .adapter = pageAdapter
        //广告
        (view?.findViewById<View>(R.id.matchCommonAdRecycler) as ArenaRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        (view?.findViewById<View>(R.id.matchCommonAdRecycler) as ArenaRecyclerView)
            .clearAnimation()
        (view?.findViewById<View>(R.id.matchCommonAdRecycler) as ArenaRecyclerView)
            .adapter = adRefreshAdapter
        // The ad list gets its single item only when tabModel, its banner and the banner's imgUrl
        // are all non-null; otherwise it stays empty.
        tabModel?.let {
            it.banner?.let { banner ->
                banner.imgUrl?.let {
                    adRefreshAdapter.setDataList(Collections.singletonList(
                        ScreenWidthAdPresenter(banner) {
                            // A click reports the banner's url, content and id under a fixed slot
                            // name.
                            MetaAdTracker.trackAdClick(
                                "比赛详情-直播页广告位", banner.url,
                                banner.content, banner.id
                            )
                        }))
                }
            }
        }

        // The events are set and the view is bound before loadLineup, so the load can report its
        // results back to this fragment.
        presenter = LineupPresenter()
        presenter?.updateEvents(eventSpecials)
        presenter?.bindView(this)
        presenter?.loadLineup(matchId)
        presenter?.setListener(object : ScoreTextListener {
            override fun onScoreText(data: String?) {
                // The dialog opens before the request; onPlayerRatingInfo dismisses it on success
                // and on a null result.
                showLoadingFloatDialog()
                presenter?.loadPlayerRating(matchId, data)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        this.shareHelper?.release()
        DisposableHelper.dispose(disposable)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the presenter lets a recreated view build a new one in initAfterCreate.
        presenter?.onDestroy()
        presenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The params are set again each time the tab becomes visible; sport_id is always "1" here.
        if (isVisibleToUser) {
            putEventParam("match_id", matchId ?: "")
            putEventParam("sport_id", "1")
        }
    }

    override fun onRatingRequestDone() {
        // The existing helper is kept, but the current activity is set again on every call.
        shareHelper = shareHelper ?: ShareHelper(false, true, true)
        shareHelper?.setActivity(activity)
        // The share params match the event params set in setUserVisibleHint.
        shareHelper?.toShare(
            "lineup",
            mutableMapOf("match_id" to (matchId ?: ""), "sport_id" to "1"),
            "",
            matchId
        )
    }

}
