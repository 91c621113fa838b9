/*
 * Plain class of four nullable typed values, compared by identity, not content.
 */
package com.cynoria.modules.businesscommon.model

class Tuple4<A, B, C, D>(val first: A?, val second: B?, val third: C?, val fourth: D?)
