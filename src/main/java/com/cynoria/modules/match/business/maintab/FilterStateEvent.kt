/*
 * Carries a filter state over LiveEventBus: whether to show, plus pan-filter and condition-filter
 * flags. Callers post through the companion's publish, which builds a new event on one fixed
 * channel.
 */
package com.cynoria.modules.match.business.maintab

import com.jeremyliao.liveeventbus.LiveEventBus

class FilterStateEvent(
    val toShow: Boolean,
    val hasPanFilter: Boolean,
    val hasConditionFilter: Boolean
) {

    companion object Publisher {
        /** The name the list hosts publish through: FilterStateEvent.publisher.publish(...). */
        val publisher: Publisher get() = this

        fun publish(toShow: Boolean, hasPanFilter: Boolean = false, hasConditionFilter: Boolean = false) {
            // Subscribers must observe this same channel name and event type to receive the post.
            LiveEventBus.get<FilterStateEvent>("MATCH_LIST_FILTER_STATE")
                .post(FilterStateEvent(toShow, hasPanFilter, hasConditionFilter))
        }
    }

}
