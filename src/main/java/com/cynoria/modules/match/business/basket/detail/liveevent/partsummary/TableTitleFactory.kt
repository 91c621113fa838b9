/*
 * Builds the fixed heading row for the period table: a score label, four period columns, overtime
 * and total, in the column order TableLinePresenter fills.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

object TableTitleFactory {
    fun createTitleRow(): TableTitlePresenter {
        return TableTitlePresenter(
            column1Title = "赛况比分",
            column2Title = "一",
            column3Title = "二",
            column4Title = "三",
            column5Title = "四",
            column6Title = "OT",
            column7Title = "总",
        )
    }
}
