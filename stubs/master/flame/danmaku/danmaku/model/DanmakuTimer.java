// Stand-in for DanmakuFlameMaster (not served): DanmakuTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Milliseconds since the view started. */
    public long currMillisecond;
}
