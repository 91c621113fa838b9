package com.cynoria.modules.category.navigation

import com.cynoria.modules.businessbase.router.ActivityRouteHandler

/**
 * Common base type for material routes; it adds nothing to ActivityRouteHandler.
 */
abstract class BaseMaterialRouter : ActivityRouteHandler()
