package com.cynoria.common.time

/** The callers' other name for DateUtils (currentTimeSeconds). */
typealias TimeUtil = com.cynoria.common.util.DateUtils
