/*
 * Fetches the manage page once per loadManagerList and flattens the answer into a list of row
 * models for the attached ApplyListView. The rows are a header, the copy-url row, then a title row
 * plus a content row for articles and for rights. The view reference is the only state. onDestroy
 * clears it and cancels this presenter's requests, so late answers reach no page.
 */
package com.cynoria.modules.mine.business.vmanager.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.vmanager.contract.ApplyListView
import com.cynoria.modules.mine.business.vmanager.model.ManageDvRequest
import com.cynoria.modules.mine.business.vmanager.model.VMangerPageBean
import com.cynoria.modules.mine.business.vmanager.title.VManagerArticlePartPresenter
import com.cynoria.modules.mine.business.vmanager.title.VManagerCopyUrlPresenter
import com.cynoria.modules.mine.business.vmanager.title.VManagerHeaderPresenter
import com.cynoria.modules.mine.business.vmanager.title.VManagerRightPresenter
import com.cynoria.modules.mine.business.vmanager.title.VManagerTitleInfo
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The big-V manage page: `/dv/user/manage-dv` gives the user card, the we-media info (with the url
 * to copy), the article figures and the rights; each present section becomes its rows, in that
 * order. A failed request shows the empty state.
 */
class ManagerPresenter : BaseMvpContract.IMvpPresenter {

    private var view: ApplyListView? = null

    fun attachView(view: ApplyListView) {
        this.view = view
    }

    fun loadManagerList() {
        // The request is tagged with this presenter, the same object onDestroy passes to
        // cancelBySign.
        NetworkClient.getInstance().send(ManageDvRequest().apply { tag = this@ManagerPresenter },
            object : BusinessResponseCallback<VMangerPageBean>() {
                override fun onSuccess(data: VMangerPageBean?) {
                    // A success with no body still goes to showApplyList, as an empty list; only a
                    // failed request shows the empty state.
                    view?.showApplyList(buildItems(data))
                }

                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    view?.showEmptyView()
                }
            })
    }

    /**
     * The order of the adds is the order of the rows. For example, data holding only userBaseInfo
     * and myRights gives a header, a rights title and a rights row.
     */
    private fun buildItems(data: VMangerPageBean?): List<Any> {
        val items = ArrayList<Any>()
        data ?: return items
        data.userBaseInfo?.let { items.add(VManagerHeaderPresenter(it)) }
        data.mpInfo?.let { items.add(VManagerCopyUrlPresenter(it)) }
        data.myArticle?.let {
            // The article title row has no subtitle, and a missing data list becomes an empty
            // content row.
            items.add(VManagerTitleInfo(it.title, null, it.jumpTitle, it.jumpUrl))
            items.add(VManagerArticlePartPresenter(it.data ?: emptyList()))
        }
        data.myRights?.let {
            // The rights section reads the snake_case jump fields of its model.
            items.add(VManagerTitleInfo(it.title, it.subtitle, it.jump_title, it.jump_url))
            items.add(VManagerRightPresenter(it.data ?: emptyList()))
        }
        return items
    }

    override fun onDestroy() {
        // The view is cleared first, so callbacks that still arrive find no page.
        view = null
        NetworkClient.getInstance().cancelBySign(this)
    }
}
