package com.cynoria.common.util

object FloatUtils {

/**
 * min is checked first, so if min > max the result is min for small values and max for large ones.
 */
fun clamp(t: Float, min: Float, max: Float): Float {
    return if (t < min) {
        min
    } else {
        if (t > max) {
            max
        } else {
            t
        }
    }
}

/**
 * Ensures input t is between 0 and 1, mapping NaN to 0.
 */
fun clamp01(t: Float): Float {
    // NaN fails every comparison and would fall through unchanged, so it needs its own check.
    if (t.isNaN()) {
        return 0f
    }
    if (t.isInfinite()) {
        return if (t == Float.NEGATIVE_INFINITY) 0f else 1f
    }
    return if (t < 0) {
        0f
    } else {
        if (t > 1) {
            1f
        } else {
            t
        }
    }
}

fun nanToOne(t: Float): Float {
    return if (t.isNaN()) 1.0f else t
}

/** The ratio callers' name for clamp01. */
fun normalizeRatio(t: Float): Float = clamp01(t)
}
