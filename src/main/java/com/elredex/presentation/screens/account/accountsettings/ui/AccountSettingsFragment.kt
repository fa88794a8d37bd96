/*
 * Shows an account's details and password and leverage options, and turns the view model's state
 * and one-off news into screen updates. Once the view exists, onViewCreated binds the view model
 * to the view's lifecycle scope, sends OnScreenOpened, then wires the listeners. Every user
 * gesture becomes an AccountSettingsAction sent through obtainAction, and nothing here changes
 * data itself. renderState redraws all texts and visibility flags from each state, while
 * renderNews handles transient events such as messages, clipboard copies and navigation.
 */
package com.elredex.presentation.screens.account.accountsettings.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentAccountSettingsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsAction
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsNews
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsState
import com.justmarkets.R
import listeners.SingleClickListener
import app.extensions.FragmentMessages
import app.extensions.copyToClipboard
import navigation.navigateSafely
import navigation.navigateUp
import app.util.vibrate
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingsFragment : BaseFragment<AccountSettingsViewModel, FragmentAccountSettingsBinding, AccountSettingsState, AccountSettingsNews>(FragmentAccountSettingsBinding::inflate) {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance follows the fragment's
     * view-model scope rather than its view.
     */
    override val viewModel by viewModel<AccountSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding uses the view lifecycle's scope, not the fragment's, and comes before
        // OnScreenOpened so the fragment is already attached when the first action is sent.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(AccountSettingsAction.OnScreenOpened)
        setupUi()
    }

    /**
     * Every label comes from the state rather than from resources, so each call overwrites all
     * texts and visibility flags with the current state's values.
     */
    override fun renderState(state: AccountSettingsState) {
        renderLoader(state.isLoading)
        renderButtons(
            showTradingPasswordButton = state.needShowChangeTradePassword,
            showInvestorPasswordButton = state.needShowChangeInvestorPassword,
        )
        renderLeverage(
            showLeverage = state.needShowLeverage
        )
        // When the binding is null, this whole block is skipped and no text changes.
        binding?.apply {
            toolbar.tvToolbarTitle.text = state.toolbarTitle
            tvDetailsTitle.text = state.detailsTitle
            tvAccountNumberTitle.text = state.accountNumberTitle
            tvAccountNumberValue.text = state.accountNumberValue
            tvAccountServerNameTitle.text = state.accountServerNameTitle
            tvAccountServerNameValue.text = state.accountServerNameValue
            tvAccountTypeTitle.text = state.accountTypeTitle
            tvAccountTypeValue.text = state.accountTypeValue
            tvAccountCurrencyTitle.text = state.accountCurrencyTitle
            tvAccountCurrencyValue.text = state.accountCurrencyValue
            tvAccountLeverageTitle.text = state.accountLeverageTitle
            tvAccountLeverage.text = state.accountLeverageValue
            tvChangeTradingPassword.text = state.changeTradePasswordTitle
            tvChangeInvestorPassword.text = state.changeInvestorPasswordTitle
        }
    }

    /**
     * Each news item is a one-off event, unlike state, and is handled once as it arrives.
     */
    override fun renderNews(news: AccountSettingsNews) {
        when (news) {
            is AccountSettingsNews.ShowError -> {
                // The spinner is stopped here because a refresh that ends in an error or info
                // message sends no separate HideSwipeRefreshLoader.
                hideSwipeRefreshLoader()
                FragmentMessages.showError(this, news.errorMessage)
            }
            is AccountSettingsNews.OpenNextScreen -> {
                // A null navDirections is ignored, so this news can arrive without moving the
                // user.
                news.navDirections?.let { navigateSafely(it) }
            }
            AccountSettingsNews.HideSwipeRefreshLoader -> hideSwipeRefreshLoader()
            is AccountSettingsNews.CopyToClipboardAndShowMessage -> {
                // Requires an attached activity; the success message is shown only after the
                // content has been copied.
                requireActivity().copyToClipboard(content = news.content, label = news.label)
                FragmentMessages.showSuccess(this, news.message)
            }
            is AccountSettingsNews.ShowInfo -> {
                hideSwipeRefreshLoader()
                FragmentMessages.showInfo(news.icon, this, news.infoMessage)
            }
            AccountSettingsNews.Comeback -> navigateUp()
            is AccountSettingsNews.ShowSuccess -> FragmentMessages.showSuccess(this, news.successMessage)
            is AccountSettingsNews.ComebackWithError -> {
                // The error is shown before leaving, using this fragment, and then the screen is
                // popped.
                FragmentMessages.showError(this, news.errorMessage)
                navigateUp()
            }
        }
    }

    private fun hideSwipeRefreshLoader() {
        // Both the binding and the layout are null-checked, so this does nothing once the view is
        // gone.
        binding?.srlSwipeContentLayout?.isRefreshing = false
    }

    private fun renderButtons(showTradingPasswordButton: Boolean, showInvestorPasswordButton: Boolean) {
        binding?.apply {
            tvChangeTradingPassword.isVisible = showTradingPasswordButton
            tvChangeInvestorPassword.isVisible = showInvestorPasswordButton
        }
    }

    private fun renderLeverage(showLeverage: Boolean) {
        binding?.apply {
            clLeverageContainer.isVisible = showLeverage
        }
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // A SingleClickListener is used for the toolbar and every tap target below, while
            // pull-to-refresh uses a plain listener.
            toolbar.toolbar.setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(AccountSettingsAction.OnBackPressed)
                }
            })
            srlSwipeContentLayout.apply {
                setColorSchemeResources(R.color.blue_400)
                // Only the refresh action is sent here; the spinner is stopped later by
                // HideSwipeRefreshLoader, ShowError or ShowInfo.
                setOnRefreshListener {
                    viewModel.obtainAction(AccountSettingsAction.OnSwipeRefreshUsed)
                }
            }
            ivAccountNumberCopy.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    // vibrate is called on the icon's context before the copy action is sent; the
                    // view model then replies with CopyToClipboardAndShowMessage news.
                    ivAccountNumberCopy.context.vibrate()
                    viewModel.obtainAction(AccountSettingsAction.OnAccountNumberCopyClicked)
                }
            })
            tvAccountLeverage.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(AccountSettingsAction.OnLeverageClicked)
                }
            })
            tvChangeTradingPassword.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(AccountSettingsAction.OnChangeTradePasswordClicked)
                }
            })
            tvChangeInvestorPassword.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewModel.obtainAction(AccountSettingsAction.OnChangeInvestorPasswordClicked)
                }
            })
        }
    }

}
