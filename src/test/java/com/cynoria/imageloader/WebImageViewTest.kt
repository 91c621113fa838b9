/*
 * Starts Fresco through FrescoInitializer before each test, then checks the requests a
 * WebImageView builds. A pair of http URLs yields a main and a low-resolution pipeline request
 * behind a PipelineDraweeController. A file URL instead yields a res: request for the given
 * default drawable and no low-resolution request.
 */
package com.cynoria.imageloader

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Fresco starts under Robolectric through FrescoInitializer, and WebImageView turns a URL into a pipeline request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebImageViewTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startFresco() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
    }

    @Test
    fun networkUrlBecomesAPipelineRequest() {
        assertTrue(Fresco.hasBeenInitialized())
        val view = WebImageView(app)
        // The first URL is the low-resolution one and the second is the full image, as the
        // assertions below show.
        view.loadImage("https://img.example.com/s.png", "https://img.example.com/a.png", 0)

        assertEquals("https://img.example.com/a.png", view.imageRequest.sourceUri.toString())
        assertEquals("https://img.example.com/s.png", view.lowImageRequest.sourceUri.toString())
        assertTrue(view.controller is PipelineDraweeController)
    }

    @Test
    fun nonHttpUrlLoadsTheDefaultResource() {
        val view = WebImageView(app)
        view.setImageUrl("file:///sdcard/a.png", android.R.drawable.ic_delete)

        assertEquals("res", view.imageRequest.sourceUri.scheme)
        // A res: URI carries the resource id as its last path segment, in decimal.
        assertEquals(android.R.drawable.ic_delete.toString(), view.imageRequest.sourceUri.lastPathSegment)
        assertNull(view.lowImageRequest)
    }
}
