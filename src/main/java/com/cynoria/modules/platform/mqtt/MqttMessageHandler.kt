/*
 * Routes each decoded MQTT payload. It logs the topic and text, parses the text as a
 * GroupChatMessageModel and posts it on the LiveEventBus channel named by the full topic, so
 * observers listen by the exact topic string.
 */
package com.cynoria.modules.platform.mqtt

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.jeremyliao.liveeventbus.LiveEventBus

class MqttMessageHandler {

    companion object {
        private val instant: MqttMessageHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MqttMessageHandler()
        }

        fun getInstance(): MqttMessageHandler = instant
    }

    fun handleMessage(topic: String, message: String) {
        Log.i("devlog", "topic:$topic  msg:$message")
        try {

            when (topic) {
                else -> {
                    val model = GsonUtils.fromJson(message, GroupChatMessageModel::class.java)
                    LiveEventBus.get<Any>(topic).post(model)
                }
            }
        } catch (e: Exception) {
            // If parsing throws, nothing is posted and the error is only printed.
            e.printStackTrace()
        }
    }
}
