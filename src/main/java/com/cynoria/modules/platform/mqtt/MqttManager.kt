/*
 * Keeps one shared MQTT client and a list of the topics it should hold. connect builds the client
 * from an MqttConfig, and the client's callback decodes incoming Base64 payloads and hands them to
 * MqttMessageHandler. subscribe records a topic and asks the client to subscribe on a single
 * background thread. Because the client may not exist yet when subscribe is called, the recorded
 * list is subscribed again in connectComplete after every connect or automatic reconnect.
 * disconnect unsubscribes the recorded topics before closing the connection.
 */
package com.cynoria.modules.platform.mqtt

import com.cynoria.common.util.Base64Decoder
import com.cynoria.modules.main.business.MainSpManager

import java.util.Calendar
import java.util.Random
import java.util.concurrent.Executors

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttManager {

    companion object {
        private val instance: MqttManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MqttManager() }

        fun getLazyInstance(): MqttManager = instance

        @get:JvmName("lazyInstance") val lazyInstance: MqttManager get() = instance

        @JvmStatic
        private fun subscribeTopic(topic: String, manager: MqttManager) {
            val topics = arrayOf(topic)
            val qos = intArrayOf(0)

            manager.client?.subscribe(topics, qos)
        }
    }

    /**
     * Uses a single worker thread, so subscribe requests reach the client in the order they were
     * made.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private var client: MqttClient? = null

    /**
     * Returns the stored device id. On first use it saves the current time in milliseconds as the
     * id, for example "1700000000000", so later calls and reconnects reuse the same value.
     */
    fun getDeviceId(): String
        {
            val sp = MainSpManager.getInstance().getSp()
            var deviceId =
                sp.getNormalType("key_mqtt_device_id", String::class.java, "")
            if (deviceId.isNullOrEmpty()) {
                val buffer = StringBuffer()
                deviceId = Calendar.getInstance().timeInMillis.toString()
                buffer.append(deviceId).append(Random(1).nextInt(100).toString())

                sp.saveParam("key_mqtt_device_id", deviceId)
            }

            return deviceId
        }

    private fun buildServerUri(config: MqttConfig): String {
        return StringBuffer()
            .append("tcp://")
            .append(config.endPoint)
            .append(":")
            .append(config.port).toString()
    }

    fun connect(config: MqttConfig) {
        try {
            // 创建客户端
            val mqttClient = MqttClient(buildServerUri(config), config.groupId + "@@@" + getDeviceId(), MemoryPersistence())
            mqttClient.setCallback(
                object : MqttCallbackExtended {
                    override fun deliveryComplete(token: IMqttDeliveryToken?) {
                    }

                    override fun messageArrived(topic: String?, message: MqttMessage?) {
                        try {
                            val decodeBase64: String? = Base64Decoder.decodeBase64(message.toString())
                            // Messages with no topic or an empty decoded body are dropped before
                            // they reach the handler.
                            if (topic.isNullOrEmpty() || decodeBase64.isNullOrEmpty()) return
                            MqttMessageHandler.getInstance().handleMessage(topic, decodeBase64)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // With cleanSession set to true, the broker forgets subscriptions at each new
                    // session, so every recorded topic is subscribed again here.
                    override fun connectComplete(reconnect: Boolean, serverUri: String?) {
                        for (topic in topics) {
                            client?.subscribe(topic, 0)
                        }
                    }

                    override fun connectionLost(e: Throwable?) {
                    }
                },
            )

            val options: MqttConnectOptions = MqttConnectOptionsBuilder(config).options
            // This call blocks until connected. If it throws, client keeps its previous value and
            // the error is only printed.
            mqttClient.connect(options)
            client = mqttClient
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun disconnect() {
        try {
            // 取消 topic 订阅
            for (topic in topics) {
                client?.unsubscribe(topic)
            }

            topicQos.clear()
            client?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * topics is the list subscribed again on connect and unsubscribed on disconnect; topicQos gets
     * one 0 for each subscribe call.
     */
    private val topics = arrayListOf<String>()
    private val topicQos = arrayListOf<Int>()

    fun subscribeGroup(groupId: String?) {
        if (groupId.isNullOrEmpty()) return
        subscribe(MqttTopics.TOPIC_GROUP_CHAT + groupId)
    }

    fun subscribe(topic: String) {
        topics.add(topic)
        topicQos.add(0)

        try {
            executor.submit { subscribeTopic(topic, this@MqttManager) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unsubscribeGroup(groupId: String?) {
        unsubscribe(MqttTopics.TOPIC_GROUP_CHAT + groupId)
    }

    fun unsubscribe(topic: String) {
        try {
            topics.remove(topic)
            topicQos.removeAt(0)
            client?.unsubscribe(topic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
