/*
 * Wraps an EmojiItem and its click listener as a list row, rendered by EmojiItemPresenterVh.
 */
package com.cynoria.modules.businesscommon.input

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(EmojiItemPresenterVh::class)
class EmojiPresenter(
    emojiItem: EmojiItem?,
    val listener: EmojiClickListener?
) : BasePresenter<EmojiItem>(emojiItem)
