/*
 * Shows the user's chat block list, lets each entry be unblocked, and tells other screens when the
 * list changed. initAfterCreate sets up the status bar and list, shows a loading dialog and calls
 * loadBanList. The server response goes to renderBanList, which fills the shared adapter with
 * either one empty-state item or one presenter per user. Each presenter's action calls unbanUser,
 * which on success sets banChanged and fetches the list again. onDestroyView reads banChanged to
 * send at most one change event.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.entity.ChatShieldingListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ShieldChatRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs.BanListItemPresenter
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Desc 聊天黑名单页
 */
class BanListFragment : BaseFragment() {

    /**
     * This instance is replaced in initAfterCreate before it is attached, so renderBanList writes
     * to the adapter the RecyclerView actually shows.
     */
    private var adapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * Set only after a successful unban and never reset, so it stays true for the rest of the
     * view's life; onDestroyView reads it once.
     */
    private var banChanged = false

    override fun getLayoutId(): Int {
        return R.layout.ban_fragment_layout
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is made transparent, with banStatusBar as the view placed under it; the
        // font colour follows the context's isLight result.
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.banStatusBar))
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .transparentStatusBar()
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        // Closing finishes the whole activity, because this fragment is the only content of
        // BanListPage.
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "黑名单"
        val rv = requireView().findViewById<ArenaRecyclerView>(R.id.banListView)
        rv.layoutManager = LinearLayoutManager(requireContext())
        adapter = CommonSelfRefreshAdapter()
        rv.adapter = adapter
        // The dialog opened here is closed by either of loadBanList's callbacks.
        showLoadingFloatDialog()
        loadBanList()
    }

    /**
     * 加载黑名单列表
     */
    private fun loadBanList() {
        // A null list and an empty list are treated the same way later: both lead to the empty
        // state.
        NetworkClient.getInstance().send(ChatShieldingListRequest(), object : BusinessResponseCallback<List<CommonUserModel>?>() {
            override fun onSuccess(data: List<CommonUserModel>?) {
                dismissLoadingFloatDialog()
                renderBanList(data)
            }

            // On failure the adapter is not touched, so the earlier list stays, or nothing is
            // shown on the first load.
            override fun onError(rawException: Exception?, bizException: BusinessRequestException?) {
                dismissLoadingFloatDialog()
            }
        })
    }

    /**
     * 渲染黑名单列表
     */
    private fun renderBanList(data: List<CommonUserModel>?) {
        // For example, an empty response gives a single empty-state row with a custom title, and
        // three users give three presenters.
        if (data.isNullOrEmpty()) {
            val empty = EmptyStateFactory.createNoData()
            empty.title = "黑名单暂无人员！"
            adapter.setDataList(listOf(empty))
        } else {
            val presenters = data.map { user ->
                BanListItemPresenter(user) {
                    unbanUser(user.id)
                }
            }
            adapter.setDataList(presenters)
        }
    }

    /**
     * 取消拉黑
     */
    private fun unbanUser(userId: String?) {
        // This dialog stays open through the reload: the success path does not dismiss it, and
        // loadBanList's callbacks close it.
        showLoadingFloatDialog()
        // After success the whole list is fetched from the server again instead of removing the
        // row locally, so the screen matches the server's state.
        NetworkClient.getInstance().send(ShieldChatRequest(userId, false), object : BusinessResponseCallback<BaseResponse>() {
            override fun onSuccess(data: BaseResponse?) {
                banChanged = true
                loadBanList()
            }

            override fun onError(rawException: Exception?, bizException: BusinessRequestException?) {
                dismissLoadingFloatDialog()
            }
        })
    }

    override fun onDestroyView() {
        // The event is posted before super.onDestroyView, and only if at least one unban
        // succeeded, so listeners reload once no matter how many users were unbanned.
        if (banChanged) LiveEventBus.get<Any>("ban_list_change").post("")
        super.onDestroyView()
    }
}
