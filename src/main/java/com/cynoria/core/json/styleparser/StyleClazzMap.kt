package com.cynoria.core.json.styleparser

/**
 * 标记为Holder类，保留字段映射,解析后的对象优先于接口定义类型生成
 * 不要进行混淆，否则抛异常
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class StyleClazzMap(val styleClazz: Array<StyleClazzItem>)
