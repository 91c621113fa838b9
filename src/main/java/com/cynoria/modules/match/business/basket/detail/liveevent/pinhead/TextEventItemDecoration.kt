/*
 * Pins the event-group title row to the top of a RecyclerView by drawing it over the list on each
 * frame. The first visible position is looked up through a TextEventProvider, and the matching
 * title is bound into a fresh holder, measured and painted, then shifted up as the next row
 * arrives. The drawn area and the title's index are stored for getPinnedHeaderRect and
 * getPinnedHeaderPosition.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.pinhead

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.modules.match.business.basket.detail.liveevent.textevent.ItemDetailLiveEventTitleVh
import com.cynoria.modules.match.business.basket.detail.liveevent.textevent.LiveEventTitlePresenter

class TextEventItemDecoration : RecyclerView.ItemDecoration(), StickyHeaderProvider {

  /**
   * With no provider set, no title is found, so each draw clears the pinned state.
   */
  private var itemProvider: TextEventProvider? = null
  private var headerBounds: Rect? = null
  private var stickyPosition = -1

  /**
   * 把view，measure、layout
   */
  private fun measureAndLayout(view: View, parent: RecyclerView) {
    // Measures only when a layout is pending. Width is the parent's measured width minus
    // horizontal margins; height is exact when fixed and positive, else unspecified so the view
    // takes its natural height.
    if (view.isLayoutRequested) {
      val layoutParams = view.layoutParams as? RecyclerView.LayoutParams
        ?: return

      val widthSpec = View.MeasureSpec.makeMeasureSpec(
        parent.measuredWidth - layoutParams.leftMargin - layoutParams.rightMargin,
        View.MeasureSpec.EXACTLY
      )
      val heightSpec = if (layoutParams.height > 0) {
        View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY)
      } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      }

      view.measure(widthSpec, heightSpec)
      view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
  }

  override fun getPinnedHeaderPosition(): Int {
    return stickyPosition
  }

  override fun getPinnedHeaderRect(): Rect? {
    return headerBounds
  }

  fun setItemProvider(provider: TextEventProvider?) {
    itemProvider = provider
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(c, parent, state)
    if (parent.childCount <= 0) {
      return
    }

    // 找到layoutManager、找到当前显示在第一个item的的position
    val layoutManager = parent.layoutManager as? LinearLayoutManager
      ?: return
    val topPosition = layoutManager.findFirstVisibleItemPosition()

    // 取第一个可见位置对应的类型标题
    val currTitle = itemProvider?.getEventAt(topPosition) as? LiveEventTitlePresenter
    if (currTitle != null) {
      // 下一个item顶到标题时，计算标题需要上移的距离
      val nextTitleTopOffsetY = if ((itemProvider?.hasEventAt(topPosition) == true)) {
        val viewOfNextTitle = layoutManager.findViewByPosition(topPosition + 1)
        viewOfNextTitle?.let {
          if (it.top < it.measuredHeight) {
            it.top - it.measuredHeight
          } else {
            0
          }
        } ?: 0
      } else 0

      val vh = ItemDetailLiveEventTitleVh(parent.context, parent)
      vh.onBind(currTitle, -1)

      val itemView = vh.itemView
      measureAndLayout(itemView, parent)

      // 绘制
      val save = c.save()
      c.translate(0F, nextTitleTopOffsetY.toFloat())
      c.clipRect(0, 0, parent.width, itemView.measuredHeight)
      itemView.draw(c)
      c.restoreToCount(save)

      if (headerBounds == null) {
        headerBounds = Rect()
      }
      // The bottom follows the shifted header, for example -50 + 80 = 30, and a null index from
      // the provider becomes -1.
      headerBounds?.set(0, 0, parent.width, nextTitleTopOffsetY + itemView.measuredHeight)
      val index = itemProvider?.indexOfEvent(currTitle)
      stickyPosition = index ?: -1


    } else {
      headerBounds?.set(0, 0, 0, 0)
      stickyPosition = -1
    }
  }
}
