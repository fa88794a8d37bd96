/*
 * Shows the trade screen: an account card on top and, below it, a horizontal row of instrument
 * categories above a pager with one page of instruments per category. User input is sent to
 * TradeViewModel as TradeAction values, and the view model answers through renderState (the
 * account card and its skeleton) and renderNews (instrument lists, stub, loading skeleton and
 * navigation). Navigation to instrument details, the accounts list, account info and the trade
 * terminal goes through callbacks that only newInstance sets. The host must call
 * onNewAccountSelected when the account changes, so that the old account's categories and pages
 * are dropped before new data arrives.
 */
package com.elredex.presentation.screens.trade.main.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.mvi.TradeNews
import com.elredex.presentation.screens.trade.main.mvi.TradeState
import com.elredex.presentation.screens.trade.main.ui.adapterdelegate.TradeInstrumentCategoriesDiffUtil
import com.elredex.presentation.screens.trade.main.ui.adapterdelegate.tradeInstrumentCategoriesAdapterDelegate
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.adapter.TradeInstrumentsAdapter
import com.elredex.databinding.FragmentTradeBinding
import extensions.bind
import extensions.bindAll
import extensions.showNetworkErrorInfo
import listeners.SingleClickListener
import navigation.navigateOnActivity

internal class TradeFragment : BaseFragment<TradeViewModel, FragmentTradeBinding, TradeState, TradeNews>(
    bindingInflater = FragmentTradeBinding::inflate
) {

    companion object {

        /**
         * The callbacks are stored in plain fields on the new instance, not in its arguments, so
         * an instance made any other way keeps them null and every invoke on them does nothing.
         */
        fun newInstance(
            onInstrumentClicked: (symbol: String) -> Unit,
            onShowAccountsClicked: () -> Unit,
            onShowAccountInfoClicked: () -> Unit,
            onTradeButtonClicked: () -> Unit
        ): TradeFragment = TradeFragment().apply {
            this.onInstrumentClicked = onInstrumentClicked
            this.onShowAccountsClicked = onShowAccountsClicked
            this.onShowAccountInfoClicked = onShowAccountInfoClicked
            this.onTradeButtonClicked = onTradeButtonClicked
        }

    }

    val fragmentTag: String = "MARKETS_SCREEN_TAG"

    // The view model is owned by this fragment; its store and factory come from the owner producer
    override val viewModel: TradeViewModel by run {
        val ownerProducer = TradeFragmentSpecialInlinedViewModelDefaultClosure(this)
        createViewModelLazy(
            TradeViewModel::class,
            TradeFragmentSpecialInlinedViewModelDefaultClosure3(ownerProducer),
            factoryProducer = TradeFragmentSpecialInlinedViewModelDefaultClosure2(ownerProducer, null, null, this)
        )
    }

    private var onInstrumentClicked: ((symbol: String) -> Unit)? = null

    private var onShowAccountsClicked: (() -> Unit)? = null

    private var onShowAccountInfoClicked: (() -> Unit)? = null

    private var onTradeButtonClicked: (() -> Unit)? = null

    /**
     * Created on first use; assigning items runs the diff off the main thread through
     * AsyncListDiffer, and a category click reports the category's index to
     * onInstrumentCategoryClicked.
     */
    private val instrumentCategoriesAdapter: AsyncListDifferDelegationAdapter<TradeInstrumentCategoryUiModel> by lazy {
        AsyncListDifferDelegationAdapter(
            TradeInstrumentCategoriesDiffUtil(),
            tradeInstrumentCategoriesAdapterDelegate(this::onInstrumentCategoryClicked),
        )
    }

    // region UI Setup
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding uses the view lifecycle's scope, so it is cancelled when the view is
        // destroyed rather than when the fragment is; it happens before the first action is sent.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(TradeAction.OnScreenOpened)

        setupUi()
    }

    /**
     * Does nothing if the binding is null; otherwise it wires every click handler and sets up both
     * lists once per view.
     */
    private fun setupUi() = binding?.apply {
        ivSearchButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(TradeAction.OnSearchClicked)
            }
        })

        // The account number text and the accounts icon below lead to the same callback, so either
        // can open the accounts list.
        tvAccountNumber.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onShowAccountsClicked?.invoke()
            }
        })

        ivAccountsIcon.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onShowAccountsClicked?.invoke()
            }
        })

        ivAccountInfo.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onShowAccountInfoClicked?.invoke()
            }
        })

        tvTradeStubButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(TradeAction.OnTradeInstrumentsStubButtonClicked)
            }
        })

        rvListOfInstrumentCategories.apply {
            adapter = instrumentCategoriesAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }

        // The pager adapter hosts pages tied to this fragment; its clicks are routed back through
        // this fragment's handlers, which turn them into actions.
        viewPagerOfInstrumentsByCategories.apply {
            this@apply.adapter = TradeInstrumentsAdapter(
                fragment = this@TradeFragment,
                onInstrumentClicked = this@TradeFragment::onInstrumentClicked,
                onFavoriteButtonClicked = this@TradeFragment::onFavoriteButtonClicked
            )
            // Swiping is turned off, so the page changes only through setCurrentInstrumentsPage
            // when a category is chosen.
            isUserInputEnabled = false
            // The pager does not take part in the parent's saved-state dispatch, so its position
            // is not restored by the view system; the page comes from the next news event.
            isSaveFromParentEnabled = false
        }
    }
    // endregion

    // region UI Actions
    internal fun onFavoriteButtonClicked(symbol: String) {
        viewModel.obtainAction(TradeAction.OnFavoriteButtonClicked(instrumentSystemName = symbol))
    }

    /**
     * The index from the category row is sent unchanged as categoryId.
     */
    internal fun onInstrumentCategoryClicked(index: Int) {
        viewModel.obtainAction(TradeAction.OnInstrumentCategoryClicked(categoryId = index))
    }

    internal fun onInstrumentClicked(symbol: String) {
        viewModel.obtainAction(TradeAction.OnInstrumentClicked(instrumentSystemName = symbol))
    }

    /**
     * Called from outside this fragment. The categories and pages are cleared before the action is
     * sent, so the previous account's lists do not stay on screen while the new account's data
     * loads.
     */
    fun onNewAccountSelected() {
        clearInstrumentCategories()
        clearInstruments()

        viewModel.obtainAction(TradeAction.OnNewAccountSelected)
    }

    override fun onResume() {
        super.onResume()

        viewModel.obtainAction(TradeAction.OnScreenResumed)
    }

    override fun onStop() {
        super.onStop()

        viewModel.obtainAction(TradeAction.OnScreenStopped)
    }
    // endregion

    // region Render Trade News
    override fun renderNews(news: TradeNews) {
        // Each branch updates only the parts its news carries; the stub goes first in every list
        // branch because it decides which of the list views are visible at all.
        when (news) {
            is TradeNews.UpdateTradeFlow -> {
                renderInstrumentsStub(news.tradeInstrumentsStubUiModel)
                updateInstrumentCategories(news.instrumentCategories)
                updateInstruments(news.tradeInstruments)
                // The page is set after the pages have been replaced, so the index points into the
                // newly supplied pages.
                setCurrentInstrumentsPage(news.currentSelectedCategoriesPage)

                // An error notice is shown only when the news carries an icon; a null icon means
                // no error to report.
                news.networkErrorInfoIcon?.let { icon ->
                    showNetworkErrorInfo(icon, this, news.networkErrorInfoMessage)
                }
            }
            is TradeNews.UpdateCategoriesState -> {
                renderInstrumentsStub(news.tradeInstrumentsStubUiModel)
                updateInstrumentCategories(news.instrumentCategories)
                setCurrentInstrumentsPage(news.currentSelectedCategoriesPage)
            }
            is TradeNews.UpdateInstrumentsState -> {
                renderInstrumentsStub(news.tradeInstrumentsStubUiModel)
                updateInstruments(news.tradeInstruments)
            }
            is TradeNews.UpdateInstrumentLoadingState -> {
                renderInstrumentsSkeleton(news.isLoadingInstrumentCategories)
            }
            is TradeNews.OpenTradeDetailScreen -> {
                // Navigation to details is left to the host through the callback; if newInstance
                // was not used, the event is dropped.
                onInstrumentClicked?.invoke(news.symbol)
            }
            is TradeNews.OpenTradeTerminal -> {
                onTradeButtonClicked?.invoke()
            }
            is TradeNews.OpenDefaultNavigationScreen -> {
                navigateOnActivity(navDirections = news.navDirections)
            }
        }
    }
    // endregion

    override fun renderState(state: TradeState) {
        // The card content is filled first, and the skeleton then uses the same visibility flags,
        // so a hidden platform or info view is never tied to the loading state.
        renderAccountCard(state.accountCardUiModel)
        renderAccountCardSkeleton(
            isLoading = state.isLoadingAccountData,
            needShowPlatform = state.accountCardUiModel.needShowPlatform,
            needShowInfo = state.accountCardUiModel.needShowInfo
        )
    }

    // region Render State
    private fun renderAccountCard(model: TradeAccountCardUiModel) = binding?.apply {
        tvAccountPlatform.isVisible = model.needShowPlatform
        ivAccountInfo.isVisible = model.needShowInfo
        tvAccountNumber.text = model.accountNumber
        tvAccountServerType.text = model.accountServerType
        tvAccountPlatform.text = model.accountPlatform
        tvAccountType.text = model.accountType
        tvAccountBalance.text = model.accountBalance
        tvAccountServerType.backgroundTintList =
            ContextCompat.getColorStateList(tvAccountServerType.context, model.serverTypeBackgroundColor)
        tvAccountServerType.setTextColor(
            ContextCompat.getColor(tvAccountServerType.context, model.serverTypeTextColor)
        )
    }

    private fun renderAccountCardSkeleton(
        isLoading: Boolean,
        needShowPlatform: Boolean,
        needShowInfo: Boolean
    ) = binding?.apply {
        // One skeleton covers both the account number and the accounts icon next to it.
        skeletonAccountNumber.bind(tvAccountNumber, isLoading)
        skeletonAccountNumber.bind(ivAccountsIcon, isLoading)
        skeletonAccountBalance.bind(tvAccountBalance, isLoading)
        skeletonAccountServerType.bind(tvAccountServerType, isLoading)
        skeletonAccountType.bind(tvAccountType, isLoading)
        // The platform and info views are bound only when shown; otherwise their skeleton binding
        // is left as it was.
        if (needShowPlatform) {
            skeletonAccountPlatform.bind(tvAccountPlatform, isLoading)
        }
        if (needShowInfo) {
            skeletonAccountBalance.bind(ivAccountInfo, isLoading)
        }
    }

    /**
     * Besides emptying the category row, this hides the search button; it appears again only when
     * renderInstrumentsStub says instrument content should show.
     */
    private fun clearInstrumentCategories() {
        binding?.ivSearchButton?.isVisible = false
        instrumentCategoriesAdapter.items = emptyList()
    }

    private fun updateInstrumentCategories(instrumentCategories: List<TradeInstrumentCategoryUiModel>) {
        instrumentCategoriesAdapter.items = instrumentCategories
    }

    private fun renderInstrumentsStub(model: TradeInstrumentsStubUiModel) = binding?.apply {
        tradeInstrumentsStubTitle.text = model.stubTitle
        tradeInstrumentsStubDescription.text = model.stubDescription
        tvTradeStubButton.text = model.stubButtonLabel
        llTradeStubContainer.isVisible = model.needShowStub
        // The stub and the instrument content never show together. For example, needShowStub =
        // false and needShowTradeInstrumentContent = true shows search, categories and pager with
        // the stub hidden; with both flags false, the stub and all three views are hidden.
        ivSearchButton.isVisible =
            !model.needShowStub && model.needShowTradeInstrumentContent
        rvListOfInstrumentCategories.isVisible =
            !model.needShowStub && model.needShowTradeInstrumentContent
        viewPagerOfInstrumentsByCategories.isVisible = !model.needShowStub && model.needShowTradeInstrumentContent
    }

    private fun renderInstrumentsSkeleton(isLoading: Boolean) = binding?.apply {
        // The placeholder card holds 28 skeleton views: three for categories and five each
        // (symbol, name, icon, bid, ask) for five instrument rows. All of them are bound to the
        // content container with one loading flag.
        with(cardInstrumentsSkeleton) {
            listOf(
                skeletonCategory1,
                skeletonCategory2,
                skeletonCategory3,
                skeletonInstrument1Symbol,
                skeletonInstrument1Name,
                skeletonInstrument1Icon,
                skeletonInstrument1Bid,
                skeletonInstrument1Ask,
                skeletonInstrument2Symbol,
                skeletonInstrument2Name,
                skeletonInstrument2Icon,
                skeletonInstrument2Bid,
                skeletonInstrument2Ask,
                skeletonInstrument3Symbol,
                skeletonInstrument3Name,
                skeletonInstrument3Icon,
                skeletonInstrument3Bid,
                skeletonInstrument3Ask,
                skeletonInstrument4Symbol,
                skeletonInstrument4Name,
                skeletonInstrument4Icon,
                skeletonInstrument4Bid,
                skeletonInstrument4Ask,
                skeletonInstrument5Symbol,
                skeletonInstrument5Name,
                skeletonInstrument5Icon,
                skeletonInstrument5Bid,
                skeletonInstrument5Ask
            ).bindAll(clTradeInstrumentContentContainer, isLoading)

            // The card itself is visible only while loading, so it disappears once loading ends.
            root.isVisible = isLoading
        }
    }

    /**
     * Each inner list is one pager page, in category order. If the binding is gone or the adapter
     * is not a TradeInstrumentsAdapter, the update is skipped; the loading skeleton is hidden only
     * after the adapter reports that its data has been applied.
     */
    private fun updateInstruments(tradeInstruments: List<List<TradeInstrumentUiModel>>) {
        (binding?.viewPagerOfInstrumentsByCategories?.adapter as? TradeInstrumentsAdapter)?.updatePages(
            pagesData = tradeInstruments,
            onDataUpdated = { renderInstrumentsSkeleton(false) }
        )
    }

    /**
     * Detaching the adapter first drops the old adapter and its pages. The new one starts empty
     * until updateInstruments fills it, and it must be a TradeInstrumentsAdapter, or that method's
     * cast would skip every update.
     */
    private fun clearInstruments() = binding?.apply {
        viewPagerOfInstrumentsByCategories.adapter = null
        viewPagerOfInstrumentsByCategories.adapter = TradeInstrumentsAdapter(
            fragment = this@TradeFragment,
            onInstrumentClicked = this@TradeFragment::onInstrumentClicked,
            onFavoriteButtonClicked = this@TradeFragment::onFavoriteButtonClicked
        )
    }

    private fun setCurrentInstrumentsPage(index: Int) = binding?.apply {
        // Passing false jumps straight to the page without a scroll animation.
        viewPagerOfInstrumentsByCategories.setCurrentItem(index, false)
    }
    // endregion

}
