/*
 * Wraps a TradeFragment as a one-argument String callback; each invoke casts the bound receiver
 * and forwards the string to onFavoriteButtonClicked.
 */
package com.elredex.presentation.screens.trade.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TradeFragmentClearInstrumentsClosure1x1x2(receiver: Any) : FunctionReferenceImpl(
	1,
	receiver,
	TradeFragment::class.java,
	"onFavoriteButtonClicked",
	"onFavoriteButtonClicked(Ljava/lang/String;)V",
	0
),
	Function1<String, Unit> {

	override fun invoke(p1: String) {
		val fragment = receiver as TradeFragment
		fragment.onFavoriteButtonClicked(p1)
	}
}
