// Stand-in for the Tencent X5 (TBS) WebView SDK: IX5WebViewExtension, the X5 core's extras.
// snapshotWholePage draws the page into the canvas, then runs the callback on the main thread.
package com.tencent.smtt.export.external.extension.interfaces;

import android.graphics.Canvas;

public interface IX5WebViewExtension {

    void snapshotWholePage(Canvas canvas, boolean zoom, boolean includeFixedLayer, Runnable callback);
}
