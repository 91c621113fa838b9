// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served): the player's callback, obfuscated
// names a (onPause), b (onFinished), c (onRepeat).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void a();

    void b();

    void c();

    void onStep(int frame, double percentage);
}
