/*
 * Popup that lists the given strings as tappable rows in a vertical RecyclerView. The init block
 * sets up a wrap-content, focusable popup, inflates its layout, reverses the items and gives the
 * adapter one PlanSelectCountPresenter per string, each sharing the same callback.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs.PlanSelectCountPresenter

class ChatSelectCountPopup(
    context: Context,
    items: List<String>,
    val callback: (String) -> Unit
) : PopupWindow(context) {

    private val adapter: CommonRenderAdapter = CommonRenderAdapter()
    var items:List<String> = items

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // Focusable and outside-touchable together let the popup take input focus while touches
        // outside it reach the popup.
        isFocusable = true
        isTouchable = true
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_chat_select_count_layout, null)
        setContentView(contentView)
        val selectRecycle = contentView.findViewById<RecyclerView>(R.id.select_recycle)
        selectRecycle.adapter = adapter
        selectRecycle.layoutManager = LinearLayoutManager(context)
        val presenters: MutableList<Any> = mutableListOf()
        // The public items property is replaced by a reversed copy, so the rows show in reverse
        // input order; for example, "1","2","3" is shown as "3","2","1".
        this.items = this.items.reversed()
        this.items.forEach {
            // Each row's presenter gets its own string and the one callback that was passed into
            // the popup.
            presenters.add(PlanSelectCountPresenter(it,callback))
        }
        adapter.setDataList(presenters)
    }
}
