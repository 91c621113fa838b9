// Stand-in for SVGAPlayer (not served): a parsed animation. The stand-in parser decodes nothing, so it holds none.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
