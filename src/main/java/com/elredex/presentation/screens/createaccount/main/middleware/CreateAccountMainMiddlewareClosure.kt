/*
 * Orders leverage entries ascending by their currency's priority; a missing currency or priority
 * counts as 0.
 */
package com.elredex.presentation.screens.createaccount.main.middleware

import com.elredex.domain.model.account.LeveragesByCurrencyModel

class CreateAccountMainMiddlewareClosure : Comparator<LeveragesByCurrencyModel> {
    override fun compare(a: LeveragesByCurrencyModel, b: LeveragesByCurrencyModel): Int =
        compareValues(a.currency?.priority ?: 0, b.currency?.priority ?: 0)
}
