/*
 * Callback contract asking the owner to remove a picture item.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

interface TempPicClickListener {
    fun onRemove(presenter: TempPicItemPresenter?)
}
