// Stands in for Eclipse Paho's MqttMessage under its obfuscated name o: a real MqttMessage (toString() is the payload).
package org.eclipse.paho.client.mqttv3;

public class o extends MqttMessage {
    o(MqttMessage message) {
        super(message.getPayload());
        setQos(message.getQos());
        setRetained(message.isRetained());
        setId(message.getId());
    }
}
