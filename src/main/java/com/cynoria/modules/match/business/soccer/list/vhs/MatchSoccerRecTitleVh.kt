package com.cynoria.modules.match.business.soccer.list.vhs

import android.view.View
import com.cynoria.core.view.rv.base.SimpleVh

/**
 * The protected constructor blocks creation from outside this class and its subclasses.
 */
class MatchSoccerRecTitleVh protected constructor(itemView: View) : SimpleVh<Any>(itemView)
