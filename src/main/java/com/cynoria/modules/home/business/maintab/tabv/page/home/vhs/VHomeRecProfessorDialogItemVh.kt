/*
 * Binds one recommended-user row in a dialog: the avatar, an article-count badge, two level icons,
 * the nickname, a streak label and a follow button. onBind does nothing when the presenter or its
 * itemData is null. Each view is found by id on every bind, and the !! throws if the layout lacks
 * that id. The follow button's text, background and target state come from the current
 * followState, and a click sends that target state with the user's uid to UserFollowManager.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.mine.service.UserFollowManager

class VHomeRecProfessorDialogItemVh constructor(val context: Context, parent: ViewGroup) :
    BaseVh<HomeProfessorDialogItemPresenter>(context, parent, R.layout.v_home_rec_professor_dialog_item_layout) {
    override fun onBind(item: HomeProfessorDialogItemPresenter?, position: Int) {
        item?.itemData?.let {
            val view = containerView?.findViewById<WebImageView>(R.id.vRecDialogAvatar)!!
            view.loadAvatar(it.avatarUrl?.url)
            // The badge shows only for a positive count. A null count or 0 hides it with GONE, so
            // it takes no space.
            if (it.articleCount != null && it.articleCount > 0) {
                containerView?.findViewById<TextView>(R.id.vRecDialogTag)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vRecDialogTag)!!.text = it.articleCount.toString()
            } else {
                containerView?.findViewById<TextView>(R.id.vRecDialogTag)!!.visibility = View.GONE
            }
            containerView?.findViewById<WebImageView>(R.id.vRecDialogRightLevel)!!.setImageURI(it.rightIcon)
            containerView?.findViewById<WebImageView>(R.id.vRecDialogBottomLevel)!!.setImageURI(it.bottomIcon)
            containerView?.findViewById<TextView>(R.id.vRecDialogName)!!.text = it.nickname
            containerView?.findViewById<TextView>(R.id.vRecDialogLianTag)!!.text =
                it.maxHighNum?.toString() + "连红"
            //未关注时点击关注(1)，已关注时点击取消关注(0)
            val toState = if (it.followState == null || it.followState != 1) {
                containerView?.findViewById<TextView>(R.id.vRecDialogFollow)!!.text = "+关注"
                containerView?.findViewById<TextView>(R.id.vRecDialogFollow)!!.setBackgroundResource(R.drawable.common_bg_1678fc_radius16)
                1
            } else {
                containerView?.findViewById<TextView>(R.id.vRecDialogFollow)!!.text = "已关注"
                containerView?.findViewById<TextView>(R.id.vRecDialogFollow)!!.setBackgroundResource(R.drawable.common_bg_e5e5e5_radius16)
                0
            }
            // toState is fixed when the row is bound, and the listener changes no view. The button
            // shows a new state only after onBind runs again.
            containerView?.findViewById<View>(R.id.vRecDialogFollow)!!.setIntervalClickListener { _ ->
                UserFollowManager.getInstance().follow(it.uid, toState)
            }
        }
    }

}
