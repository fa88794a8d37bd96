/*
 * Wraps a TradeFragment as a one-argument Int callback; each invoke casts the bound receiver and
 * forwards the value to onInstrumentCategoryClicked.
 */
package com.elredex.presentation.screens.trade.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TradeFragmentInstrumentCategoriesAdapterClosure2x1(receiver: Any) : FunctionReferenceImpl(
	1,
	receiver,
	TradeFragment::class.java,
	"onInstrumentCategoryClicked",
	"onInstrumentCategoryClicked(I)V",
	0
),
	Function1<Int, Unit> {

	override fun invoke(p1: Int) {
		val fragment = receiver as TradeFragment
		fragment.onInstrumentCategoryClicked(p1)
	}
}
