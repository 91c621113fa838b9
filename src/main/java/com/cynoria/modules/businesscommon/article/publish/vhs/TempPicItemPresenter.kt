/*
 * Mutable state for one picked picture, filled in by the caller after construction;
 * PublishTempPicItemVh reads bitmap and listener when binding.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

import android.graphics.Bitmap
import android.net.Uri

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PublishTempPicItemVh::class)
class TempPicItemPresenter : BaseSelfRefreshPresenter<Any>(null) {
    var path: String? = null
    fun setUri(uri: Uri?) {
        // intentionally does nothing
    }
    var bitmap: Bitmap? = null
    var listener: TempPicClickListener? = null
}
