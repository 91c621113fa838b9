package com.cynoria.modules.discovery.business.vhs

import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel

/**
 * 教授moduleList里面的选择分类切换监听
 */
interface DiscoveryProfessorFilterListener {
    /**
     * 重新生成了菜单选择后广播
     */
    fun onSelectionChanged(wall: DiscoveryProfessorWallModel?, selected: String?)

}
