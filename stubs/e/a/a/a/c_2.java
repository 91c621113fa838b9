// Stand-in for DanmakuFlameMaster (not served): DrawHandler under its obfuscated name e.a.a.a.c_2; only its
// Callback (c_2.d_2) is used.
package e.a.a.a;

public class c_2 {
    private c_2() {
    }

    /** DrawHandler.Callback */
    public interface d_2 {
        /** prepared: the view can be started. */
        void d();

        /** drawingFinished: every danmaku has crossed the view. */
        void b();

        /** danmakuShown */
        void e(e.a.a.b.a.d_2 danmaku);

        /** updateTimer: once a frame while running. */
        void g(e.a.a.b.a.f_2 timer);
    }
}
