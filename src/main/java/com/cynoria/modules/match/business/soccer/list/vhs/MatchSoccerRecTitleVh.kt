package com.cynoria.modules.match.business.soccer.list.vhs

import com.cynoria.core.view.rv.base.SimpleVh

/**
 * The protected constructor blocks creation from outside this class and its subclasses.
 */
class MatchSoccerRecTitleVh protected constructor() : SimpleVh<Any>(null)
