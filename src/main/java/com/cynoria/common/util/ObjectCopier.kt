package com.cynoria.common.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ObjectCopier {
    /**
     * The item and every object it reaches must be Serializable, otherwise writeObject throws
     * NotSerializableException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> deepCopy(item: T): T {
        // Write the object out to a byte array
        val bos = ByteArrayOutputStream()
        val out = ObjectOutputStream(bos)
        out.writeObject(item)

        // Retrieve an input stream from the byte array and read
        // a copy of the object back in.
        val bis = ByteArrayInputStream(bos.toByteArray())
        val ois = ObjectInputStream(bis)
        // The copy comes from deserialization, so it holds no references shared with the source
        // graph.
        return ois.readObject() as T
    }
}
