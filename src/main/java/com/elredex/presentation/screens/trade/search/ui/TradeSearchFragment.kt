/*
 * Shows a search screen over a list of trade instruments and sends every user event to the view
 * model as a TradeSearchAction. On view creation the view model is bound to the view lifecycle
 * scope, OnScreenOpened carries the instruments from the navigation arguments, and only then does
 * setupUi attach the adapter, listeners and keyboard. The overridden renderState fills in the
 * toolbar title and hint, while renderNews handles one-off events: list updates, back navigation,
 * opening screens or the MT4 app, and errors. One SwipeBinderHelper is shared by the adapter rows
 * and the favourite-click handler.
 */
package com.elredex.presentation.screens.trade.search.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import listeners.SingleClickListener
import com.google.android.material.textfield.TextInputLayout
import com.elredex.databinding.FragmentTradeSearchBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.TradeInstrumentsDiffUtil
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.tradeInstrumentsAdapterDelegate
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchAction
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchNews
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchState
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.justmarkets.R
import extensions.checkState as isActivityLiveAndWellFormed
import extensions.openMt4App
import extensions.showError
import extensions.hideKeyboard
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel
import swipe.SwipeBinderHelper

class TradeSearchFragment :
    BaseFragment<TradeSearchViewModel, FragmentTradeSearchBinding, TradeSearchState, TradeSearchNews>(
        FragmentTradeSearchBinding::inflate
    ) {
    override val viewModel: TradeSearchViewModel by viewModel()

    private val args: TradeSearchFragmentArgs by navArgs()
    /**
     * The same helper instance is used for row binding, for closeAll on favourite clicks, and for
     * the openOnlyOne setting, so all rows share one swipe registry.
     */
    private val swipeBinderHelper = SwipeBinderHelper()

    /**
     * This is created lazily on its first access, which is the assignment to the RecyclerView in
     * setupUi. New lists are diffed off the main thread with TradeInstrumentsDiffUtil before the
     * rows change.
     */
    private val adapter by lazy {
        AsyncDelegationAdapter(
            TradeInstrumentsDiffUtil(),
            tradeInstrumentsAdapterDelegate(
                ::onInstrumentClicked,
                ::onFavoriteButtonClicked,
                ::handleSwipeToActionFromAdapter
            )
        )
    }

    /**
     * The adapter delegate calls this for each bound row, registering its swipe layout under the
     * row's itemId with the shared helper.
     */
    private fun handleSwipeToActionFromAdapter(
        swipeToActionLayout: SwipeToActionLayout,
        itemId: String
    ) {
        swipeBinderHelper.bind(swipeToActionLayout, itemId)
    }

    private fun onFavoriteButtonClicked(instrumentTitle: String) {
        // Every swiped-open row is collapsed before the favourite toggle is reported.
        swipeBinderHelper.closeAll()
        viewModel.obtainAction(TradeSearchAction.OnFavoriteButtonClicked(instrumentTitle))
    }

    private fun onInstrumentClicked(instrumentTitle: String) {
        viewModel.obtainAction(TradeSearchAction.OnInstrumentClicked(instrumentTitle))
    }

    private fun renderClearButton(isVisible: Boolean) = withBinding {
        // A true value gives the built-in clear-text end icon; false removes the end icon
        // entirely.
        tilTradeSearchLayout.endIconMode = when (isVisible) {
            true -> TextInputLayout.END_ICON_CLEAR_TEXT
            false -> TextInputLayout.END_ICON_NONE
        }
    }

    private fun setupUi() = withBinding {
        with(toolbar.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(TradeSearchAction.OnBackPressed)
                }
            })
        }

        // This is set before the adapter is attached below, so it is already in effect when the
        // first rows are bound.
        swipeBinderHelper.openOnlyOne = true

        rvTradeInstruments.adapter = adapter
        rvTradeInstruments.layoutManager = LinearLayoutManager(requireContext())

        // The field takes focus first so that the showSoftInput call at the end of setupUi has a
        // focused view to target.
        etTradeSearch.requestFocus()
        etTradeSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is skipped. Any other change, including clearing to an empty
                // string, sends the full current text, not the delta.
                s?.let { searchText ->
                    viewModel.obtainAction(TradeSearchAction.OnSearchTextChanged(searchText.toString()))
                }
            }
        })

        // showSoftInput needs a view. If the activity has no focused view, a new detached View is
        // passed instead.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            requireActivity().currentFocus ?: View(requireActivity()),
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    private fun updateAdapter(list: List<TradeInstrumentUiModel>) {
        adapter.items = list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before the first action, so the view model is tied to the view lifecycle
        // scope before OnScreenOpened is sent.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // navArgs parses the arguments on this first access, and a missing or null "instruments"
        // argument throws here.
        val instruments = args.instruments.allTradeInstrumentsByAccount
        viewModel.obtainAction(
            TradeSearchAction.OnScreenOpened(
                tradeInstruments = instruments,
                isEnabledLightMode = requireActivity().isActivityLiveAndWellFormed()
            )
        )
        // The UI is wired after OnScreenOpened, so the text watcher and click listeners exist only
        // once the screen-open action has been sent.
        setupUi()
    }

    override fun renderState(state: TradeSearchState) {
        withBinding {
            toolbar.title.setText(state.toolbarTitle)
            etTradeSearch.setHint(state.searchHint)
        }
    }

    override fun renderNews(news: TradeSearchNews) {
        when (news) {
            is TradeSearchNews.ComeBack -> {
                // The keyboard is hidden before leaving, because the screen opened it explicitly
                // in setupUi.
                hideKeyboard()
                navigateUp()
            }
            is TradeSearchNews.UpdateInstrumentsList -> {
                // The clear icon and the list are updated from the same news item, so the icon
                // state always arrives together with a new list.
                renderClearButton(news.isClearButtonVisible)
                updateAdapter(news.newInstrumentsList)
            }
            is TradeSearchNews.OpenScreen -> news.navDirections?.let { navigateSafely(it) }
            is TradeSearchNews.OpenMt4App -> openMt4App(requireActivity(), news.login, news.server)
            is TradeSearchNews.ShowError -> {
                showError(news.errorMessage)
            }
        }
    }
}
