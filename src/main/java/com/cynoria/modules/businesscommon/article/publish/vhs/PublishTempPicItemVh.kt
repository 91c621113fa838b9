/*
 * Binds a picked picture item: it shows the presenter's bitmap and forwards clicks on the cancel
 * view to the listener's onRemove with this presenter.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R

class PublishTempPicItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<TempPicItemPresenter>(context, parent, R.layout.common_article_publish_temp_pic_item) {
    override fun onBind(presenter: TempPicItemPresenter?, position: Int) {
        // The tempPic and cancelItem views must both exist in the layout, since !! throws when
        // findViewById returns null.
        containerView?.findViewById<WebImageView>(R.id.tempPic)!!.setImageBitmap(presenter?.bitmap)
        containerView?.findViewById<View>(R.id.cancelItem)!!.setIntervalClickListener {
            presenter?.listener?.onRemove(presenter)
        }
    }
}
