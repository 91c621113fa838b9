// Stand-in for WMRouter (com.sankuai.waimai.router, not served): obfuscated name of DefaultUriRequest.
package com.sankuai.waimai.router.c

typealias a_2 = com.sankuai.waimai.router.common.DefaultUriRequest
