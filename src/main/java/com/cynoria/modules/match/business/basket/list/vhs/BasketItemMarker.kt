/*
 * Empty marker type that basketball list item presenters, such as DayTitlePresenter, implement.
 */
package com.cynoria.modules.match.business.basket.list.vhs

interface BasketItemMarker
