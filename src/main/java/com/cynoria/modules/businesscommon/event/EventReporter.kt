package com.cynoria.modules.businesscommon.event

/** The match list pages' name for the ad-tap reporter. */
typealias EventReporter = MetaAdTracker
