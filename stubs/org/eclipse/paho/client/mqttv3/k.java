// Stands in for Eclipse Paho's MqttClient under its obfuscated name k: hands on to a real
// org.eclipse.paho.client.mqttv3.MqttClient.
package org.eclipse.paho.client.mqttv3;

public class k {
    private final MqttClient client;

    public k(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        client = new MqttClient(serverURI, clientId, persistence);
    }

    /** setCallback; connectComplete comes too, as with MqttCallbackExtended */
    public void d(final j callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                callback.d(reconnect, serverURI);
            }

            @Override
            public void connectionLost(Throwable cause) {
                callback.b(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                callback.a(topic, new o(message));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                callback.c(new c_2(token));
            }
        });
    }

    /** connect(options) */
    public void a(m options) throws MqttException {
        client.connect(options);
    }

    /** subscribe(topic, qos) */
    public void e(String topic, int qos) throws MqttException {
        client.subscribe(topic, qos);
    }

    /** subscribe(topics, qos) */
    public void f(String[] topics, int[] qos) throws MqttException {
        client.subscribe(topics, qos);
    }

    /** unsubscribe(topic) */
    public void g(String topic) throws MqttException {
        client.unsubscribe(topic);
    }

    /** disconnect() */
    public void b() throws MqttException {
        client.disconnect();
    }
}
