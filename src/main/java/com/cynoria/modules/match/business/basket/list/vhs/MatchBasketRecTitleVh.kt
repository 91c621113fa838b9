package com.cynoria.modules.match.business.basket.list.vhs

import com.cynoria.core.view.rv.base.SimpleVh

/**
 * Title row with no bound data.
 */
class MatchBasketRecTitleVh protected constructor() : SimpleVh<Any>(null)
