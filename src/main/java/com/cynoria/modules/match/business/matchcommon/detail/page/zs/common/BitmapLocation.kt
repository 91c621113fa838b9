/*
 * Names four sides, left, top, right and bottom, as plain enum constants.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

enum class BitmapLocation {
    LEFT, TOP, RIGHT, BOTTOM
}
