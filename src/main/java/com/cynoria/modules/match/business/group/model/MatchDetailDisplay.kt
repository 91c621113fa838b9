/*
 * Maps match detail display modes to their string type codes.
 */
package com.cynoria.modules.match.business.group.model

enum class MatchDetailDisplay(val type: String) {
    DATA("1"),
    GROUP("2")
}
