package com.cynoria.modules.match.business.basket.detail.liveevent.pinhead

/**
 * Supplies title data by global adapter position to the pinned-header decoration.
 */
interface TextEventProvider {
  /**
   * 根据全局position判断当前位置是否有类型数据
   *
   * @param position 全局的position
   */
  fun hasEventAt(position: Int): Boolean

  /**
   * 根据全局position获取当前位置的类型数据
   *
   * @param position 全局的position
   *
   * @return 对应position的类型标题Presenter
   */
  fun getEventAt(position: Int): Any?

  /**
   * 根据类型标题，获取在列表中的位置
   *
   * @param event 类型标题
   *
   * @return 类型在列表的位置
   */
  fun indexOfEvent(event: Any?): Int?
}
