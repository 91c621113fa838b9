package com.cynoria.stubserver

import android.os.Looper
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The stand-in backend of a test: a [StubServer] over a temporary folder of JSON answers, started before each test with
 * the app's domains pointed at it, and closed after.
 */
class StubBackend : ExternalResource() {
    private val folder = TemporaryFolder()
    lateinit var server: StubServer
    val data: File get() = File(folder.root, "data")

    override fun before() {
        folder.create()
        data.mkdirs()
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        System.setProperty("app.backend", server.baseUrl())
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        DomainState.VAPI_DOMAIN = server.baseUrl() + "/vapi"
        DomainState.DAPI_DOMAIN = server.baseUrl() + "/dapi"
        DomainState.SHOP_DOMAIN = server.baseUrl() + "/shop"
    }

    override fun after() {
        server.close()
        folder.delete()
    }

    /** Answers requests to [path] (below the data folder, without ".json") with [data], or with a refusal's [code] and [msg]. */
    fun answer(path: String, data: String, code: Int = 0, msg: String = "ok") {
        val file = File(this.data, "$path.json")
        file.parentFile.mkdirs()
        file.writeText("""{"code":$code,"msg":"$msg","data":$data}""")
    }
}

/** Runs the main looper until [done] or 10 s have passed. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
