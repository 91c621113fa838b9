package com.cynoria.modules.match.business.group.vh

import android.view.View
import com.cynoria.core.view.rv.base.BaseVh

/** A view of the row, as the group room's holders look their views up (`findViewById<T>(id)` on the holder). */
internal fun <T : View> BaseVh<*>.findViewById(id: Int): T = itemView.findViewById(id)
