// Stand-in for XBanner (com.xhb:xbanner, not served): a banner page's model.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    /** What the page's image is loaded from (a URL string, a resource id...). */
    Object getXBannerUrl();

    String getXBannerTitle();
}
