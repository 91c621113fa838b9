package com.cynoria.modules.businesscommon.input

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * One emoji of the grid: its picture; a tap reports the presenter to its listener.
 */
class EmojiItemPresenterVh(val context: Context, parent: ViewGroup) :
    BaseVh<EmojiPresenter>(context, parent, R.layout.emoji_item_layout) {

    override fun onBind(data: EmojiPresenter?, position: Int) {
        val item = data?.itemData ?: return
        itemView.findViewById<ImageView>(R.id.emojiIcon).setImageResource(item.resId)
        itemView.setOnClickListener {
            data.listener?.onEmojiSelected(data)
        }
    }
}
