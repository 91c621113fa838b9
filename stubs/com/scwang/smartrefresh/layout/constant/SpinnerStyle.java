// Stand-in for SmartRefreshLayout 1.x (not served): constant.SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled; {@link #Translate}: it moves with the content. */
public final class SpinnerStyle {
    /** The header or footer is carried along with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle("Translate");

    private final String name;

    private SpinnerStyle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
