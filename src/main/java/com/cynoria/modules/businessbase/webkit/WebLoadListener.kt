package com.cynoria.modules.businessbase.webkit

interface WebLoadListener {
    /**
     * 进度变化的回调
     *
     * @param progress 进度
     */
    fun onProgress(progress: Int)

    /**
     * 加载完成
     */
    fun onLoadComplete()

    /**
     * 加载成功
     */
    fun onLoadSuccess()

    /**
     * 加载失败
     */
    fun onLoadError()

    /**
     * 加载失败+原因
     *
     * @param msg 错误类型
     * @param code 错误码
     * @param errorMsg 错误消息
     */
    fun onLoadFailed(msg: String?, code: String?, errorMsg: String?)
}
