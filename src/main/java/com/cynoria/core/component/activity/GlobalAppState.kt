package com.cynoria.core.component.activity

/** Whether the app has a started activity; posted on LiveEventBus key "app_state". */
enum class GlobalAppState {
    FOREGROUND,
    BACKGROUND
}
