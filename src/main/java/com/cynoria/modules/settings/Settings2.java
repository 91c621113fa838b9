/*
 * Holds one process-wide integer in a mutable public static field.
 */
package com.cynoria.modules.settings;

public class Settings2 {
    public static int state;
}
