package com.cynoria.core.view.simplecallback

import androidx.viewpager.widget.ViewPager

/** The page change listener with empty methods, as the callers use it: ViewPager's own. */
typealias SimpleOnPageChangeListener = ViewPager.SimpleOnPageChangeListener
