// Stand-in for WMRouter (com.sankuai.waimai.router, not served): obfuscated name under which ActivityRouteHandler
// reads a request's fields (d(type, key, default)); every request carries fields, so it is the request type itself.
package com.sankuai.waimai.router.c

typealias b_2 = com.sankuai.waimai.router.core.UriRequest
