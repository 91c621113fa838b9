/*
 * Declares an empty singleton object with no members.
 */
package com.cynoria.modules.businessbase.event

object EventHolder {
}
