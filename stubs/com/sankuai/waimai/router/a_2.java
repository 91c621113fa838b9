// Stand-in for WMRouter (com.sankuai.waimai.router, not served): the router by its obfuscated name.
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.core.UriRequest;

public final class a_2 {
    private a_2() {
    }

    /** {@link Router#startUri(UriRequest)}. */
    public static void e(UriRequest request) {
        Router.startUri(request);
    }
}
