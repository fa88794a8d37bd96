/*
 * Turns each change-TIN screen action into a pair of an optional new state and an optional one-off
 * news event, where null means no state change or no event. Screen text comes from labelHelper by
 * key. One mutable flag lives on the reducer instance rather than in the state: OnScreenOpened
 * sets it and OnTinChanged reads it, so OnScreenOpened must come first for the empty-field check
 * to apply.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.AddingTinToUserFailure
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.AddingTinToUserSuccess
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.ErrorNetworkConnection
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.OnBackPressed
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.OnSaveTinClicked
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.OnScreenOpened
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.OnTinChanged
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction.TinNumberIsEmpty
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews.ComeBack
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews.InitTinValue
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews.ShowError
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews.ShowInfo
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageNews.ShowSuccessAndComeBack
import com.justmarkets.R
import labels.LabelHelper

class ChangeTinPageReducer(private val labelHelper: LabelHelper) :
    Reducer<ChangeTinPageState, ChangeTinPageAction, ChangeTinPageNews> {

    /**
     * Stays false until OnScreenOpened runs, so clearing the field before that never shows an
     * error; it keeps its last value for the life of this reducer.
     */
    var isTinHasValue = false

    override suspend fun reduce(
        state: ChangeTinPageState,
        action: ChangeTinPageAction,
    ): Pair<ChangeTinPageState?, ChangeTinPageNews?> = when (action) {

        is OnScreenOpened -> {
            // Labels are looked up again each time the screen opens, and only their fields in the
            // state are replaced.
            val toolbarTitle =
                labelHelper.getLabel("mobile.change_tin_page.toolbar_title")
            val tinTitleLabel =
                labelHelper.getLabel("mobile.change_tin_page.tin_title_label")
            val tinHintLabel =
                labelHelper.getLabel("mobile.change_tin_page.tin_hint_label")
            val saveButtonLabel =
                labelHelper.getLabel("mobile.change_tin_page.button_save_label")

            val newState = state.copy(
                toolbarTitle = toolbarTitle,
                tinTitleLabel = tinTitleLabel,
                tinHintLabel = tinHintLabel,
                saveButtonLabel = saveButtonLabel
            )

            // The starting TIN goes to the view as news and is not kept in the state.
            val news = InitTinValue(action.tinValue)
            isTinHasValue = action.tinValue.isNotEmpty()

            Pair(newState, news)
        }

        is OnBackPressed -> Pair(null, ComeBack)

        is OnTinChanged -> {
            // Example: the screen opens with "123", so the flag is true, and clearing the field
            // shows the empty error; if it opened with "", clearing it gives no error.
            if (isTinHasValue && action.newTinValue.isEmpty()) {
                val tinErrorText =
                    labelHelper.getLabel("mobile.change_tin_page.tin_empty_error")
                Pair(state.copy(tinErrorText = tinErrorText), null)
            } else Pair(state.copy(tinErrorText = ""), null)
        }

        is OnSaveTinClicked -> {
            // This only turns loading on and emits no news.
            Pair(state.copy(isLoading = true), null)
        }

        is AddingTinToUserSuccess -> {
            // Success clears both the error and loading, then sends the success message as news.
            val newState = state.copy(tinErrorText = "", isLoading = false)
            val message =
                labelHelper.getLabel("mobile.change_tin_page.success_message")

            Pair(newState, ShowSuccessAndComeBack(message))
        }

        is AddingTinToUserFailure -> {
            // An empty TIN-specific message becomes a single space, so the field's error is not
            // the "" used to mean no error; the general message goes out as ShowError.
            val newState = state.copy(
                tinErrorText = action.errorMessageTin.ifEmpty { " " },
                isLoading = false
            )
            Pair(newState, ShowError(action.errorMessageGeneral))
        }

        is TinNumberIsEmpty -> {
            // This sets the empty error whatever the open-time flag is, and it also ends loading.
            val tinErrorText =
                labelHelper.getLabel("mobile.change_tin_page.tin_empty_error")
            Pair(state.copy(tinErrorText = tinErrorText, isLoading = false), null)
        }

        is ErrorNetworkConnection -> {
            // Loading ends and the field error is left as it was; the news carries an icon and a
            // message.
            val newState = state.copy(isLoading = false)
            val message = labelHelper.getLabel("mobile.error.network")
            Pair(newState, ShowInfo(R.drawable.ic_network_error, message))
        }

        else -> Pair(null, null)
    }
}
