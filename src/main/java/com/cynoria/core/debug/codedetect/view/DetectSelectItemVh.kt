/*
 * A selection-list row, a padded black TextView showing the component's part name. Tapping it
 * reports the presenter and position through the presenter's itemCallback.
 */
package com.cynoria.core.debug.codedetect.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh

class DetectSelectItemVh(val context: Context, parent: ViewGroup) : BaseVh<DetectSelectItemPresenter>(TextView(context).apply {
    /**
     * Padding values are raw pixels, not dp.
     */
    setPadding(0, 50, 0, 50)
    setTextColor(Color.BLACK)
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
}) {

    override fun onBind(data: DetectSelectItemPresenter?, position: Int) {
        (itemView as? TextView)?.apply {
            text = data?.itemData?.getPartName()
        }
        // The listener is reset on every bind, so a recycled row reports its current data and
        // position.
        itemView.setOnClickListener {
            data?.itemCallback?.onItemClick(data, position)
        }
    }

}
