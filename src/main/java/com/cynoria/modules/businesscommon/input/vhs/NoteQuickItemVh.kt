/*
 * Binds one quick-phrase string to a text view and passes clicks to the presenter's callback with
 * that phrase.
 */
package com.cynoria.modules.businesscommon.input.vhs

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_note_quick_text_layout.*


class NoteQuickItemVh(val context: Context, parent: ViewGroup) : BaseVh<NoteQuickItemPresenter>(context, parent, R.layout.item_note_quick_text_layout) {
    override fun onBind(data: NoteQuickItemPresenter?, position: Int) {
        if (data == null) {
            return
        }
        // With no item it returns before setting text or the click listener.
        val item = data.getItemData() ?: return
        note_quick_tv.text = item

        // The listener captures this binding's item, so a recycled view reports the phrase it
        // currently shows.
        note_quick_tv.setIntervalClickListener {
            //点击回调
            data.callback(item)
        }

    }


}
