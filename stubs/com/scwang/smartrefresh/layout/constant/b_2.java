// Stand-in for SmartRefreshLayout 1.x (not served): SpinnerStyle, called by its obfuscated name constant.b_2.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled; {@link #d} (Translate): it moves with the content. */
public final class b_2 {
    /** Translate: the header or footer is carried along with the content. */
    public static final b_2 d = new b_2("Translate");

    private final String name;

    private b_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
