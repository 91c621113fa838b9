package com.cynoria.modules.businessbase.router

import android.content.Context
import com.sankuai.waimai.router.core.UriRequest

/**
 * The route request that SchemeRouter hands to the router: one URL opened from [context].
 */
class SingleAdItemData(context: Context, url: String) : UriRequest(context, url)
