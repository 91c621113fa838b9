/*
 * Callback contract for taps on the add-picture placeholder item.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

interface EmptyPicClickListener {
    fun onAddPicClick(presenter: EmptyPicItemPresenter?)
}
