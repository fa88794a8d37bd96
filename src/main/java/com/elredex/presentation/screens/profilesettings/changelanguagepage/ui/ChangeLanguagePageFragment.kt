/*
 * Shows a list of languages and turns user input into actions for the view model, then draws
 * whatever state and one-off news come back. On view creation it first sets up the toolbar and
 * list, then binds the view model to the view lifecycle scope, and only then sends OnScreenOpened,
 * so a collector is already bound when that action's results arrive. Row clicks and the back arrow
 * never change the screen directly; they only send actions.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.showError
import extensions.showInfo as showMsgFail
import navigation.navigateUp
import com.elredex.databinding.FragmentChangeLanguagePageBinding
import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageNews
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageState
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate.ChangeLanguagePageDiffUtil
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.adapterdelegate.languageAdapterDelegate
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeLanguagePageFragment :
    BaseFragment<ChangeLanguagePageViewModel, FragmentChangeLanguagePageBinding, ChangeLanguagePageState, ChangeLanguagePageNews>(
        FragmentChangeLanguagePageBinding::inflate
    ) {
    override val viewModel: ChangeLanguagePageViewModel by viewModel()

    /**
     * Lazy, so the adapter is created once per fragment instance and kept when the view is
     * recreated; the diff callback lets list changes update only the rows that differ.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(ChangeLanguagePageDiffUtil(), languageAdapterDelegate(::onLanguageClickListener))
    }

    /**
     * The fragment does not mark the selection itself; it waits for the state that follows this
     * action.
     */
    private fun onLanguageClickListener(model: LanguageModel) {
        viewModel.obtainAction(ChangeLanguagePageAction.OnLanguageClicked(model))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ChangeLanguagePageAction.OnScreenOpened)
    }

    /**
     * News are one-off events: an error message, an info message with an icon, or ComeBack, which
     * pops this screen.
     */
    override fun renderNews(news: ChangeLanguagePageNews) {
        when (news) {
            is ChangeLanguagePageNews.ShowError -> showError(news.errorMessage)
            is ChangeLanguagePageNews.ShowInfo -> showMsgFail(news.icon, this, news.infoMessage)
            is ChangeLanguagePageNews.ComeBack -> navigateUp()
        }
    }

    /**
     * Every state applies all three parts; resending an unchanged list yields no row updates
     * because the differ finds no changes.
     */
    override fun renderState(state: ChangeLanguagePageState) {
        renderToolbar(state.toolbarTitle)
        renderLoading(state.isLoading)
        updateLanguagesList(state.listOfLanguage)
    }

    private fun renderLoading(isLoading: Boolean) {
        setShowModalProgress(isLoading)
    }

    /**
     * binding is nullable, so when the view is gone this does nothing.
     */
    private fun renderToolbar(title: String) {
        binding?.toolbar?.title?.text = title
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow only sends OnBackPressed; navigation happens when the ComeBack
                // news arrives.
                setNavigationOnClickListener {
                    viewModel.obtainAction(ChangeLanguagePageAction.OnBackPressed)
                }
            }
            rvListOfLanguages.apply {
                // The qualifier is needed because inside apply, adapter means the RecyclerView's
                // own property.
                adapter = this@ChangeLanguagePageFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    private fun updateLanguagesList(list: List<LanguageModel>) {
        // Setting items submits the list to the async differ, which computes the diff off the main
        // thread and then dispatches updates.
        adapter.items = list
    }
}
