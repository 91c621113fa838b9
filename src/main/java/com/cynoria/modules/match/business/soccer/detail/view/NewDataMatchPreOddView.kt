/*
 * Renders one company's odds row, with opening values on one line and current values on another,
 * each split into left, centre and right cells. The init block reads model once. type_id selects
 * the title, the formatting of the centre cells and whether a click routes to jumpUrl, while the
 * left and right cells are copied as given. Each current cell is then coloured by comparing it
 * with its opening value through TextFormatter. A null model leaves the inflated layout untouched.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.common.util.FractionFormatter
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataPreCompanyOddModel
import com.cynoria.modules.settings.TextFormatter

/**
 * The constructor takes data arguments rather than the standard view signatures, so the lint check
 * for them is suppressed, and this view cannot be created from XML.
 */
@SuppressLint("ViewConstructor")
class NewDataMatchPreOddView(
    context: Context, val jumpUrl: String?,
    val model: NativeDataPreCompanyOddModel?,
    val sportId: String?,
    val reverse: Boolean?
) : LinearLayout(context) {
    init {
        // Attaches the layout to this view; all lookups below go through inflate.
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.new_data_match_pre_odd_item_layout,
            this
        )
        model?.run {
            // Only "1", "2" and "3" set the title, the centre cells and the click handler. A null
            // or any other type_id skips them, leaving the layout defaults and no click handler,
            // but the left, right and colouring steps below still run.
            type_id?.let{
                when (it) {
                    "1" -> {
                        // sportId "2" switches the labels and shows the line values as plain
                        // strings; other sports format them through FractionFormatter.
                        inflate.findViewById<TextView>(R.id.prMatchOddTitle).text = "${if (sportId == "2") "让分" else "亚"}"
                        inflate.findViewById<TextView>(R.id.newDataStartOddCenter).text =
                            if (sportId == "2") "${this.ovalue0}" else {
                                FractionFormatter.fractionFromString(this.ovalue0)
                            }
                        inflate.findViewById<TextView>(R.id.newDataCurrentOddCenter).text =
                            if (sportId == "2") "${this.ovalue}" else {
                                FractionFormatter.fractionFromString(this.ovalue)
                            }

                        // A click anywhere on the row opens jumpUrl through SchemeRouter,
                        // registered with setIntervalClickListener.
                        inflate.setIntervalClickListener { SchemeRouter.route(context, jumpUrl) }
                    }

                    "2" -> {
                        inflate.findViewById<TextView>(R.id.prMatchOddTitle).text =
                            "${if (sportId == "2") "胜负" else "欧"}"
                        // For sportId "2" both centre cells show "-", yet the colouring below
                        // still compares initial_middle with current_middle.
                        val mCenterLeft = if (sportId == "2") "-" else this.initial_middle
                        val mCenterRight = if (sportId == "2") "-" else this.current_middle
                        inflate.findViewById<TextView>(R.id.newDataStartOddCenter).text =
                            mCenterLeft
                        inflate.findViewById<TextView>(R.id.newDataCurrentOddCenter).text =
                            mCenterRight

                        inflate.setIntervalClickListener { SchemeRouter.route(context, jumpUrl) }
                    }

                    "3" -> {
                        inflate.findViewById<TextView>(R.id.prMatchOddTitle).text =
                            "${if (sportId == "2") "总分" else "大"}"

                        // Type "3" formats the line values through FractionFormatter for every
                        // sport.
                        inflate.findViewById<TextView>(R.id.newDataStartOddCenter).text =
                            FractionFormatter.fractionFromString(this.ovalue0)
                        inflate.findViewById<TextView>(R.id.newDataCurrentOddCenter).text =
                            FractionFormatter.fractionFromString(this.ovalue)

                        inflate.setIntervalClickListener { SchemeRouter.route(context, jumpUrl) }
                    }
                }
            }

            // The left and right cells are shown unformatted for every type.
            val initial_left = this.initial_left
            val initial_right = this.initial_right
            val current_left = this.current_left
            val current_right = this.current_right
            inflate.findViewById<TextView>(R.id.newDataStartOddLeft).text = initial_left
            inflate.findViewById<TextView>(R.id.newDataStartOddRight).text =
                initial_right
            inflate.findViewById<TextView>(R.id.newDataCurrentOddLeft).text =
                current_left
            inflate.findViewById<TextView>(R.id.newDataCurrentOddRight).text =
                current_right

            // compareValues(current, initial) returns a code: 1 colours the current cell c_43A000,
            // 2 colours it c_FF5048, and any other result colours it c_333333. The centre and
            // right cells use the same mapping.
            val dOrU = TextFormatter.compareValues(current_left, initial_left)
            when(dOrU){
                1 -> {
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddLeft).setTextColor(
                        ColorUtils.getColorInt(R.color.c_43A000))
                }
                2 ->{
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddLeft).setTextColor(
                        ColorUtils.getColorInt(R.color.c_FF5048))
                }
                else -> {
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddLeft).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333))
                }
            }

            // the 1x2 market compares the middle values, the others compare the line values
            val kOrF = if (type_id == "2") {
                // Every type other than "2", including a null type_id, falls to compareScores on
                // ovalue and ovalue0. As with compareValues, the current value is passed first.
                TextFormatter.compareValues(this.current_middle, this.initial_middle)
            } else {
                TextFormatter.compareScores(this.ovalue, this.ovalue0)
            }
            when(kOrF){
                1 -> {
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddCenter).setTextColor(
                        ColorUtils.getColorInt(R.color.c_43A000))
                }
                2 ->{
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddCenter).setTextColor(
                        ColorUtils.getColorInt(R.color.c_FF5048)
                    )
                }
                else -> {
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddCenter).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333)
                    )
                }
            }

            // The right cell also passes current before initial, so each colour code means the
            // same thing on all three cells.
            val wOrL = TextFormatter.compareValues(current_right, initial_right)
            when(wOrL){
                1 -> {
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddRight).setTextColor(
                        ColorUtils.getColorInt(R.color.c_43A000))
                }
                2 ->{
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddRight).setTextColor(
                        ColorUtils.getColorInt(R.color.c_FF5048)
                    )
                }
                else ->{
                    inflate.findViewById<TextView>(R.id.newDataCurrentOddRight).setTextColor(
                        ColorUtils.getColorInt(R.color.c_333333)
                    )
                }
            }
        }
    }
}
