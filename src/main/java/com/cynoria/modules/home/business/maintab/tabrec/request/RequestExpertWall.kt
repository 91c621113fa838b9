package com.cynoria.modules.home.business.maintab.tabrec.request

/** RecPresenter2's name for the recommend feed's expert wall request (`/new-home/recommend/dv-expert-wall`). */
typealias RequestExpertWall = ExpertWallRequest
