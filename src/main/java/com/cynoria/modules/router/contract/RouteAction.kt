/*
 * Declares a single action that implementers run through execute.
 */
package com.cynoria.modules.router.contract

interface RouteAction {
    fun execute()
}
