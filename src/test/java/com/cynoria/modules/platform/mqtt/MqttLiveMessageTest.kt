/*
 * Checks the live message path against a real mosquitto broker started on a free local port. The
 * stub backend's MQTT config points `MqttManager` at that broker. The test fetches the config
 * through `NetworkClient`, connects, subscribes group 42, and then publishes a Base64 JSON message
 * from a separate Paho client. It asserts that the decoded `GroupChatMessageModel` reaches a
 * `LiveEventBus` observer of the group topic. Without an executable `/usr/sbin/mosquitto`, the
 * assumption in `setUp` makes JUnit skip the test rather than fail it.
 */
package com.cynoria.modules.platform.mqtt

import android.app.Application
import android.util.Base64
import androidx.lifecycle.Observer
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Live messages: the MQTT config comes from the backend and points at a local mosquitto,
 * MqttManager connects and subscribes a group, and a Base64 message published to the group topic is decoded
 * and reaches the LiveEventBus observers of that topic as a GroupChatMessageModel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MqttLiveMessageTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * The broker process and its port live from `setUp` to `tearDown`; `broker` stays null when
     * the assumption skips the test.
     */
    private var broker: Process? = null
    private var port = 0

    @Before
    fun setUp() {
        val mosquitto = File("/usr/sbin/mosquitto")
        assumeTrue(mosquitto.canExecute())
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the broker
        // can bind it.
        port = ServerSocket(0).use { it.localPort }
        // The broker's output is merged and discarded, so a full pipe buffer cannot block it.
        broker = ProcessBuilder(mosquitto.path, "-p", port.toString())
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        // The port goes out as a JSON string, because this is how the config's `port` field is
        // sent here.
        backend.answer("api/common/config/mqtt", """{"type":"Signature","endpoint":"127.0.0.1","port":"$port",""" +
                """"password":"pw","access_key":"ak","instance_id":"inst","group_id":"GID_meta"}""")
        // Waits until the broker accepts connections, so `connect` does not race its startup.
        awaitPort(port)
    }

    @After
    fun tearDown() {
        // The manager disconnects before the broker is stopped; `waitFor` bounds the wait for the
        // process to exit to 5 seconds.
        MqttManager.getLazyInstance().disconnect()
        broker?.destroy()
        broker?.waitFor(5, TimeUnit.SECONDS)
    }

    @Test
    fun groupMessageFromTheBrokerReachesTheTopicsObserver() {
        val manager = MqttManager.getLazyInstance()
        var config: MqttConfig? = null
        NetworkClient.getInstance().execute(MqttConfigRequest(manager.getDeviceId()), object : BusinessResponseCallback<MqttConfig?>() {
            override fun onSuccess(data: MqttConfig?) { config = data }
            override fun onError(exception: Exception?, requestException: BusinessRequestException?) {}
        })
        idleUntil { config != null }
        assertEquals("127.0.0.1", config!!.endPoint)
        // The config request must carry the manager's device id as `device_id`.
        assertTrue(backend.server.requests().any { it.contains("/common/config/mqtt") && it.contains("device_id=") })

        // The subscribed group is "42", so the topic is the group chat prefix followed by that id.
        val topic = MqttTopics.TOPIC_GROUP_CHAT + "42"
        val received = mutableListOf<GroupChatMessageModel>()
        // The observer is registered before connecting, so no delivery can come before it.
        LiveEventBus.get(topic, GroupChatMessageModel::class.java).observeForever(Observer { received.add(it) })

        manager.connect(config!!)
        manager.subscribeGroup("42")
        // Gives the subscription time to reach the broker; a non-retained message published before
        // it exists is not delivered to it.
        Thread.sleep(500)

        val json = """{"message_id":"m1","message_type":"text","content":{"text":"goal!"},"user_info":{"uid":"7"}}"""
        val publisher = MqttClient("tcp://127.0.0.1:$port", "publisher", MemoryPersistence())
        publisher.connect()
        // The payload is the Base64 of the JSON; `NO_WRAP` keeps line breaks out of the encoded
        // text.
        publisher.publish(topic, MqttMessage(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP).toByteArray()))
        publisher.disconnect()

        idleUntil { received.isNotEmpty() }
        assertEquals(1, received.size)
        assertEquals("m1", received[0].message_id)
        assertEquals(GroupChatMessageModel.MESSAGE_TYPE_TEXT, received[0].message_type)
        assertEquals("goal!", received[0].content?.text)
    }

    /**
     * Tries a TCP connect every 50 ms; once 10 seconds have passed, the last connection error is
     * rethrown.
     */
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
