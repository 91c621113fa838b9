/*
 * MVP view contract through which the presenter delivers a result list and optional activity info.
 */
package com.cynoria.modules.discovery.business.pages

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.discovery.business.model.DiscoveryActivityInfo

interface DiscoveryPageView : BaseMvpContract.IMvpView {

    fun showDiscoveryResult(result: List<Any>, info: DiscoveryActivityInfo?)

}
