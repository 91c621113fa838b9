/*
 * Carries the optional settings for the empty-state row drawn by CommonEmptyVh; any field left
 * null or false makes the holder use its own default text, icon, background or margins.
 */
package com.cynoria.modules.businessbase.vhs.empty

import android.view.View
import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * description: 为空的 Presenter
 */
@RenderedViewHolder(CommonEmptyVh::class)
class CommonEmptyPresenter : BasePresenter<Any>(null) {
    /**
     * Called with the tapped row view by the holder's interval click listener.
     */
    var clickListener: ((view: View) -> Unit)? = null

    // 提示内容
    var title:CharSequence?  =  null

    // 上边距
    var topMargin:Int? = null

    // 下边距
    var bottomMargin:Int? = null

    // 图标
    var iconResource:Int? = null

    // 背景
    var backgroundColor: Int? = null

    // 是否居中
    var isCentered = false

    // 是否需要撑开高度
    var isWrapHeight = false

    // 关注按钮
    var isFollowVisible = false
}
