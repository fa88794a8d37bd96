/*
 * Shows the currency list for account creation and passes each user event to CurrencyViewModel as
 * a CurrencyAction instead of acting on it directly. onViewCreated binds the view model to the
 * view lifecycle, sends OnScreenOpened with the navigation argument, then sets up the toolbar and
 * the list. renderState and renderNews override the base class and are not called from this class:
 * the first redraws the title and list, the second leaves the screen, first publishing the chosen
 * currency when the news carries one.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.elredex.databinding.FragmentCurrencyBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyAction
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyNews
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyState
import com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate.CurrencyDiffUtil
import com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate.currencyAdapterDelegate
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.justmarkets.R
import listeners.SingleClickListener
import navigation.navigateUp
import navigation.publishResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class CurrencyFragment :
    BaseFragment<CurrencyViewModel, FragmentCurrencyBinding, CurrencyState, CurrencyNews>(
        FragmentCurrencyBinding::inflate
    ) {

    override val viewModel: CurrencyViewModel by viewModel()

    private val args: CurrencyFragmentArgs by navArgs()

    /**
     * Built on first use in setupUi and kept for the life of the fragment instance, so a recreated
     * view reuses the same adapter; row clicks go through onCurrencyClickListener into the view
     * model.
     */
    private val adapter: AsyncDelegationAdapter<CurrencyUiModel> by lazy {
        AsyncDelegationAdapter(
            CurrencyDiffUtil(),
            currencyAdapterDelegate { onCurrencyClickListener(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep bind ahead of the first obtainAction call: actionFlow in CurrencyViewModel is a
        // MutableSharedFlow without replay, which keeps no value emitted while nothing collects
        // it.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(CurrencyAction.OnScreenOpened(args.currencyArguments))
        setupUi()
    }

    private fun onCurrencyClickListener(currencyUiModel: CurrencyUiModel) {
        viewModel.obtainAction(CurrencyAction.OnCurrencyClicked(currencyUiModel))
    }

    private fun setupUi() {
        // If binding is null, none of the toolbar or list setup runs.
        binding?.run {
            with(toolbar) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                toolbar.setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // The back arrow does not navigate by itself; leaving the screen happens
                        // only when renderNews receives news from the view model.
                        viewModel.obtainAction(CurrencyAction.OnBackPressed)
                    }
                })
            }
            rvListOfCurrencies.adapter = adapter
            rvListOfCurrencies.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun renderToolbar(title: String) {
        binding?.toolbar?.apply {
            toolbarTitle.setText(title)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCurrenciesList(list: List<CurrencyUiModel>) {
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    override fun renderState(state: CurrencyState) {
        // Every state redraws both the title and the whole list, even when only one of them
        // changed.
        renderToolbar(state.toolbarTitle)
        updateCurrenciesList(state.listOfCurrencies)
    }

    override fun renderNews(news: CurrencyNews) {
        when (news) {
            is CurrencyNews.ComeBack -> navigateUp()
            is CurrencyNews.ComeBackWithResult -> {
                // The key string must equal the one the create-account main screen listens on, and
                // the result is published before navigateUp leaves this screen.
                publishResult(
                    news.selectedCurrency,
                    "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
                )
                navigateUp()
            }
        }
    }
}
