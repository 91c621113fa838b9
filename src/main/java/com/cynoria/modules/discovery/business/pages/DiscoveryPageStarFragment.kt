/*
 * Star list page of the discovery tab. It loads list type 5 through NetworkClient and turns each
 * star into a presenter that holds at most three video presenters. pageIndex holds the last page
 * that loaded successfully: a refresh asks for page 1, and load-more asks for pageIndex + 1, which
 * is saved only on success. Requests are tagged with the fragment so onDestroy can cancel them,
 * and callbacks that arrive in an unsafe state are dropped. Follow clicks from items reach
 * followStar through DiscoveryStarItemCallback.
 */
package com.cynoria.modules.discovery.business.pages

import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.discovery.business.model.DiscoveryStarResp
import com.cynoria.modules.discovery.business.model.ExploreListRequest
import com.cynoria.modules.discovery.business.vhs.DiscoveryStarItemCallback
import com.cynoria.modules.discovery.business.vhs.DiscoveryStarItemPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryStarVideoItemPresenter
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class DiscoveryPageStarFragment : DiscoveryPageCommonFragment(), DiscoveryStarItemCallback {

    private var pageIndex = 1

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // Existing decorations are cleared first so that running setup again does not stack a
        // second RvMiddleItemGap.
        val pageList: ArenaRecyclerView = view?.findViewById(R.id.disMainTabPageList)!!
        pageList.clearAllDecoration()
        pageList.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f),
                false,
                ContextCompat.getColor(pageList.context, R.color.c_F5F5F5),
                0,
                0,
                true
            ),
        )
    }

    override fun loadData(refresh: Boolean) {
        // Only a refresh is blocked; load-more still goes ahead while refresh is blocked.
        if (isRefreshBlocked() && refresh) {
            return
        }
        // Example: after pages 1 and 2 have loaded, pageIndex is 2, so load-more asks for 3; a
        // refresh asks for 1 and resets pageIndex to 1 on success.
        val page = if (refresh) 1 else pageIndex + 1
        val request = createStarRequest(page)
        request.tag = this
        NetworkClient.getInstance().enqueue(request, object : BusinessResponseCallback<DiscoveryStarResp>() {
            override fun onSuccess(data: DiscoveryStarResp?) {
                if (isUnSafeState()) {
                    return
                }
                // pageIndex is set only here, so a failed load-more asks for the same page on the
                // next try.
                pageIndex = page
                val newDatas = parseStarList(data)
                onLoadSuccess(refresh, newDatas)
            }

            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                if (isUnSafeState()) {
                    return
                }
                onLoadFailed(refresh)
            }
        })
    }

    private fun parseStarList(data: DiscoveryStarResp?): List<Any>? {
        val result = data?.list
        // A null or empty response list maps to null, which onLoadSuccess treats as no data.
        return if (result.isNullOrEmpty()) {
            null
        } else {
            val list = ArrayList<Any>()
            result.forEach {
                val starItem = DiscoveryStarItemPresenter(it, this@DiscoveryPageStarFragment)
                // Indices 0..2 with getOrNull give at most three videos; shorter lists give fewer
                // presenters, and null entries are skipped.
                val items = ArrayList<DiscoveryStarVideoItemPresenter>(3)
                starItem.items = items
                val itemsResult = it?.videoInfo
                if (!itemsResult.isNullOrEmpty()) {
                    for (index in 0..2) {
                        itemsResult.getOrNull(index)?.let { itemVideo ->
                            items.add(DiscoveryStarVideoItemPresenter(itemVideo, this@DiscoveryPageStarFragment))
                        }
                    }
                }
                list.add(starItem)
            }
            if (list.isEmpty()) {
                null
            } else {
                list
            }
        }
    }

    fun onLoadFailed(refresh: Boolean) {
        // A failed refresh replaces the list with empty-state items, while a failed load-more
        // keeps the list and only calls showLoadError.
        if (refresh) {
            showFirstPageList(createEmptyItems())
        } else {
            showLoadError()
        }
    }

    fun onLoadSuccess(refresh: Boolean, newDatas: List<Any>?) {
        val hasData = !newDatas.isNullOrEmpty()
        if (refresh) {
            // A refresh with no data shows createLoadingItems() and passes hasData as false.
            showList(if (hasData) {
                newDatas
            } else {
                createLoadingItems()
            }, hasData)
        } else {
            appendList(newDatas, hasData)
        }
    }

    private fun createStarRequest(page: Int): ExploreListRequest {
        return ExploreListRequest(5, page)
    }

    override fun notifyFollowChanged(data: DiscoveryStarItemPresenter, position: Int) {
        val itemData = data.itemData
        followStar(itemData?.id, itemData?.followState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the requests that loadData tagged with this fragment.
        NetworkClient.getInstance().cancelByTag(this)
    }

    fun followStar(userId: String?, followState: Int?) {
        // 0 becomes 1 and 1 becomes 0; any other value, including null, passes null to
        // changeFollowState.
        val followAction = when (followState) {
            0 -> {
                // 未关注 -> 关注
                1
            }
            1 -> {
                // 已关注 -> 取关
                0
            }

            else -> null
        }
        UserFollowManager.instance.changeFollowState(userId, followAction)
    }
}
