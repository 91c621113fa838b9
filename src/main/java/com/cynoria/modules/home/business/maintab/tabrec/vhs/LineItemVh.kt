/*
 * Builds the separator row in code instead of inflating a layout: a plain View, full width and 8
 * dp tall, filled with the c_F5F5F5 colour resource.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * The thin separator row that the recommended feed puts between its sections ([LineItemPresenter]
 * carries no data).
 */
class LineItemVh(context: Context, parent: ViewGroup) : BaseVh<LineItemPresenter>(lineView(context)) {

    /**
     * There is nothing to bind, because the row looks the same at every position.
     */
    override fun onBind(item: LineItemPresenter?, position: Int) {
    }

    companion object {
        private fun lineView(context: Context): View {
            return View(context).apply {
                // These are RecyclerView.LayoutParams because the view goes straight into the
                // list, with no layout file to supply its params.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(8f))
                setBackgroundColor(ContextCompat.getColor(context, R.color.c_F5F5F5))
            }
        }
    }
}
