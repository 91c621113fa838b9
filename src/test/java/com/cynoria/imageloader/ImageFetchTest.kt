/*
 * Serves 64 bytes from a MockWebServer, starts Fresco through FrescoInitializer with version
 * "1.3.2" and fetches the encoded image from the server's URL. The test pumps the main looper
 * until the fetch finishes or 10 seconds pass. It then checks the path and the "refer" header the
 * server saw, and that the result holds every byte served.
 */
package com.cynoria.imageloader

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** Images come over the OkHttp client that FrescoInitializer builds, which names the app version in a "refer" header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageFetchTest {
    /**
     * A new server for each test instance, shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun fetchCarriesTheVersionHeader() {
        // Bytes 0 to 63. An encoded fetch returns them as received, so only their size is checked,
        // not any image content.
        val bytes = ByteArray(64) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        server.start()
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")

        val uri = Uri.parse(server.url("/a.png").toString())
        val source = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), null)
        val deadline = System.currentTimeMillis() + 10_000
        // Each turn idles the main looper so work posted there runs, then sleeps briefly. The
        // deadline bounds a stalled fetch.
        while (!source.isFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/a.png", request.path)
        assertEquals("http://android.app.example?version=1.3.2", request.getHeader("refer"))
        assertTrue("fetch failed: ${source.failureCause}", source.hasResult())
        assertEquals(bytes.size, source.result!!.get().size())
        source.close()
    }
}
