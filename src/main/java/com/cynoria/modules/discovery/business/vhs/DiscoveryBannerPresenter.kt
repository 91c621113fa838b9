/*
 * Wraps a PageModuleBanner in a BaseSelfRefreshPresenter and names DiscoveryModelBannerVh as its
 * rendered view holder, adding no behaviour of its own.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.PageModuleBanner

@RenderedViewHolder(DiscoveryModelBannerVh::class)
class DiscoveryBannerPresenter(banner: PageModuleBanner) :
    BaseSelfRefreshPresenter<PageModuleBanner>(banner) {
}
