// Stand-in for XBanner (com.xhb:xbanner, not served): SimpleBannerInfo.
package com.stx.xhb.androidx.entity;

/** A banner model without a title; subclasses give the image URL. */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
