// Stand-in for XBanner (com.xhb:xbanner, not served): SimpleBannerInfo (real name of d.b_2).
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo extends com.stx.xhb.androidx.d.b_2 {
}
