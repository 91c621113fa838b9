// Stand-in for XBanner (com.xhb:xbanner, not served): BaseBannerInfo under its obfuscated name d.a_2.
package com.stx.xhb.androidx.d;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public interface a_2 extends BaseBannerInfo {
}
