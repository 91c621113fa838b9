// Stands in for Eclipse Paho's MqttCallbackExtended under its obfuscated name j (k hands the real callbacks on to it).
package org.eclipse.paho.client.mqttv3;

public interface j {
    /** connectionLost */
    void b(Throwable cause);

    /** messageArrived */
    void a(String topic, o message) throws Exception;

    /** deliveryComplete */
    void c(c_2 token);

    /** connectComplete */
    void d(boolean reconnect, String serverURI);
}
