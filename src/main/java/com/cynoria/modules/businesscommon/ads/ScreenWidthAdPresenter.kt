/*
 * Wraps one CommonAdsResp as a self-refreshing item drawn by ScreenWidthAdVh, with a callback that
 * receives that same response.
 */
package com.cynoria.modules.businesscommon.ads

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ScreenWidthAdVh::class)
class ScreenWidthAdPresenter(info: CommonAdsResp, val extraClick: (its: CommonAdsResp) -> Unit) : BaseSelfRefreshPresenter<CommonAdsResp>(info)
