// Stands in for Eclipse Paho's IMqttDeliveryToken under its obfuscated name c_2: carries the real token.
package org.eclipse.paho.client.mqttv3;

public class c_2 {
    final IMqttDeliveryToken token;

    c_2(IMqttDeliveryToken token) {
        this.token = token;
    }
}
