/*
 * Hosts the home recommendation feed: a RecyclerView fed by a GroupAdapter, a pull-to-refresh
 * layout, an optional activity banner and a dismissible no-pay hint. A RecPresenterImpl created in
 * initAfterCreate does the loading. It calls renderView or showData for a fresh list, appendView
 * or appendData for more items, and finishRefresh or finishLoadMore to stop the refresh
 * indicators. Reloads start from the pull gesture, the initial autoRefresh, any login state
 * change, the empty-state button, and becoming visible again after the cache duration has passed.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.core.view.rv.groupadapter.GroupAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.cynoria.modules.home.business.maintab.tabrec.request.RecActivityResp
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.ishumei.smantifraud.SmAntiFraud
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar
import java.util.Collections

class NewPageRecFragment : HomePageBaseFragment(), RecView {

    /**
     * Built in initAfterCreate from headerAdapter and contentAdapter, in that order, so header
     * items come before content items.
     */
    private var groupAdapter: GroupAdapter? = null
    private val contentAdapter = ChildAdapter()
    private val headerAdapter = ChildAdapter()
    private var presenter: RecPresenter? = null
    /**
     * Wall-clock millis of the last refresh request. 0 means no refresh has started yet, and
     * setUserVisibleHint then never treats the cache as expired.
     */
    private var lastRefreshTime: Long = 0
    private var preferences = MainSpManager.instance.preferences
    private var noPayHintView : View? = null

    override fun getContentRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.newRecRecycle)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return view?.findViewById(R.id.refreshLayout)
    }

    /**
     * The banner is shown only for a response that has an icon; otherwise the layout keeps
     * whatever visibility it already had.
     */
    override fun showActivityConfig(resp: RecActivityResp?) {
        if (resp == null) {
            return
        }
        if (resp.icon== null) {
            return
        }

        requireView().findViewById<LinearLayout>(R.id.activityConfigLayout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.activityConfigClose).setIntervalClickListener {
            requireView().findViewById<LinearLayout>(R.id.activityConfigLayout).visibility = View.GONE
        }

        requireView().findViewById<WebImageView>(R.id.activityConfigImg).setImageURI(resp.icon)
        requireView().findViewById<View>(R.id.activityConfigImg).setIntervalClickListener {

            // When is_login is 1, the jump is routed only if requireLogin() returns false; any
            // other value routes directly. A null jump_url does nothing in either case.
            val isLogin = resp.is_login

            if (isLogin==1) {
                if (!UserLoginManager.instance.requireLogin()) {
                    resp.jump_url?.let { SchemeRouter.route(context!!,it) }
                }
            } else {
                resp.jump_url?.let { SchemeRouter.route(context!!,it) }
            }

        }
    }

    override fun renderView(list: List<Any>) {
        // The anti-fraud device id is stored globally on every render, before the list is set.
        val deviceSmid = SmAntiFraud.getDeviceId()
        DeviceInfoState.DEVICE_SMID = deviceSmid

        // An empty result replaces the content with a single empty-state item. Its button calls
        // autoRefresh, so a retry goes through the same onRefresh path as a pull.
        if (list.isEmpty()) {
            contentAdapter.setDataList(
                Collections.singletonList(EmptyStateFactory.createButton(true) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                })
            )
        } else {
            contentAdapter.setDataList(list)
        }
    }

    override fun appendView(list: List<Any>) {
        // Only the content section grows; the header section is left untouched.
        contentAdapter.appendList(list)
    }

    // RecPresenter2 hands its lists over as showData/appendData (HomePageView's names).
    override fun showData(data: List<Any>?) = renderView(data.orEmpty())

    override fun appendData(data: List<Any>?) = appendView(data.orEmpty())

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        // Nothing is done while isUnSafeState() reports true, so a late response does not reach
        // the layout.
        if (isUnSafeState()) {
            return
        }
        // The arguments are a delay of 0, the success flag and noMoreData. Passing !hasMore marks
        // the footer as finished when the presenter reports the end of the list.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishRefresh(0, success, !hasMore)
    }

    override fun finishLoadMore(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) {
            return
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(0, success, !hasMore)
    }

    override fun getLayoutId(): Int = R.layout.new_rec_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        // The adapters are joined before the presenter exists, so any response has a list to fill.
        groupAdapter = GroupAdapter().also {
            it.addChildAdapter(headerAdapter)
            it.addChildAdapter(contentAdapter)
        }
        presenter = RecPresenterImpl()
        // The view is attached before loadActivity, so the banner response can reach
        // showActivityConfig.
        presenter?.attachView(this)
        presenter?.loadActivity()

        // 设置适配器
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).adapter = groupAdapter
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).setDefault()
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).layoutManager = LinearLayoutManager(context)

        // Any login or logout reloads the feed through start().
        UserLoginManager.instance.bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(loggedIn: Boolean) {
                presenter?.start()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter?.loadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The time is taken when the refresh starts, not when it ends, so staleness is
                    // measured from the request.
                    lastRefreshTime = Calendar.getInstance().timeInMillis
                    presenter?.start()
                }
            })
        // Fires onRefresh at once, which sets lastRefreshTime and calls start() for the first
        // load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        // A missing value counts as false, so the hint shows until its close icon stores true. The
        // null check keeps the ViewStub from being inflated twice, since a stub can be inflated
        // only once.
        if (preferences.getNormalType("key_no_pay_hint_show", Boolean::class.java, false) != true) {
            if (noPayHintView==null) {
                noPayHintView =
                    requireView().findViewById<ViewStub>(R.id.noPayHintStub)?.inflate()
                // 关闭
                requireView().findViewById<View>(R.id.noBuyHintCloseIcon)?.setIntervalClickListener {
                    preferences.saveParam("key_no_pay_hint_show", true)
                    noPayHintView?.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is torn down before the base class finishes destruction.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // 判断是否存在缓存
            val current = Calendar.getInstance().timeInMillis
            // Refreshes only if a refresh happened before and the gap exceeds
            // getCacheDurationMs(). For example, with a 300000 ms duration, coming back 360000 ms
            // after the last refresh reloads, while coming back after 240000 ms does not.
            if (lastRefreshTime > 0 && current - lastRefreshTime > getCacheDurationMs()) {
                getRefreshLayout()?.autoRefresh()
            }
        }
    }
}
