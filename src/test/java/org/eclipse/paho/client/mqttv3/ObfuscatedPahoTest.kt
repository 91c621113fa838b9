package org.eclipse.paho.client.mqttv3

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.eclipse.paho.client.mqttv3.w.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The Paho client under its obfuscated names connects to a local mosquitto, subscribes from connectComplete as
 * MqttManager does, and receives what another client publishes. Skipped where mosquitto is not installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObfuscatedPahoTest {

    @Test
    fun connectsSubscribesOnConnectCompleteAndReceives() {
        val mosquitto = File("/usr/sbin/mosquitto")
        assumeTrue(mosquitto.canExecute())
        val port = ServerSocket(0).use { it.localPort }
        val broker = ProcessBuilder(mosquitto.path, "-p", port.toString())
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        try {
            awaitPort(port)
            val uri = "tcp://127.0.0.1:$port"
            val subscribed = CountDownLatch(1)
            val received = LinkedBlockingQueue<Pair<String?, String>>()
            val client = k(uri, "group@@@device", a_2())
            client.d(object : j {
                override fun b(cause: Throwable?) {}
                override fun a(topic: String?, message: o?) {
                    received.add(topic to message.toString())
                }
                override fun c(token: c_2?) {}
                override fun d(reconnect: Boolean, serverURI: String?) {
                    client.e("group/chat/1", 0)
                    subscribed.countDown()
                }
            })
            client.a(m().apply { u("type|key|instance"); t("secret".toCharArray()); p(true); r(60); o(true); s(4); q(5000) })
            assertTrue("subscribed from connectComplete", subscribed.await(10, TimeUnit.SECONDS))

            val publisher = MqttClient(uri, "publisher", MemoryPersistence())
            publisher.connect()
            publisher.publish("group/chat/1", MqttMessage("aGVsbG8=".toByteArray()))
            publisher.disconnect()

            assertEquals("group/chat/1" to "aGVsbG8=", received.poll(10, TimeUnit.SECONDS))
            client.g("group/chat/1")
            client.b()
        } finally {
            broker.destroy()
            broker.waitFor(5, TimeUnit.SECONDS)
        }
    }

    private fun awaitPort(port: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            try {
                Socket("127.0.0.1", port).close()
                return
            } catch (e: Exception) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(50)
            }
        }
    }
}
