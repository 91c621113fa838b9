/*
 * Builds Paho connect options from an MqttConfig once, in the constructor, and exposes the result
 * as options.
 */
package com.cynoria.modules.platform.mqtt

import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class MqttConnectOptionsBuilder(val config: MqttConfig) {

    val options: MqttConnectOptions

    init {
        // The user name joins type, access key and instance id with pipes, for example "t|k|i"; a
        // null part is appended as the text "null".
        options  = MqttConnectOptions().apply {
            // 用户政策
            setUserName(
                StringBuffer()
                    .append(config.type).append("|")
                    .append(config.accessKey).append("|")
                    .append(config.instanceId).toString()
            )

            // 设置密码
            val password = config.password
            // A null password is passed on as null, not as an empty array.
            setPassword(password?.toCharArray())

            // 设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录
            // 这里设置为true表示每次连接到服务器都以新的身份连接
            setCleanSession(true)

            // 设置心跳包发送间隔，单位：秒
            setKeepAliveInterval(60)

            // 客户端和服务端连接重启(重连)
            setAutomaticReconnect(true)

            // 设置通信协议版本为“MQTT 3.1.1”
            setMqttVersion(4)

            // Limits the wait between automatic reconnect attempts to 5000 ms.
            setMaxReconnectDelay(5 * 1000)
        }
    }

}
