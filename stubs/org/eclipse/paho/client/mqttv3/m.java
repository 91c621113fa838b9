// Stands in for Eclipse Paho's MqttConnectOptions under its obfuscated name m: a real MqttConnectOptions whose
// short-named setters hand on to the real ones.
package org.eclipse.paho.client.mqttv3;

public class m extends MqttConnectOptions {

    /** setAutomaticReconnect */
    public void o(boolean automaticReconnect) {
        setAutomaticReconnect(automaticReconnect);
    }

    /** setCleanSession */
    public void p(boolean cleanSession) {
        setCleanSession(cleanSession);
    }

    /** setMaxReconnectDelay (milliseconds) */
    public void q(int maxReconnectDelay) {
        setMaxReconnectDelay(maxReconnectDelay);
    }

    /** setKeepAliveInterval (seconds) */
    public void r(int keepAliveInterval) {
        setKeepAliveInterval(keepAliveInterval);
    }

    /** setMqttVersion (4 = MQTT 3.1.1) */
    public void s(int mqttVersion) {
        setMqttVersion(mqttVersion);
    }

    /** setPassword */
    public void t(char[] password) {
        setPassword(password);
    }

    /** setUserName */
    public void u(String userName) {
        setUserName(userName);
    }
}
