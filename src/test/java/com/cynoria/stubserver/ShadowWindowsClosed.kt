package com.cynoria.stubserver

import android.app.Application
import android.view.WindowManagerGlobal
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric ends every test with the application's onTerminate (robolectric.properties names this shadow for all
 * tests). The windows that the test leaves (activities, dialogs, pop-ups) are removed then: work of the test that reaches
 * the main looper later (a late answer, a poll, an image) lays none of them out while the next test's application is
 * set up.
 */
@Implements(Application::class)
class ShadowWindowsClosed : ShadowApplication() {
    @Implementation
    protected fun onTerminate() {
        val windows = WindowManagerGlobal.getInstance()
        for (view in windows.windowViews.asReversed()) windows.removeView(view, true)
    }
}
