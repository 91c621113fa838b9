/*
 * Plain class of five nullable typed values, compared by identity, not content.
 */
package com.cynoria.modules.businesscommon.model

class Tuple5<A, B, C, D, E>(val first: A?, val second: B?, val third: C?, val fourth: D?, val fifth: E?)
