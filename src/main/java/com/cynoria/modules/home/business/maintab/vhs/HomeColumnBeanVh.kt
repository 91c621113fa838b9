/*
 * Binds one tile of the home column grid. When the presenter's more flag is true, the tile shows
 * the local "more" icon and text and opens PageMoreColumnActivity. Otherwise it loads the column's
 * icon and text, routes clicks to the column's jumpUrl and reports a click event, and shows at
 * most one of two corner tags chosen by bubbleType. Every bind sets the tile to a fifth of the
 * screen width.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean
import com.cynoria.modules.home.business.maintab.tabrec.PageMoreColumnActivity
import kotlinx.android.synthetic.main.home_column_item_layout.*

class HomeColumnBeanVh(val context: Context, parent: ViewGroup): BaseVh<HomeColumnMorePresenter>(context, parent, R.layout.home_column_item_layout) {
    override fun onBind(t: HomeColumnMorePresenter?, position: Int) {
        // Nothing is bound or made clickable when the presenter or its itemData is null. The
        // "more" tile is built with an empty HomeColumnBean in HomeColumnVh, so it still passes
        // this check.
        t?.itemData?.let {
            // more is compared with true so that a null flag takes the normal column branch.
            if (t.more == true){
                homeColumnItemImage.setImageResource(R.mipmap.column_more_icon)
                homeColumnItemText.text = "更多"

                itemView.setIntervalClickListener {
                    PageMoreColumnActivity.launcher.launch(context)
                }
            }else{
                homeColumnItemImage.loadImage(it.icon?.url)
                homeColumnItemText.text = it.columnTypeText

                itemView.setIntervalClickListener { _ ->
                    SchemeRouter.route(context, it.jumpUrl)

                    // The event carries the column text, or an empty string when the text is null.
                    val params = HashMap<String, String>()
                    params["column_text"] = it.columnTypeText ?: ""
                    AnalyticsReporter.instance.reportAnnotatedEvent("vzhan_home_rec_column_click", params)
                }

                // With "1" only the text tag can show, with "2" only the image tag can show, and
                // any other value, including null, hides both. In cases "1" and "2", an empty or
                // null text or image hides that tag as well.
                when (it.bubbleType) {
                    "1" -> {
                        columnImgTag.visibility = View.GONE

                        if (it.bubbleText.isNullOrEmpty().not()) {
                            columnTextTag.text = it.bubbleText
                            columnTextTag.visibility = View.VISIBLE
                        } else {
                            columnTextTag.visibility = View.GONE
                        }
                    }
                    "2" -> {
                        columnTextTag.visibility = View.GONE

                        if (it.bubbleImg.isNullOrEmpty().not()) {
                            columnImgTag.visibility = View.VISIBLE
                            columnImgTag.setImageURI(it.bubbleImg)
                        } else {
                            columnImgTag.visibility = View.GONE
                        }
                    }
                    else -> {
                        columnTextTag.visibility = View.GONE
                        columnImgTag.visibility = View.GONE
                    }
                }
            }
        }

        // This runs even when nothing was bound above, so five tiles fill one grid row. On a 1080
        // px screen each tile is 216 px wide.
        itemView.layoutParams.width = ScreenUtils.getScreenWidth() / 5
    }
}
