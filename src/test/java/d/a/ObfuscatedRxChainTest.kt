package d.a

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

/** A chain written with the obfuscated d.a.* names runs each step on the scheduler it names and delivers on the main looper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObfuscatedRxChainTest {

    @Test
    fun mapFlatMapAndZipRunOnTheirSchedulersAndDeliverOnTheMainLooper() {
        val threads = ConcurrentHashMap<String, Thread>()
        val left = e_2.k("a").l { threads["map"] = Thread.currentThread(); it + "1" }.u(d.a.n.a_2.b())
        val right = e_2.k("b").d { v -> threads["flatMap"] = Thread.currentThread(); e_2.k(v + "2") }.u(d.a.n.a_2.c())
        var result: String? = null
        var deliveredOn: Thread? = null
        e_2.D(left, right) { x, y -> threads["zip"] = Thread.currentThread(); x + y }
            .m(d.a.j.b.a_2.a())
            .q({ result = it; deliveredOn = Thread.currentThread() }, { throw it })

        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("a1b2", result)
        assertSame(Looper.getMainLooper().thread, deliveredOn)
        assertTrue(threads["map"]!!.name, threads["map"]!!.name.startsWith("RxCachedThreadScheduler"))
        assertTrue(threads["flatMap"]!!.name, threads["flatMap"]!!.name.startsWith("RxNewThreadScheduler"))
        // zip combines on whichever worker delivered the second value, never on the main thread
        assertTrue(threads["zip"] === threads["map"] || threads["zip"] === threads["flatMap"])
        assertNotSame(Looper.getMainLooper().thread, threads["zip"])
    }
}
