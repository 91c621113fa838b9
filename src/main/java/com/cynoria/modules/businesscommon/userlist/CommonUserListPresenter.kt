/*
 * Loads one page of users at a time through the factory's request, turns each result entry into a
 * CommonUserPresenter row and reports to the attached view. pageNum holds the last page that
 * loaded successfully, so a refresh asks for page 1 and load-more for pageNum + 1. Responses after
 * onDestroy are dropped because the view reference is cleared.
 */
package com.cynoria.modules.businesscommon.userlist

import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserActionListener
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.mine.business.followlist.model.PersonListFollowListResult
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

open class CommonUserListPresenter(
    private val factory: CommonUserListFactory?
) : UserListPresenter {

    private var view: UserListView? = null
    /**
     * Only changes on success, so a failed load-more retries the same page: after pages 1 and 2
     * load it is 2, load-more requests 3, and a failure keeps it at 2.
     */
    private var pageNum = 1

    override fun attachView(view: UserListView) {
        this.view = view
    }

    override fun loadData(isRefresh: Boolean) {
        val tFactory = factory ?: return
        var page = 1
        if (isRefresh.not()) {
            page = pageNum + 1
        }
        val request = tFactory.genRequestModel(page)
        // Captured for the callback so pageNum is set to the page this response belongs to.
        val current = page
        NetworkClient.getInstance().sendRequest(request, object : BusinessResponseCallback<PersonListFollowListResult>() {
            override fun onSuccess(result: PersonListFollowListResult?) {
                view ?: return
                pageNum = current
                val items = convertToItems(result)
                if (isRefresh) {
                    var isEnd = true
                    var target: List<Any>? = items
                    // An empty first page becomes a single empty-state row with the factory's
                    // text, and isEnd false tells the fragment there is no more data.
                    if (items == null || items.isEmpty()) {
                        val emptyItem = EmptyStateFactory.createWithMessage(
                            true, tFactory.genEmptyStr()
                        )
                        target = listOf(emptyItem)
                        isEnd = false
                    }
                    view?.showFirstPage(target, isEnd)
                } else {
                    // convertToItems never returns an empty list, so this is true when rows came
                    // back and false when the result was null or empty.
                    val isEnd = items?.isEmpty()?.not() ?: false
                    view?.appendPage(items, isEnd)
                }
            }

            override fun onError(e: Exception?, bre: BusinessRequestException?) {
                view ?: return
                if (isRefresh) {
                    val defaultState = EmptyStateFactory.createDefaultState(true)
                    view?.showFirstPageError(listOf(defaultState))
                } else {
                    view?.showLoadMoreError()
                }
            }
        })
    }

    override fun onDestroy() {
        view = null
    }

    protected fun convertToItems(result: PersonListFollowListResult?): MutableList<Any>? {
        val items = arrayListOf<Any>()
        result?.list?.forEach { trend ->
            val vhPresenter = CommonUserPresenter(trend)
            vhPresenter.setUserActionListener(
                object : CommonUserActionListener {
                    override fun onItemClick(target: CommonUserPresenter?, position: Int) {
                    }

                    override fun onFollowClick(target: CommonUserPresenter?, position: Int) {
                        val t = target?.itemData
                        updateFollowState(t?.id, t?.followState)
                    }
                }
            )
            items.add(vhPresenter)
        }
        // Empty results come back as null, which the callers treat as no data.
        return if (items.isEmpty()) null else items
    }

    private fun updateFollowState(userId: String?, status: Int?) {
        // Nothing is sent unless both the user id and a follow state are known.
        userId ?: return
        status ?: return
        // 0 and 1 swap; any other state sends null
        var followType:Int?=null
        when (status) {
            0 -> followType = 1
            1 -> followType = 0
        }
        UserFollowManager.getInstance().changeFollowState(userId, followType)
    }
}
