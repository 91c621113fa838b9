/*
 * View holder over an already built view for title rows that adds nothing to SimpleVh.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.view.View
import com.cynoria.core.view.rv.base.SimpleVh

class MatchSoccerRecTitleVh(itemView: View) : SimpleVh<Any>(itemView)
