/*
 * Binds the add-picture placeholder: it sets the fixed icon and forwards taps on the whole item to
 * the presenter's listener.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class PublishEmptyPicItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<EmptyPicItemPresenter>(context, parent, R.layout.common_article_publish_empty_pic_item) {
    override fun onBind(presenter: EmptyPicItemPresenter?, position: Int) {
        // Set on every bind so a recycled holder reports the presenter it currently shows.
        itemView.setOnClickListener {
            presenter?.listener?.onAddPicClick(presenter)
        }
        containerView?.findViewById<ImageView>(R.id.recAddIcon)!!.setImageResource(R.mipmap.common_article_publish_pic)
    }
}
