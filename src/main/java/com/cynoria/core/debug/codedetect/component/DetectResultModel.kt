package com.cynoria.core.debug.codedetect.component

/**
 * What a detection found: needSelect asks the overlay for a pick list (several candidates)
 * instead of drawing the outlines straight away.
 */
class DetectResultModel(
    val detectResult: List<DetectComponent<*>>,
    val needSelect: Boolean = false
)
