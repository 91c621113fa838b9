// Stand-in for WMRouter (com.sankuai.waimai.router, not served): obfuscated name of the route request.
package com.sankuai.waimai.router.e

typealias i = com.sankuai.waimai.router.core.UriRequest
