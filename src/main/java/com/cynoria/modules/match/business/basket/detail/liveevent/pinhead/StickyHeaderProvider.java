/*
 * Exposes the pinned header's bounds and adapter position for touch hit-testing.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.pinhead;

import android.graphics.Rect;

public interface StickyHeaderProvider {
    Rect getPinnedHeaderRect();

    int getPinnedHeaderPosition();
}
