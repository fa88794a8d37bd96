package com.elredex.presentation.screens.account.accountmain.ui.moredialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentAccountMoreDialogBinding
import com.elredex.domain.model.account.Account
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogState
import com.justmarkets.R
import listeners.SingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountMoreDialogFragment :
    BaseBottomSheetDialogFragment<
            AccountMoreDialogViewModel,
            FragmentAccountMoreDialogBinding,
            AccountMoreDialogState,
            AccountMoreDialogNews>(FragmentAccountMoreDialogBinding::inflate) {

    companion object {
        fun newInstance(
            account: Account,
            onAccountMoreItemClickedCallback: (AccountMoreType) -> Unit,
        ): AccountMoreDialogFragment {
            return AccountMoreDialogFragment().apply {
                this.account = account
                this.onAccountMoreItemClickedCallback = onAccountMoreItemClickedCallback
            }
        }
    }

    override val viewModel: AccountMoreDialogViewModel by viewModel()
    private lateinit var account: Account
    private lateinit var onAccountMoreItemClickedCallback: (AccountMoreType) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(AccountMoreDialogAction.OnScreenOpened(account))
        setupUi()
    }

    override fun renderState(state: AccountMoreDialogState) {
        binding?.apply {
            tvAccountSettings.text = state.accountSettingsTitle
            tvAccountSettings.isVisible = state.needShowAccountSettings
            tvInternalTransfer.text = state.accountInternalTransferTitle
            tvInternalTransfer.isVisible = state.needShowInternalTransfer
        }
    }

    override fun renderNews(news: AccountMoreDialogNews) {
        if (news is AccountMoreDialogNews.HideDialogWithResult) {
            onAccountMoreItemClickedCallback(news.type)
            dismiss()
        }
    }

    private fun setupUi() {
        binding?.apply {
            tvAccountSettings.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountMoreDialogAction.OnAccountSettingsClicked)
                }
            })
            tvInternalTransfer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountMoreDialogAction.OnInternalTransferClicked)
                }
            })
        }
    }
}
