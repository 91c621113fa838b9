/*
 * Handles the material search route by opening SearchDataMaterialPage from the request's context
 * and then reporting success to the callback.
 */
package com.cynoria.modules.category.navigation

import android.content.Intent
import android.os.Bundle

import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.data.business.pages.SearchDataMaterialPage
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class SearchMaterialRoute : ActivityRouteHandler() {
    override fun openPage(request: UriRequest, callback: UriCallback, attrs: Bundle?) {
        request.context.run {
            val intent = Intent(this, SearchDataMaterialPage::class.java)
            startActivity(intent)
            // Success is reported as soon as startActivity is called, without waiting on the page
            // itself.
            callback.onComplete(UriResult.CODE_SUCCESS)
        }
    }

    override fun isH5Enabled(): Boolean {
        return false
    }
}
