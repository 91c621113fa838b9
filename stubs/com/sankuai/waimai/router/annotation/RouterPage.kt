// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the page annotation. No annotation processor here:
// the app hands its @RouterPage classes to RootUriHandler.registerPages, which reads this at run time.
package com.sankuai.waimai.router.annotation

import kotlin.reflect.KClass

/** Marks an activity as the page of the route paths [path]; each class in [interceptors] runs first, in order. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RouterPage(
    val path: Array<String>,
    val interceptors: Array<KClass<out com.sankuai.waimai.router.core.UriInterceptor>> = []
)
