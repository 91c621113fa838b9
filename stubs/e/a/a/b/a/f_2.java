// Stand-in for DanmakuFlameMaster (not served): DanmakuTimer under its obfuscated name e.a.a.b.a.f_2.
package e.a.a.b.a;

public class f_2 {
    /** Milliseconds since the view started. */
    public long currMillisecond;
}
