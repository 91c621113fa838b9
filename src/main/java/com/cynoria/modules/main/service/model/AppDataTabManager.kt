package com.cynoria.modules.main.service.model

class AppDataTabManager {
    /**
     * Only this class can assign it, and nothing shown does, so readers see null until a setter is
     * added here.
     */
    var response: CommonTabResponse? = null
        private set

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
