package com.cynoria.modules.mine.business.setting.userinfo.model

/**
 * 上传状态
 */
class UploadState {
    /**
     * 上传进度
     *
     * @param progress 0-1
     */
    public fun onProgress(progress: Float) {}
}
