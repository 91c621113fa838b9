// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served): the player's callback.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
