/*
 * Holds twenty-four mutable Int fields, value1 through value24. Each one starts at 0, and nothing
 * in this class ever changes them.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

class PageStyleConfig(host: Boolean) {
    var value1 = 0
    var value2 = 0
    var value3 = 0
    var value4 = 0
    var value5 = 0
    var value6 = 0
    var value7 = 0
    var value8 = 0
    var value9 = 0
    var value10 = 0
    var value11 = 0
    var value12 = 0
    var value13 = 0
    var value14 = 0
    var value15 = 0
    var value16 = 0
    var value17 = 0
    var value18 = 0
    var value19 = 0
    var value20 = 0
    var value21 = 0
    var value22 = 0
    var value23 = 0
    var value24 = 0
}
