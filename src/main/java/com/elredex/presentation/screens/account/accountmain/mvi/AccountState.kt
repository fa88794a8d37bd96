package com.elredex.presentation.screens.account.accountmain.mvi

import androidx.annotation.ColorRes
import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountUiModel
import com.justmarkets.R

/**
Account state
 */
data class AccountState(
    val accountUiModel: AccountUiModel = AccountUiModel(),
    val isLoading: Boolean = false,

    val needShowPlatform: Boolean = false,
    val needShowInfo: Boolean = false,
    @ColorRes val serverTypeBackgroundColor: Int = R.color.green_400,
    @ColorRes val serverTypeTextColor: Int = R.color.grey_100,
    val needShowTrade: Boolean = true,
    val needShowTransfer: Boolean = false,
    val needShowDeposit: Boolean = true,
    val needShowWithdraw: Boolean = true,
    val needShowChangeBalance: Boolean = false,
    val needShowAccountSettings: Boolean = false,
    val needShowMore: Boolean = true,
    val needShowNoAccountState: Boolean = false
) : State
