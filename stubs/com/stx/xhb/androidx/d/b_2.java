// Stand-in for XBanner (com.xhb:xbanner, not served): SimpleBannerInfo under its obfuscated name d.b_2.
package com.stx.xhb.androidx.d;

/** A banner model without a title; subclasses give the image URL. */
public abstract class b_2 implements a_2 {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
