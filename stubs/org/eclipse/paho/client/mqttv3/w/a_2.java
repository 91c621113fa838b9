// Stands in for Eclipse Paho's MemoryPersistence under its obfuscated name w.a_2: a real MemoryPersistence.
package org.eclipse.paho.client.mqttv3.w;

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class a_2 extends MemoryPersistence {
}
