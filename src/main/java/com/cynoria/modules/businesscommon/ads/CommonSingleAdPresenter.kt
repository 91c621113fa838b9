/*
 * Wraps one ICommonAdsModel as a self-refreshing list item drawn by CommonSingleAdItemVh, carrying
 * a no-argument click callback.
 */
package com.cynoria.modules.businesscommon.ads

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonSingleAdItemVh::class)
class CommonSingleAdPresenter(model: ICommonAdsModel, val click: () -> Unit) : BaseSelfRefreshPresenter<ICommonAdsModel>(model)
