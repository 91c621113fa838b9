package com.cynoria.common.util

import java.math.BigDecimal

/**
 * Odds lines as the match pages show them: a quarter line is split into its two half lines
 * ("0.25" gives "0/0.5", "-1.75" gives "-1.5/2"), any other line is printed without trailing
 * zeros ("2.50" gives "2.5"). Text that is not a number comes back unchanged.
 */
object FractionFormatter {

    @JvmStatic
    fun fractionFromString(value: String?): String {
        if (value == null) return ""
        val number = value.trim().toBigDecimalOrNull() ?: return value
        val negative = number.signum() < 0
        val abs = number.abs()
        val quarters = abs.multiply(BigDecimal(4))
        val text = if (quarters.stripTrailingZeros().scale() <= 0 && quarters.toInt() % 2 == 1) {
            val quarter = BigDecimal("0.25")
            plain(abs.subtract(quarter)) + "/" + plain(abs.add(quarter))
        } else {
            plain(abs)
        }
        return if (negative) "-$text" else text
    }

    private fun plain(value: BigDecimal): String {
        return value.stripTrailingZeros().toPlainString()
    }
}
