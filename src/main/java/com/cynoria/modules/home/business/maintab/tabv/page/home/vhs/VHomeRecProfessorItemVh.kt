/*
 * Binds one recommended expert row: the avatar, an article-count badge, the nickname and the
 * wallValue ratio text, all read from itemData and its userInfo. Nothing is bound when the
 * presenter or itemData is null. A tap anywhere on the row opens that user's profile and reports a
 * click event tagged with the presenter's reportTab and a one-based position.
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
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.user.profile.UserProfileNavigator

class VHomeRecProfessorItemVh constructor(val context: Context, parent: ViewGroup) :
    BaseVh<HomeProfessorItemPresenter>(context, parent, R.layout.v_home_rec_professor_item_layout) {
    override fun onBind(item: HomeProfessorItemPresenter?, position: Int) {
        item?.itemData?.let {
            val icon = containerView?.findViewById<WebImageView>(R.id.vHomeRecProfessorIcon)!!
            icon.loadAvatar(it.userInfo?.avatarUrl?.url)
            // The badge shows only for a positive count. A missing userInfo or count, or a count
            // of 0, hides it with GONE.
            if (it.userInfo?.articleCount != null && it.userInfo.articleCount > 0) {
                containerView?.findViewById<TextView>(R.id.vHomeRecProfessorArticleTag)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vHomeRecProfessorArticleTag)!!.text = it.userInfo?.articleCount?.toString()
            } else {
                containerView?.findViewById<TextView>(R.id.vHomeRecProfessorArticleTag)!!.visibility = View.GONE
            }
            containerView?.findViewById<TextView>(R.id.vHomeRecProfessorName)!!.text = it.userInfo?.nickname
            // INVISIBLE rather than GONE keeps the ratio's space when wallValue is null or empty,
            // so the row's layout does not shift.
            containerView?.findViewById<TextView>(R.id.vHomeRecProfessorRatio)!!.visibility = if (!it.wallValue.isNullOrEmpty()) {

                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            containerView?.findViewById<TextView>(R.id.vHomeRecProfessorRatio)!!.text = it.wallValue
            itemView.setIntervalClickListener { _ ->
                UserProfileNavigator.openUserProfile(context, it.userInfo?.uid)
                // The position is sent one-based, so the item bound at adapter position 0 is
                // reported as "1". A null reportTab is sent as an empty string, and position is
                // the value captured at bind time.
                AnalyticsReporter.reportAnnotatedEvent("vzhan_click_wall_dv", hashMapOf<String, String>("expert_tab" to item?.reportTab.orEmpty(), "position" to (position + 1).toString()))
            }
        }
    }
}
