/*
 * Holds MQTT connection settings that Gson fills from the JSON keys named in each SerializedName;
 * any key missing from the JSON leaves its field null.
 */
package com.cynoria.modules.platform.mqtt

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class MqttConfig {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("endpoint")
    val endPoint: String? = null

    @SerializedName("password")
    val password: String? = null

    @SerializedName("access_key")
    val accessKey: String? = null

    @SerializedName("instance_id")
    val instanceId: String? = null

    /**
     * This is the only mutable field, so callers can set the group after parsing;
     * MqttManager.connect puts it at the front of the client id.
     */
    @SerializedName("group_id")
    var groupId: String? = null

    @SerializedName("port")
    val port: String? = null
}
