// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served): BaseDanmaku under its
// obfuscated name e.a.a.b.a.d_2, one bullet comment.
package e.a.a.b.a;

public class d_2 {
    public CharSequence text;
    /** ARGB; white unless set. */
    public int textColor = 0xFFFFFFFF;
    /** Pixels; 0 takes the view's default size. */
    public float textSize;
    /** When it enters, in milliseconds after the view starts. */
    public long time;

    public d_2(CharSequence text, long time) {
        this.text = text;
        this.time = time;
    }
}
