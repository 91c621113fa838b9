/*
 * Carries only title, subtitle and jump URL, passing null as the base presenter's data.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(DiscoveryModelTitleVh::class)
class DiscoveryTitlePresenter(
    val title: String?,
    val subTitle: String?,
    val jumpUrl: String?
) : BasePresenter<Any>(null)
