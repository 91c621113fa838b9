package com.cynoria.modules.businesscommon.model

import com.google.gson.reflect.TypeToken

/**
 * A TypeToken that the requests' `typeHelper`s are made of: `typeHelper.type()` hands it to a synchronous request,
 * which then reads the response as the typed list (RecPresenter2 calls it so). Create it as an anonymous subclass,
 * `object : TypeHelper<List<X>>() {}`, so the list's element type is kept.
 */
abstract class TypeHelper<T> : TypeToken<T>() {
    fun type(): TypeToken<T> = this
}
