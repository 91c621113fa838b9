/*
 * Builds a paged request to the order list endpoint under DomainState.API_DOMAIN and adds page to
 * the base parameters.
 */
package com.cynoria.modules.mine.business.purchase

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type
import java.util.HashMap

class PurchaseArticleRequest(private val page: Int) : BaseRequest() {
	override fun generateUrl(): String = "${DomainState.API_DOMAIN}/new-article/order/list"

	override fun addParams(params: HashMap<String, Any>) {
		// The base parameters go in first, so page replaces any base entry with the same key.
		super.addParams(params)
		params["page"] = page
	}

	companion object {
		/**
		 * The anonymous TypeToken subclass keeps the generic List<VHomeListModel> type that Gson
		 * needs at runtime.
		 */
		fun getListType(): Type {
			return object : TypeToken<List<VHomeListModel>>() {}.type
		}
	}
}
