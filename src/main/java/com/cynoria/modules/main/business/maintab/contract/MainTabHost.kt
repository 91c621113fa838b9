package com.cynoria.modules.main.business.maintab.contract

/**
 * 主页面Tab容器接口
 */
interface MainTabHost
