package com.elredex.presentation.screens.account.openpositiondialog.mvi

import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import kotlinx.coroutines.runBlocking
import labels.LabelHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The open position dialog's buttons: closed market, a modification on its way, the socket's answer. */
@RunWith(RobolectricTestRunner::class)
class OpenPositionDialogReducerTest {

    private val reducer = OpenPositionDialogReducer(LabelHelper { it })

    @Test
    fun aClosedMarketShowsItsBarAndAConfirmedChangeWaitsForTheSocketsAnswer() = runBlocking {
        val closedMarket = reducer.reduce(
            OpenPositionDialogState(),
            OpenPositionDialogAction.UpdateOpenPositionDialog(
                AccountPositionsItemUiModel(positionId = 7L), "#7", "", "", true, "1.1", false, false, true, "", false, false, 5,
                isMarketAvailable = false, needShowCancelConfirmButtons = false, needShowLoaderOfModify = false,
            ),
        ).first!!
        assertEquals(true, closedMarket.needShowNonMarketTime)

        val sending = reducer.reduce(closedMarket.copy(needShowCancelConfirmButtons = true), OpenPositionDialogAction.OnConfirmPositionChangesClicked).first!!
        assertEquals(true, sending.needShowLoaderOfModify)
        val answered = reducer.reduce(
            sending,
            OpenPositionDialogAction.UpdateTradeData("1.2", true, true, "1.0", true, true, 5, needShowCancelConfirmButtons = false),
        ).first!!
        assertEquals(false, answered.needShowLoaderOfModify)
        assertEquals(false, answered.needShowCancelConfirmButtons)
    }
}
