// Stand-in for WMRouter (com.sankuai.waimai.router, not served): obfuscated name of the route callback.
package com.sankuai.waimai.router.e

typealias f_2 = com.sankuai.waimai.router.core.UriCallback
