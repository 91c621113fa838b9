// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): BaseDanmaku, one bullet
// comment.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public CharSequence text;
    /** ARGB; white unless set. */
    public int textColor = 0xFFFFFFFF;
    /** Pixels; 0 takes the view's default size. */
    public float textSize;
    /** When it enters, in milliseconds after the view starts. */
    public long time;

    public BaseDanmaku(CharSequence text, long time) {
        this.text = text;
        this.time = time;
    }
}
