/*
 * View holder that only inflates match_soccer_detail_event_start; it has no binding code, and its
 * item type is Any.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.eventspecial

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.SimpleVh
import com.cynoria.modules.R

class EventStartOrEndVh(val context: Context,parent: ViewGroup): SimpleVh<Any>(context, parent, R.layout.match_soccer_detail_event_start) {
}
