/*
 * Shows the scheme list for one match. The host sets matchId and count through the setters before
 * the view is created. initAfterCreate does nothing when matchId is null; otherwise it sets up the
 * bar, title, cached user info and list, then calls loadPlans. loadPlans turns each response item
 * into a presenter with toPlanItem, dropping non-article items, and passes the result to
 * showPlans. showPlans shows an empty state when the request fails or no items remain.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.SchemeInfoRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * @Desc 赛事方案页
 */
class PlanFragment : BaseFragment() {

    /**
     * Must be set before the view is created: initAfterCreate returns early when it is null, and
     * loadPlans asserts that it is not null.
     */
    private var matchId: String? = null
    /**
     * Used only in the title, in parentheses; null shows 0, while "12" shows 12.
     */
    private var count: String? = null
    private var userExtraInfo: UserExtraInfoResp? = null
    private val adapter = CommonRenderAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_plan_page_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // When there is no match id, nothing is set up, not even the status bar or the close
        // button.
        if (matchId == null) return
        initImmersionBar()

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "方案(${count ?: 0})"

        // Read from stored JSON before loadPlans runs, so every presenter built from the response
        // gets the same value.
        userExtraInfo = MainSpManager.getInstance().getSpHelper()
            .getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.chatContentRecycle)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Adds a 0.5dp divider in c_EEEEEE between items.
        recyclerView.addItemDecoration(RvMiddleItemGap(
            DpiUtil.dp2px(0.5f), false, ContextCompat.getColor(recyclerView.context, R.color.c_EEEEEE)
        ))

        loadPlans()
    }

    /**
     * 加载方案列表
     */
    fun loadPlans() {
        // The !! throws if matchId is null; initAfterCreate's early return guards the only call
        // shown here.
        NetworkClient.getInstance().send(SchemeInfoRequest(matchId!!), object : BusinessResponseCallback<List<HomeRecommendListModel>?>() {
            override fun onSuccess(data: List<HomeRecommendListModel>?) {
                // For example, five items of which two carry HomeArticleLiaoModel data give two
                // presenters; if none qualify, the list is empty and showPlans shows the empty
                // state.
                val presenters = mutableListOf<Any>()
                data?.forEach { item ->
                    toPlanItem(item)?.let { presenters.add(it) }
                }
                showPlans(presenters)
            }

            override fun onError(rawException: Exception?, bizException: BusinessRequestException?) {
                // An error and an empty result end in the same empty-state view.
                showPlans(null)
            }
        })
    }

    /**
     * 将列表数据转为方案Presenter
     */
    fun toPlanItem(data: HomeRecommendListModel): HomeArticleItemPresenter? {
        // Only article data becomes a presenter; returning null tells loadPlans to skip the item.
        return if (data.data is HomeArticleLiaoModel) {
            HomeArticleItemPresenter(data.data as HomeArticleLiaoModel, userExtraInfo = userExtraInfo)
        } else null
    }

    /**
     * 展示方案列表，无数据显示空态
     */
    fun showPlans(data: List<Any>?) {
        // Both null (the error path) and empty lists replace the content with a single empty-state
        // item.
        if (data.isNullOrEmpty()) {
            val empty = EmptyStateFactory.createWithMessage()
            adapter.setDataList(listOf(empty))
        } else {
            adapter.setDataList(data)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pushes plan_title down below the status bar, makes the status bar white and enables
        // keyboard handling.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.plan_title))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * 设置赛事ID
     */
    fun setMatchId(matchId: String?) {
        // Takes effect only for later calls: a change after initAfterCreate is picked up by the
        // next loadPlans, but it does not trigger one.
        this.matchId = matchId
    }

    /**
     * 设置方案数量
     */
    fun setCount(count: String?) {
        // Read only when the title is built in initAfterCreate; a change made later does not
        // update the title.
        this.count = count
    }
}
