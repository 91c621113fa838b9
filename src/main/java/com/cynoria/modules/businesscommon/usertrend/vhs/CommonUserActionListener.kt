/*
 * Lets the hosting screen react to taps on a user row and its follow button.
 */
package com.cynoria.modules.businesscommon.usertrend.vhs

interface CommonUserActionListener {
    fun onItemClick(presenter: CommonUserPresenter?, position: Int)
    fun onFollowClick(presenter: CommonUserPresenter?, position: Int)
}
