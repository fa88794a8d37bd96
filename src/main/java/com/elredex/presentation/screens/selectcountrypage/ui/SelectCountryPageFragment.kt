/*
 * Shows a searchable country list and returns the picked country to the previous screen. User
 * input (back tap, search edits, row clicks) only becomes actions sent to the ViewModel. Screen
 * changes come back through two callbacks: renderState redraws the title, hint, loading state and
 * list from each state, and renderNews handles one-off events such as messages and navigation. On
 * view creation the UI is set up, the ViewModel is bound to the view lifecycle, and only then is
 * the opening action sent.
 */
package com.elredex.presentation.screens.selectcountrypage.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.showErrorMessage
import extensions.showInfoMessage
import navigation.navigateUp
import navigation.publishResult
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageState
import com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate.SelectCountryPageDiffUtil
import com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate.countryAdapterDelegate
import com.justmarkets.R
import com.elredex.databinding.FragmentSelectCountryPageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCountryPageFragment :
    BaseFragment<SelectCountryPageViewModel, FragmentSelectCountryPageBinding, SelectCountryPageState, SelectCountryPageNews>(
        FragmentSelectCountryPageBinding::inflate
    ) {


    override val viewModel: SelectCountryPageViewModel by viewModel()

    /**
     * Built lazily on first use and kept for the whole fragment instance, so a recreated view
     * reuses the same adapter.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            SelectCountryPageDiffUtil(),
            countryAdapterDelegate(::onCountryClickListener)

        )
    }

    private fun onCountryClickListener(model: CountryModel) {
        viewModel.obtainAction(SelectCountryPageAction.OnCountryClicked(model))
    }


    private fun renderLoading(isLoading: Boolean) {
        // The list is hidden while a search is loading, and a modal progress indicator shows
        // instead.
        binding?.rvListOfCountries?.isVisible = !isLoading
        setShowModalProgress(isLoading)
    }


    private fun renderSearchLabel(label: String) {
        binding?.etSearch?.hint = label
    }

    private fun renderToolbar(title: String) {
        binding?.toolbar?.toolbarTitle?.text = title
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            // The back arrow only sends an action; leaving the screen happens in renderNews on
            // ComeBack.
            toolbar.toolbar.setNavigationOnClickListener { viewModel.obtainAction(SelectCountryPageAction.OnBackPressed) }
            rvListOfCountries.adapter = adapter
            rvListOfCountries.layoutManager = LinearLayoutManager(requireContext())
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Each edit sends the whole current text, not the changed part. A null Editable
                // sends nothing.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        viewModel.obtainAction(
                            SelectCountryPageAction.OnSearchTextChanged(
                                it.toString()
                            )
                        )
                    }
                }

            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCountriesList(list: List<CountryModel>) {
        // replaces the adapter's items with the given list
        adapter.items = list
        // Redraws every row on each render, because renderState passes the list on every state
        // update.
        adapter.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // Binding uses viewLifecycleOwner's scope, so collection follows the view's lifetime
        // rather than the fragment's.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // The action and news flows keep no replay, so the opening action is sent only after
        // binding.
        viewModel.obtainAction(SelectCountryPageAction.OnScreenOpened)
    }

    override fun renderNews(news: SelectCountryPageNews) {
        when (news) {
            is SelectCountryPageNews.ShowError -> {
                showErrorMessage(news.errorMessage)
            }
            is SelectCountryPageNews.ShowInfo -> {
                showInfoMessage(news.icon, news.infoMessage)
            }

            is SelectCountryPageNews.ComeBack -> {
                navigateUp()
            }
            is SelectCountryPageNews.ComeBackWithSelectedCountry -> {
                // The result is published before navigating up, so it is stored under
                // FRAGMENT_RESULT_KEY while this screen still exists. The receiver must listen on
                // the same key.
                publishResult(data = news.country, key = FRAGMENT_RESULT_KEY)
                navigateUp()

            }
        }
    }

    /**
     * Every field is re-applied on each state, even when only one of them changed.
     */
    override fun renderState(state: SelectCountryPageState) {
        renderToolbar(state.toolbarTitle)
        renderSearchLabel(state.searchLabel)
        renderLoading(state.isSearchLoading)
        updateCountriesList(state.countries)
    }

    companion object {
        /**
         * Result key shared with whichever screen reads the chosen country.
         */
        const val FRAGMENT_RESULT_KEY: String = "com.elredex.presentation.authorization.selectcountrypage.ui.SelectCountryPageFragment.FRAGMENT_RESULT_KEY"
    }


}
