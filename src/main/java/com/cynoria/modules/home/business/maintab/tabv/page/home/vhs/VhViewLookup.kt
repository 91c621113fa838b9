package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.view.View
import androidx.annotation.IdRes
import com.cynoria.core.view.rv.base.BaseVh

/** A view of the holder's item view by id (the article card holders look their views up so). */
internal fun <T : View> BaseVh<*>.findViewById(@IdRes id: Int): T = itemView.findViewById(id)
