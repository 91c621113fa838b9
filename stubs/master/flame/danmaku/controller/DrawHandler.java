// Stand-in for DanmakuFlameMaster (not served): DrawHandler; only its Callback is used.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** The view can be started. */
        void prepared();

        /** Every danmaku has crossed the view. */
        void drawingFinished();

        void danmakuShown(BaseDanmaku danmaku);

        /** Once a frame while running. */
        void updateTimer(DanmakuTimer timer);
    }
}
