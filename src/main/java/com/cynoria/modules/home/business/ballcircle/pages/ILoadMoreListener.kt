/*
 * A single hook for a host to ask for loading; the fragment answers by reloading page 1.
 */
package com.cynoria.modules.home.business.ballcircle.pages

interface ILoadMoreListener {
    fun onLoadMore()
}
