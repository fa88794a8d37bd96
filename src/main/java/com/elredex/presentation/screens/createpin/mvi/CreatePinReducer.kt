/*
 * Turns create-PIN screen actions into a new state and an optional one-shot news event. The typed
 * digits live in this reducer's mutable pin field, not in CreatePinState. The state only receives
 * countFilledPins, which is always pin.length minus one, so an empty PIN shows -1. Once four
 * digits are in, the reducer emits navigation to the repeat-PIN screen and clears pin.
 */
package com.elredex.presentation.screens.createpin.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.createpin.ui.CreatePinFragmentDirections
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import labels.LabelHelper

class CreatePinReducer(private val labelHelper: LabelHelper) :
    Reducer<CreatePinState, CreatePinAction, CreatePinNews> {

    /**
     * Digits entered so far. The value is kept across reduce calls and is cleared after navigation
     * or on OnHideScreen.
     */
    var pin: String = ""
    /**
     * Set by OnScreenOpened so the repeat-PIN navigation can pass it along; it stays NOTING until
     * then.
     */
    var createPinType: CreatePinType = CreatePinType.NOTING

    override suspend fun reduce(
        state: CreatePinState,
        action: CreatePinAction
    ): Pair<CreatePinState?, CreatePinNews?> {

        return when (action) {
            is CreatePinAction.OnScreenOpened -> {
                createPinType = action.createPinType

                // Registration and authorization share one label set that shows the bottom
                // description and hides the toolbar button. Every other type uses the change-PIN
                // labels and does the reverse.
                when (createPinType) {
                    CreatePinType.CREATE_PIN_FROM_REGISTRATION,
                    CreatePinType.CREATE_PIN_FROM_AUTHORIZATION ->
                        Pair(
                            state.copy(
                                countFilledPins = pin.length - 1,
                                toolbarTitle = labelHelper.getText("mobile.create_pin.from_auth.toolbar_title"),
                                headerTitle = labelHelper.getText("mobile.create_pin.from_auth.header"),
                                bottomTitle = labelHelper.getText("mobile.create_pin.from_auth.description"),
                                bottomTitleVisible = true,
                                toolbarButtonVisible = false
                            ),
                            null
                        )
                    else ->
                        Pair(
                            state.copy(
                                countFilledPins = pin.length - 1,
                                toolbarTitle = labelHelper.getText("mobile.create_pin.from_change_pin.toolbar_title"),
                                headerTitle = labelHelper.getText("mobile.create_pin.from_change_pin.header"),
                                bottomTitleVisible = false,
                                toolbarButtonVisible = true
                            ),
                            null
                        )
                }
            }
            is CreatePinAction.OnBackPressed -> Pair(null, CreatePinNews.ComeBack)
            is CreatePinAction.OnPinClicked -> {
                when {
                    // With fewer than three digits held, the digit is appended and only the
                    // indicator changes. For example, "12" becomes "123" and countFilledPins
                    // becomes 2.
                    pin.length + 1 < 4 -> {
                        pin += action.value
                        Pair(
                            state.copy(countFilledPins = pin.length - 1),
                            null
                        )
                    }
                    // The fourth digit is appended, countFilledPins becomes 3 and navigation
                    // carries the full "1234". The also block clears pin only after the Pair and
                    // its directions are built.
                    pin.length + 1 == 4 -> {
                        pin += action.value
                        Pair(
                            state.copy(countFilledPins = pin.length - 1),
                            CreatePinNews.OpenScreen(
                                CreatePinFragmentDirections.createPinToRepeatPin(
                                    pin,
                                    createPinType
                                )
                            )
                        ).also { pin = "" }
                    }
                    else -> {
                        // When pin already holds four or more digits, the new digit is not
                        // appended. Navigation is emitted with the current pin, and pin is then
                        // cleared.
                        Pair(
                            state.copy(countFilledPins = pin.length - 1),
                            CreatePinNews.OpenScreen(
                                CreatePinFragmentDirections.createPinToRepeatPin(
                                    pin,
                                    createPinType
                                )
                            )
                        ).also {
                            pin = ""
                        }
                    }
                }
            }
            is CreatePinAction.OnRemoveButtonClicked -> {
                // When there is nothing to remove, the reducer returns neither a new state nor
                // news.
                if (pin.isNotBlank()) {
                    pin = pin.substring(0, pin.length - 1)
                    Pair(
                        state.copy(countFilledPins = pin.length - 1),
                        null
                    )
                } else {
                    Pair(null, null)
                }
            }
            is CreatePinAction.OnHideScreen -> {
                // Clearing here makes the next screen opening start from an empty PIN.
                pin = ""
                Pair(
                    state.copy(countFilledPins = -1),
                    null
                )
            }
            else -> Pair(null, null)
        }
    }
}
