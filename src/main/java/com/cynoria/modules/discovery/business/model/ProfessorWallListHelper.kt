package com.cynoria.modules.discovery.business.model

import java.lang.reflect.Type

/**
 * The Gson type of the expert wall list (a list of [DiscoveryProfessorWallModel]), as the home data
 * cache asks for it; the same type as [ExpertWallRequest.wallType].
 */
object ProfessorWallListHelper {

    @JvmStatic
    fun getListType(): Type = ExpertWallRequest.wallType()
}
