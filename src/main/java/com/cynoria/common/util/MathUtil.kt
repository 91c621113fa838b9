package com.cynoria.common.util

/** The callers' other name for FloatUtils (clamp). */
typealias MathUtil = FloatUtils
