// Stand-in for DanmakuFlameMaster (not served): DanmakuContext, the settings of a DanmakuView.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    /** Danmaku type "scroll right to left", the key of setMaximumLines' map. */
    public static final int TYPE_SCROLL_RL = 1;

    private int maximumLines = 0;
    private float scrollSpeedFactor = 1f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** type -> lines; the view uses the right-to-left entry (0 or missing: as many lines as fit). */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        Integer lines = maxLinesPair != null ? maxLinesPair.get(TYPE_SCROLL_RL) : null;
        maximumLines = lines != null ? lines : 0;
        return this;
    }

    /** The crossing takes this many times the normal duration. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor > 0 ? factor : 1f;
        return this;
    }

    public int getMaximumLines() {
        return maximumLines;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }
}
