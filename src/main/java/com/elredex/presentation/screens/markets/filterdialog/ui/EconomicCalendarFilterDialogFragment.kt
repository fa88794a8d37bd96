/*
 * Shows a bottom sheet for choosing economic calendar importance levels and currencies, driven by
 * a view model through state and news. The caller passes the current filters and two callbacks
 * through newInstance. Once the view exists, the view model is bound and told the screen opened
 * with those filters, and then the lists are wired up. Item taps become actions. News either
 * refills both lists or hands the chosen filters back to the caller, and state supplies the label
 * texts.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentEconomicCalendarFilterDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogAction
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogNews
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogState
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.economicCalendarCurrenciesEventsAdapterDelegate
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.EconomicCalendarCurrenciesDiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.economicCalendarImportanceEventsAdapterDelegate
import com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate.EconomicCalendarImportanceDiffUtil
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel
import com.justmarkets.R
import decoration.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EconomicCalendarFilterDialogFragment :
    BaseBottomSheetDialogFragment<EconomicCalendarFilterDialogViewModel, FragmentEconomicCalendarFilterDialogBinding, EconomicCalendarFilterDialogState, EconomicCalendarFilterDialogNews>(
        FragmentEconomicCalendarFilterDialogBinding::inflate
    ) {

    override val viewModel: EconomicCalendarFilterDialogViewModel by viewModel()

    /**
     * Receives the chosen filters when UpdateAllFiltersResult news arrives; being lateinit,
     * reading it before newInstance has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedFilters: (EconomicCalendarFilterResult) -> Unit
    private var resetAllFilter: () -> Unit = {}
    private var getFiltersResult: EconomicCalendarFilterResult = EconomicCalendarFilterResult()

    companion object {
        // Callbacks and starting filters go into plain fields, not the arguments bundle, so an
        // instance the system recreates with the no-argument constructor has only the default
        // values.
        fun newInstance(
            getFiltersResult: EconomicCalendarFilterResult,
            resetAllFilter: () -> Unit,
            selectedFilters: (EconomicCalendarFilterResult) -> Unit
        ) = EconomicCalendarFilterDialogFragment().apply {
            this.getFiltersResult = getFiltersResult
            this.resetAllFilter = resetAllFilter
            this.selectedFilters = selectedFilters
        }
    }

    /**
     * Lazy, so it is built on first use from setupUi or renderNews; assigning items diffs the new
     * list against the old one with the given callback off the main thread.
     */
    private val currencyAdapter by lazy {
        AsyncDelegationAdapter(
            EconomicCalendarCurrenciesDiffUtil(),
            economicCalendarCurrenciesEventsAdapterDelegate(onItemCurrencyClicked = ::onItemCurrencyClicked)
        )
    }
    private val importanceAdapter by lazy {
        AsyncDelegationAdapter(
            EconomicCalendarImportanceDiffUtil(),
            economicCalendarImportanceEventsAdapterDelegate(onItemVolatilityClicked = ::onItemVolatilityClicked)
        )
    }

    private fun onItemCurrencyClicked(name: String) {
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnItemCurrencyClicked(name))
    }

    /**
     * The tapped importance level arrives as an Int and is passed unchanged as the importance
     * action's value.
     */
    private fun onItemVolatilityClicked(volatilityUiModel: Int) {
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnItemImportanceClicked(volatilityUiModel))
    }

    private fun setupUi() = with(binding) {
        this?.run {
            // One spacing value, taken from the single_pad dimension, is used between the items of
            // both lists.
            val space = resources.getDimensionPixelSize(R.dimen.single_pad)
            rvImportance.apply {
                addItemDecoration(SpaceItemDecoration(space))
                adapter = importanceAdapter
            }
            rvCurrency.apply {
                addItemDecoration(SpaceItemDecoration(space))
                adapter = currencyAdapter
            }
            // Both buttons are wired only after onViewCreated has bound the view model and asked
            // for the initial data.
            tvResetAll.setOnClickListener(::onResetAllFiltersClicked)
            tvApply.setOnClickListener(::onApplyFiltersClicked)
        }
    }

    private fun onResetAllFiltersClicked(view: View) {
        // The caller's reset callback runs first, then the view model is told, then the sheet
        // closes without waiting for any news.
        resetAllFilter.invoke()
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnResetAllFiltersClicked)
        dismiss()
    }

    private fun onApplyFiltersClicked(view: View) {
        // Applying does not close the sheet here; handing back the filters and closing happen when
        // the view model answers with UpdateAllFiltersResult.
        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnApplyFiltersClicked)
        // Fails if the dialog was created without a selection callback
        selectedFilters
    }

    private fun updateCurrencyAdapter(filteredCurrenciesUiModel: List<EconomicCalendarCurrenciesUiModel>) {
        currencyAdapter.items = filteredCurrenciesUiModel
    }

    private fun updateImportanceAdapter(importanceListUiModel : List<EconomicCalendarImportanceUiModel>) {
        importanceAdapter.items = importanceListUiModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // The sheet has just been opened fully expanded. The view model is then bound to the view
        // lifecycle's scope, which is cancelled when the view is destroyed, and only after that is
        // OnScreenOpened sent with the caller's filters.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)

        viewModel.obtainAction(EconomicCalendarFilterDialogAction.OnScreenOpened(getFiltersResult))

        setupUi()
    }

    override fun renderNews(news: EconomicCalendarFilterDialogNews) = when (news) {
        is EconomicCalendarFilterDialogNews.UpdateEconomicCalendarData -> {
            // Both lists are replaced from a single news value, and the reset button is visible
            // only when the news asks for it.
            updateImportanceAdapter(news.economicCalendarImportanceUiModel)
            updateCurrencyAdapter(news.economicCalendarCurrenciesUiModel)
            binding?.tvResetAll?.isVisible = news.showResetButton
        }

        is EconomicCalendarFilterDialogNews.UpdateAllFiltersResult -> {
            selectedFilters.invoke(news.selectedFilters)
            // Closed once the chosen filters are handed back: closing at once could drop them with the dialog's view
            dismiss()
        }
    }

    override fun renderState(state: EconomicCalendarFilterDialogState) {

        with(binding) {
            // Label texts come only from state; when the binding is null after the view is gone,
            // each assignment does nothing.
            this?.tvFiltersLabel?.text = state.filtersLabel
            this?.tvCurrenciesLabel?.text = state.currenciesLabel
            this?.tvImportanceLabel?.text = state.importanceLabel
            this?.tvResetAll?.text = state.resetAllLabel
            this?.tvApply?.text = state.apply
        }
    }
}
