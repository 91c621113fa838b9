package com.cynoria.core.json.styleparser

import kotlin.reflect.KClass

/**
 * 标记为Holder类，保留字段映射,解析后的对象优先于接口定义类型生成
 * 不要进行混淆，否则抛异常
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class StyleClazzItem(
    val clazz: KClass<*>,
    val style: String //映射到具体的Holder上去
)
