/*
 * Plain class of six nullable typed values, compared by identity, not content.
 */
package com.cynoria.modules.businesscommon.model

class Tuple6<A, B, C, D, E, F>(val first: A?, val second: B?, val third: C?, val fourth: D?, val fifth: E?, val sixth: F?)
