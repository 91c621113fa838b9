/*
 * Tests whether a list item of any type is accepted by this matcher.
 */
package com.cynoria.modules.match.business.matchcommon.contract

interface MatchItemMatcher {
    fun matches(item: Any): Boolean
}
