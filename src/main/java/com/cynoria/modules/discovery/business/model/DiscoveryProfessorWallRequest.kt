package com.cynoria.modules.discovery.business.model

import java.lang.reflect.Type

/**
 * The expert wall list type under the name the expert home page reads it by (the wall itself is
 * asked for with an ExpertWallRequest).
 */
object DiscoveryProfessorWallRequest {

    @JvmStatic
    fun listType(): Type = ExpertWallRequest.wallType()
}
