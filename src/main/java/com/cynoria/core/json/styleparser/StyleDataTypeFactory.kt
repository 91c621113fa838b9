/*
 * Gson factory for StyleData subclasses that first parses the object normally and then re-parses
 * its data member into the class that the object's style value selects. The style-to-class table
 * is read from the type's StyleClazzMap annotation on the first request and is cached per raw
 * type. Each adapter it creates passes writing, and the first parsing pass, to the next adapter in
 * the Gson chain.
 */
package com.cynoria.core.json.styleparser

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.cynoria.core.global.BuildInfoState
import java.io.StringReader
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * Json:
 * "data": [{
        "id": "",
        "name": "",
        "style": "addition",//必须存在该字段，子类在映射时要根据该字段映射到具体的Holder上
        "subtitle": "01.17-02.17",
        "data": {

            "today": "today",
            "total": "788总金额", //没有，如没有则返回""
            "count": "369总笔数",//没有，如没有则返回""
            "article": {}
        },
        "spm": "1",
        "jumpUrl": "",
        "eventUrl": ""
    }]
 *
 * 单独定义一个对象，该对象继承自一个抽象类，在建一个跟该抽象类相关的所有对象
 *
 *      "data": [{
        "id": "", require 可空
        "name": "", require 可空
        "style": "addition",//require 必须存在该字段, 子类在映射时要根据该字段映射到具体的Holder上
        "subtitle": "01.17-02.17", 可空
        "data": {...}, require 可空，根据具体需要解析的子类进行映射
        "spm": "1",  可空
        "jumpUrl": "", 可空
        "eventUrl": "http://www.aa.bb/a" 可空
    }]
 *
 */
class StyleDataTypeFactory : TypeAdapterFactory {

    /**
     * Filled lazily by create and never cleared, so each annotated type is scanned at most once
     * per factory instance.
     */
    private val provider: MutableMap<Type, StyleClassProvider>

    /**
     * 注册生成的子类
     * @param provider
     */
    private fun registerProvider(provider: StyleClassProvider) {
        this.provider[provider.clazz] = provider
    }

    init {
        provider = mutableMapOf()
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null lets Gson fall through to the next factory.
        if (!StyleData::class.java.isAssignableFrom(type.rawType)) {
            return null // this class only serializes 'StyleData' subclasses
        }

        //判断是否已解析过该对象
        var styleProvider = provider[type.rawType]

        //如果未解析过，则解析
        if (styleProvider == null) {
            // A StyleData subclass without this annotation fails here, when the adapter is
            // created, not later during parsing.
            val styleClazzMap = type.rawType.getAnnotation(StyleClazzMap::class.java)
                ?: throw IllegalStateException(type.rawType.toString() + "没有定义" + StyleClazzMap::class.java.toString())
            val map = mutableMapOf<String, Class<*>>()
            // If two items share a style, the later one replaces the earlier.
            styleClazzMap.styleClazz.forEach {
                map[it.style] = it.clazz.java
            }
            styleProvider =
                StyleClassProvider(type.rawType, map)
            registerProvider(styleProvider)
        }

        val ref = Ref.ObjectRef<StyleClassProvider>().also {
            it.element = styleProvider!!
        }
        // getDelegateAdapter skips this factory, so the first pass does not recurse into the
        // adapter built here.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T?) {
                delegateAdapter.write(out, value)
            }

            override fun read(reader: JsonReader?): T? {
                // The tree is parsed once so it can serve both passes: the delegate reads it, and
                // the data subtree is then taken from it.
                val jsonElement = Streams.parse(reader)
                // At this point data holds whatever the delegate built from the declared generic
                // type; it is replaced below when the style has a mapping.
                val t = delegateAdapter.fromJsonTree(jsonElement)
                //获取StyleData
                if (t is StyleData<*>) {
                    // A missing style is looked up under the empty key; if that key is mapped, the
                    // whole object, not its data member, is parsed into the mapped class.
                    val style = t.style ?: ""

                    //根据style类型映射到style对应的class
                    ref.element!!.getTypeToken(style)?.let {
                        var element = jsonElement
                        if (!TextUtils.isEmpty(style)) {
                            // For example, {"style":"addition","data":{"today":"today"}} with
                            // addition mapped to some class parses only {"today":"today"} into
                            // that class; remove also detaches data from jsonElement.
                            element = jsonElement.asJsonObject.remove("data")
                        }
                        try {
                            // The selected subtree is turned back into text, read through
                            // ArrayErrorLenientJsonReader and parsed by the full Gson, so other
                            // registered adapters apply; any exception leaves the delegate's data
                            // in place.
                            @Suppress("UNCHECKED_CAST")
                            (t as StyleData<Any?>).data = gson.fromJson(
                                ArrayErrorLenientJsonReader(StringReader(element.toString())),
                                it
                            )
                        } catch (e: Exception) {
                            if (BuildInfoState.isDebug()) {
                                System.out.println()
                            }
                        }
                    }
                }
                // Returned even when the style has no mapping or the second parse failed.
                return t
            }
        }
    }

}
