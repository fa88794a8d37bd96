/*
 * Connects EconomicCalendarStore to the BaseViewModel contract. The ViewModel holds a state flow
 * seeded with a default EconomicCalendarState and shared flows for actions and news. The store
 * itself is passed in through the constructor.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import utils.DimensionUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow as StateFlow
import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarState
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarStore
import helpers.BooleanUtils

public class EconomicCalendarViewModel(
  economicCalendarStore: EconomicCalendarStore
) : BaseViewModel<EconomicCalendarState, EconomicCalendarAction, EconomicCalendarNews>() {
  /**
   * StateFlow here is an alias for MutableStateFlow, so this flow always holds a value and can be
   * written. Its first value is a default EconomicCalendarState.
   */
  public override val stateFlow: StateFlow<EconomicCalendarState> = DimensionUtils.createStateFlow(EconomicCalendarState())

  /**
   * Actions and news use separate shared flows, so the two kinds of event never mix on one stream.
   */
  public override val actionFlow: MutableSharedFlow<EconomicCalendarAction> = BooleanUtils.createSharedFlow()

  public override val newsFlow: MutableSharedFlow<EconomicCalendarNews> = BooleanUtils.createSharedFlow()

  public override val store: EconomicCalendarStore = economicCalendarStore
}
