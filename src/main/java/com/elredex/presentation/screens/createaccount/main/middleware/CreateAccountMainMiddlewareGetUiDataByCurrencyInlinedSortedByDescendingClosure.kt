/*
 * Orders leverage thresholds by value as Long, largest first; reversing the arguments to
 * compareValues puts null values last.
 */
package com.elredex.presentation.screens.createaccount.main.middleware

import com.elredex.domain.model.account.LeverageWithThresholdModel

class CreateAccountMainMiddlewareGetUiDataByCurrencyInlinedSortedByDescendingClosure : Comparator<LeverageWithThresholdModel> {
    override fun compare(a: LeverageWithThresholdModel, b: LeverageWithThresholdModel): Int =
        compareValues(b.value?.toLong(), a.value?.toLong())
}
