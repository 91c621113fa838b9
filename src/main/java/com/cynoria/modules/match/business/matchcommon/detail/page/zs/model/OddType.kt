/*
 * Pairs each odds category with its string code, "1" through "5".
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

enum class OddType(val type: String) {
    ODD_TYPE_EUROPE("2"),
    ODD_TYPE_ASIA("1"),
    ODD_TYPE_BALL("3"),
    ODD_TYPE_KAI_LI("4"),
    ODD_TYPE_REFERENCE("5")
}
