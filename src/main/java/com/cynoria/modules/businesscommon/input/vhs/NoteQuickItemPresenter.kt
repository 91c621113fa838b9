package com.cynoria.modules.businesscommon.input.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * 笔记快捷短语
 */
@RenderedViewHolder(NoteQuickItemVh::class)
class NoteQuickItemPresenter (itemString : String,val callback: (String)->Unit): BaseSelfRefreshPresenter<String>(itemString)
