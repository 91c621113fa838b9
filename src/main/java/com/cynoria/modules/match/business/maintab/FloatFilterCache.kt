/*
 * Holds three integer cache values, each starting at zero; @Keep stops shrinking from removing it.
 */
package com.cynoria.modules.match.business.maintab

import androidx.annotation.Keep

@Keep
class FloatFilterCache {
    /** 资料缓存 */
    var cacheInformation :Int = 0
    /** 实力缓存 */
    var cacheStrong:Int = 0
    /** 走势缓存 */
    var cachePlan:Int = 0
}
