/*
 * Binds a full-width ad: the image comes from the model's imgUrl.url, the close button removes the
 * presenter's item, and a row click routes to the model's url and then passes the model to the
 * presenter's extraClick callback.
 */
package com.cynoria.modules.businesscommon.ads

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.screen_width_ad_vh_layout.*

class ScreenWidthAdVh(
    val context: Context, parent: ViewGroup
) : BaseVh<ScreenWidthAdPresenter>(
    context, parent, R.layout.screen_width_ad_vh_layout
) {

    override fun onBind(item: ScreenWidthAdPresenter?, position: Int) {
        item ?: return
        val adModel = item.itemData ?: return

        // A null imgUrl passes null to setImageURI.
        screenWidthAdImg.setImageURI(adModel.imgUrl?.url)

        screenWidthCloseBtn.setIntervalClickListener {
            item.removeSelf()
        }

        itemView.setIntervalClickListener {
            SchemeRouter.route(context, adModel.url)
            item.extraClick.invoke(adModel)
        }
    }
}
