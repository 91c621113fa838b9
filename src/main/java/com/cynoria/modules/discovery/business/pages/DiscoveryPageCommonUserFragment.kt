/*
 * Abstract base for a paged discovery user feed: a subclass supplies the request for a page
 * number, loadData sends it through NetworkClient, and buildItems turns the response list into
 * presenter items before they are shown or appended. The page field holds the last page that
 * loaded successfully, so a refresh asks for page 1 and a load-more asks for page + 1. Each
 * request is tagged with the fragment so onDestroy can cancel it, and both callbacks return early
 * when isUnSafeState reports true. Follow clicks from user cards come back through onFollowClick
 * and toggle the follow state via UserFollowManager.
 */
package com.cynoria.modules.discovery.business.pages

import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserActionListener
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserPresenter
import com.cynoria.modules.discovery.business.model.DiscoveryPageFollowResp
import com.cynoria.modules.home.business.maintab.model.HomeRecUserListModel
import com.cynoria.modules.home.business.recommend.holder.CommonRecUserItemPresenter
import com.cynoria.modules.home.business.recommend.holder.CommonRecUserListPresenter
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

abstract class DiscoveryPageCommonUserFragment : DiscoveryPageCommonFragment(),
    CommonUserActionListener {

    /**
     * Last page that loaded successfully; it starts at 1 and changes only in onSuccess.
     */
    private var page: Int = 1

    /**
     * Returns null both for a null or empty response list and when no entry maps to a known item,
     * so showResult treats "nothing renderable" the same as "no data".
     */
    private fun buildItems(resp: DiscoveryPageFollowResp?): MutableList<Any>? {
        val sourceList = resp?.list
        if (sourceList.isNullOrEmpty()) {
            return null
        }
        return ArrayList<Any>()
            .apply {
                sourceList.forEach { sourceItem ->
                    val renderItem: Any? = when (val itemData = sourceItem.data) {
                        is CommonUserTrendModel -> CommonUserPresenter(itemData).apply {
                            // Wiring the fragment as listener is what routes a card's follow click
                            // to onFollowClick below.
                            listener = this@DiscoveryPageCommonUserFragment
                        }
                        is HomeRecUserListModel -> buildRecUserItem(itemData)
                        is CommonListEmptyItemModel -> EmptyStateFactory.createSizedFollowPrompt(
                            DpiUtil.dp2px(150f),
                            DpiUtil.dp2px(30f),
                        )
                        else -> null
                    }
                    // Entries of unknown type and recommended-user groups without users produce
                    // null, so they are skipped and onItemPrepared never sees them.
                    renderItem?.let {
                        onItemPrepared(it)
                        add(it)
                    }
                }
            }
            .takeIf { it.isNotEmpty() }
    }

    // Hook for subclasses to adjust each built item before it is added
    protected open fun onItemPrepared(itemResult: Any) {
    }

    /**
     * Wraps each user in a CommonRecUserItemPresenter; a null or empty user list returns null, so
     * buildItems drops the whole group.
     */
    private fun buildRecUserItem(itemData: HomeRecUserListModel): Any? {
        val userList = itemData.list
        return if ((userList?.size ?: 0) > 0) {
            CommonRecUserListPresenter(itemData).apply {
                val itemList = ArrayList<CommonRecUserItemPresenter>()
                items = itemList
                // The !! holds because the size check above passes only for a non-null list.
                userList!!.forEach { user ->
                    itemList.add(CommonRecUserItemPresenter(user))
                }
            }
        } else {
            null
        }
    }

    override fun loadData(refresh: Boolean) {
        // Only refreshes are suppressed while blocked; a load-more call still sends its request.
        if (isRefreshBlocked() && refresh) {
            return
        }
        // For example, with page 3 loaded a load-more requests page 4, while a refresh always
        // requests page 1.
        val requestPage = if (refresh) 1 else page + 1
        val request = createRequest(requestPage)
        // The tag is what NetworkClient.cancel(this) in onDestroy matches to drop in-flight
        // requests.
        request.setTag(this@DiscoveryPageCommonUserFragment)
        NetworkClient.getInstance()
            .send(request, object : BusinessResponseCallback<DiscoveryPageFollowResp>() {
                override fun onSuccess(resp: DiscoveryPageFollowResp?) {
                    if (isUnSafeState()) {
                        return
                    }
                    // Page advances only on success, so a failed load-more retries the same
                    // number; an empty successful page still advances it.
                    page = requestPage
                    showResult(refresh, buildItems(resp))
                }

                override fun onError(
                    exception: Exception?,
                    requestException: BusinessRequestException?
                ) {
                    if (isUnSafeState()) {
                        return
                    }
                    onLoadFailed(refresh)
                }
            })
    }

    /**
     * A failed refresh replaces the list with the empty-state items, while a failed load-more
     * keeps the current list and shows an error.
     */
    protected open fun onLoadFailed(refresh: Boolean) {
        if (refresh) {
            showFirstPageList(createEmptyItems())
        } else {
            showLoadError()
        }
    }

    protected open fun showResult(refresh: Boolean, list: List<Any>?) {
        // Any non-empty page counts as having more; a null or empty refresh result shows the
        // loading items with paging stopped.
        val hasMore = !(list.isNullOrEmpty())
        if (refresh) {
            showList(if (hasMore) list else createLoadingItems(), hasMore)
        } else {
            appendList(list, hasMore)
        }
    }

    // Requests the opposite of the current follow state (0 <-> 1)
    protected open fun followUser(id: String?, state: Int?) {
        // A null state, or any value other than 0 or 1, is passed on as a null target state.
        UserFollowManager.getInstance().setFollowState(
            id,
            when (state) {
                0 -> 1
                1 -> 0
                else -> null
            },
        )
    }

    abstract fun createRequest(pageNumber: Int): BaseRequest

    override fun onDestroy() {
        super.onDestroy()
        NetworkClient.getInstance().cancel(this)
    }

    /**
     * The position is unused; a null presenter or item leads to followUser(null, null).
     */
    override fun onFollowClick(presenter: CommonUserPresenter?, position: Int) {
        val user = presenter?.itemData
        followUser(user?.id, user?.followState)
    }
}
