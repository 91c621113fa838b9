/*
 * Plain class of nine nullable typed values, compared by identity, not content.
 */
package com.cynoria.modules.businesscommon.model

class Tuple9<A, B, C, D, E, F, G, H, I>(val first: A?, val second: B?, val third: C?, val fourth: D?, val fifth: E?, val sixth: F?
, val seventh : G?,val eighth : H?, val ninth : I?)
