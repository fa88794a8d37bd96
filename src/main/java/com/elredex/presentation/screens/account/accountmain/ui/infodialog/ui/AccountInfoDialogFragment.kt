package com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentAccountInfoDialogBinding
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogState
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.justmarkets.R
import extensions.showError
import listeners.setOnSingleVibrateClickListener

class AccountInfoDialogFragment :
    BaseBottomSheetDialogFragment<AccountInfoDialogViewModel, FragmentAccountInfoDialogBinding, AccountInfoDialogState, AccountInfoDialogNews>(
        FragmentAccountInfoDialogBinding::inflate,
    ) {
    override val viewModel: AccountInfoDialogViewModel by run {
        val ownerProducer = AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure(this)
        createViewModelLazy(
            AccountInfoDialogViewModel::class,
            AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure3(ownerProducer),
            factoryProducer = AccountInfoDialogFragmentSpecialInlinedViewModelDefaultClosure2(ownerProducer, null, null, this),
        )
    }

    private lateinit var account: Account
    private lateinit var onAccountInfoButtonClickedCallback: (AccountInfoType) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(AccountInfoDialogAction.OnScreenOpened(account))
        setupUi()
    }

    override fun renderState(state: AccountInfoDialogState) {
        binding?.run {
            tvAccountNumber.text = state.accountNumber
            tvAccountServerType.text = state.accountServerType
            tvAccountServerType.setTextColor(ContextCompat.getColor(requireContext(), state.serverTypeTextColor))
            tvAccountServerType.setBackgroundColor(ContextCompat.getColor(requireContext(), state.serverTypeBackgroundColor))
            tvAccountPlatform.text = state.accountPlatform
            tvAccountType.text = state.accountType
            tvBalanceTitle.text = state.balanceTitle
            tvBalanceValue.text = state.balanceValue
            tvEquityTitle.text = state.equityTitle
            tvEquityValue.text = state.equityValue
            tvProfitTitle.text = state.profitTitle
            tvProfitValue.text = state.profitValue
            tvMarginTitle.text = state.marginTitle
            tvMarginValue.text = state.marginValue
            tvFreeMarginTitle.text = state.freeMarginTitle
            tvFreeMarginValue.text = state.freeMarginValue
            tvMarginLevelTitle.text = state.marginLevelTitle
            tvMarginLevelValue.text = state.marginLevelValue
            tvLeverageTitle.text = state.leverageTitle
            tvLeverageValue.text = state.leverageValue
            tvDeposit.text = state.depositTitle
            tvDeposit.isVisible = state.needShowDeposit
            tvWithdraw.text = state.withdrawTitle
            tvWithdraw.isVisible = state.needShowWithdraw
            tvTrade.text = state.tradeTitle
            tvTrade.isVisible = state.needShowTrade
            tvTransfer.text = state.transferTitle
            tvTransfer.isVisible = state.needShowTransfer
            tvChangeBalance.text = state.changeBalanceTitle
            tvChangeBalance.isVisible = state.needShowChangeBalance
        }
    }

    override fun renderNews(news: AccountInfoDialogNews) {
        when (news) {
            is AccountInfoDialogNews.ShowError -> showError(news.errorMessage)
            is AccountInfoDialogNews.HideDialogWithResult -> {
                onAccountInfoButtonClickedCallback(news.type)
                dismiss()
            }
        }
    }

    private fun setupUi() {
        binding?.run {
            tvDeposit.setOnSingleVibrateClickListener { viewModel.obtainAction(AccountInfoDialogAction.OnDepositClicked) }
            tvWithdraw.setOnSingleVibrateClickListener { viewModel.obtainAction(AccountInfoDialogAction.OnWithdrawClicked) }
            tvTrade.setOnSingleVibrateClickListener { viewModel.obtainAction(AccountInfoDialogAction.OnTradeClicked) }
            tvTransfer.setOnSingleVibrateClickListener { viewModel.obtainAction(AccountInfoDialogAction.OnTransferClicked) }
            tvChangeBalance.setOnSingleVibrateClickListener { viewModel.obtainAction(AccountInfoDialogAction.OnChangeBalanceClicked) }
        }
    }

    companion object {
        fun newInstance(
            account: Account,
            onAccountInfoButtonClickedCallback: (AccountInfoType) -> Unit,
        ) = AccountInfoDialogFragment().apply {
            this.account = account
            this.onAccountInfoButtonClickedCallback = onAccountInfoButtonClickedCallback
        }
    }
}
