/*
 * Binds a section title row from VManagerTitleInfo. The title and subtitle are always set, and a
 * jump area is shown only when jumpTitle is non-empty; tapping it passes jumpUrl to SchemeRouter.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import kotlinx.android.synthetic.main.item_vmanager_title_layout.*

class VManagerTitleVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerTitleInfo>(
    context,
    parent,
    R.layout.item_vmanager_title_layout
) {

    override fun onBind(data: VManagerTitleInfo?, position: Int) {
        data?.run {
            vManageTitleView.text = title
            // A null subtitle becomes empty text, so a recycled row does not keep an earlier
            // subtitle.
            vManagerSubtitleView.text = subTitle?:""
            if (jumpTitle.isNullOrEmpty()){
                nextPage.visibility= View.GONE
            }else{
                nextPage.visibility= View.VISIBLE
                vManagerJumpTitle.text=jumpTitle
                // When jumpUrl is null or empty, this bind sets no click listener, even though the
                // jump label stays visible.
                if (jumpUrl!=null && jumpUrl!!.isNotEmpty()){
                    nextPage.setIntervalClickListener {
                        SchemeRouter.route(context, jumpUrl)
                    }
                }
            }
        }
    }
}
