// Stand-in for DanmakuFlameMaster (not served): the source of the danmakus a DanmakuView shows. A subclass
// (the app's HotMatchDanmakuData) returns them from parse().
package master.flame.danmaku.danmaku.parser;

import java.util.List;

import e.a.a.b.a.d_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected DanmakuContext mContext;
    private List<d_2> danmakus;

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    /** The danmakus, each with its entry time. */
    protected abstract List<d_2> parse();

    public List<d_2> getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
