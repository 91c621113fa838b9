package com.cynoria.modules.main.service.model

class AppDataTabManager {
    /**
     * The data tab's loaded tab response, shared with its readers; null until a loader stores one.
     */
    var response: CommonTabResponse? = null

    companion object {
        /**
         * Created lazily on first getInstance call; SYNCHRONIZED mode means concurrent first
         * callers still share one instance.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppDataTabManager() }

        fun getInstance(): AppDataTabManager {
            return instance.value
        }
    }
}
