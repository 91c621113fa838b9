package com.cynoria.core.view.pop

/** One row of a BottomSelectPopwindow: its text and what a tap on it does. */
class BottomSelectPopwindowItem(
    val text: String?,
    val callback: BottomSelectPopwindowItemCallback?
)
