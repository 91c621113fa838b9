/*
 * Receives the component behind a tapped DetectResultView overlay label.
 */
package com.cynoria.core.debug.codedetect.view

import com.cynoria.core.debug.codedetect.component.DetectComponent

interface DetectResultViewCallback {
    fun onDisplayClick(item: DetectComponent<*>?)
}
