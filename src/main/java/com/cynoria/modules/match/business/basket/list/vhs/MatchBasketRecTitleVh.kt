/*
 * Wraps a ready-made item view in a SimpleVh and adds no behaviour of its own.
 */
package com.cynoria.modules.match.business.basket.list.vhs

import android.view.View
import com.cynoria.core.view.rv.base.SimpleVh

class MatchBasketRecTitleVh(itemView: View) : SimpleVh<Any>(itemView)
