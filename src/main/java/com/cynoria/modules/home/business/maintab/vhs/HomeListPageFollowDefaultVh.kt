/*
 * Inflates the follow page's empty-state layout and shows the presenter's tip text in its
 * TextView.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class HomeListPageFollowDefaultVh(val context: Context, parent: ViewGroup) :
    BaseVh<HomeListPageFollowDefaultPresenter>(context, parent, R.layout.home_list_page_follow_default) {
    override fun onBind(item: HomeListPageFollowDefaultPresenter?, position: Int) {
        // Throws if containerView is null or the view lacks followPageEmptyTip; a null item clears
        // the text.
        containerView?.findViewById<TextView>(R.id.followPageEmptyTip)!!.text = item?.tipText
    }
}
