/*
 * Callback for an action on a recommended user item, with an integer action type.
 */
package com.cynoria.modules.home.business.recommend.holder

interface ItemActionListener {
    fun onItemAction(presenter: CommonRecUserItemPresenter?, actionType: Int)
}
