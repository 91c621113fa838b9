package com.cynoria.modules.mine.business.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.modules.R

/**
 * The picture sheet at the bottom of the screen: "cancel" (0), "take a photo" (1), "choose from
 * the album" (2). It shows as soon as it is made; a tap reports the item's index to the listener,
 * and the listener decides whether the sheet goes.
 */
class ActionSheetDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

    private var onItemClick: ((Int) -> Unit)? = null

    init {
        setContentView(R.layout.mine_action_sheet_dialog)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bindItem(R.id.actionSheetCancel, 0)
        bindItem(R.id.actionSheetTakePhoto, 1)
        bindItem(R.id.actionSheetAlbum, 2)
        show()
    }

    private fun bindItem(id: Int, index: Int) {
        findViewById<TextView>(id).setOnClickListener { _: View -> onItemClick?.invoke(index) }
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }
}
