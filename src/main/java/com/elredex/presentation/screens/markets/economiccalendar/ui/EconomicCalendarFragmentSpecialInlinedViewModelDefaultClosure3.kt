/*
 * Returns the ViewModelStore of whatever the producer yields, invoking the producer on every call.
 * A result that is not a ViewModelStoreOwner makes the cast throw.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure3(
  public val ownerProducer: Function0<Any?>
) : Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore {
    val owner: ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
    return owner.viewModelStore
  }
}
