// Stand-in for DanmakuFlameMaster (not served): the source of the danmakus a DanmakuView shows. A subclass
// (the app's HotMatchDanmakuData) returns them from parse().
package master.flame.danmaku.danmaku.parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected DanmakuContext mContext;
    private List<BaseDanmaku> danmakus;

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    /** The danmakus, each with its entry time. */
    protected abstract List<BaseDanmaku> parse();

    public List<BaseDanmaku> getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
