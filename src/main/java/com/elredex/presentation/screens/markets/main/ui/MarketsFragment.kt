/*
 * Shows an account card and a list of upcoming events, driven by a view model that pushes full
 * states and one-off news into this fragment. onViewCreated binds the view model to the view's
 * lifecycle scope, sends OnScreenOpened and then wires click listeners, pull-to-refresh and the
 * list. renderState redraws the card, titles and skeleton placeholders on every state, while
 * renderNews feeds event lists into the async diffing adapter and routes messages through the
 * host-supplied invoker. Host callbacks are set only by newInstance, and every use is a safe call,
 * so a fragment built any other way silently ignores those actions.
 */
package com.elredex.presentation.screens.markets.main.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import extensions.bind as applySkeleton
import extensions.bindAll as applySkeletonToList
import extensions.showError
import extensions.showInfo
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.mvi.MarketsNews
import com.elredex.presentation.screens.markets.main.mvi.MarketsState
import com.elredex.presentation.screens.markets.main.ui.adapterdelegate.MarketsUpcomingEventsDiffUtil
import com.elredex.presentation.screens.markets.main.ui.adapterdelegate.marketsUpcomingEventsAdapterDelegate
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUIModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.justmarkets.R
import com.elredex.databinding.FragmentMarketsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

class MarketsFragment : BaseFragment<MarketsViewModel, FragmentMarketsBinding, MarketsState, MarketsNews>(
        FragmentMarketsBinding::inflate
) {
    /**
     * These host callbacks are held in memory only and are assigned solely in newInstance. If one
     * is null, the matching click or news does nothing.
     */
    private var onShowAccountsClicked: (() -> Unit)? = null
    private var onShowEconomicCalendarClicked: (() -> Unit)? = null
    private var onShowAccountInfoClicked: (() -> Unit)? = null
    /**
     * This receives a block and lets the host decide when, or whether, to run it. Error and info
     * messages are wrapped in such a block instead of being shown directly.
     */
    private var onMarketsInvokeRequested: ((() -> Unit) -> Unit)? = null

    /**
     * This runs right after the refresh action is sent, so the spinner never stays up while the
     * view model works.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override val viewModel by viewModel<MarketsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            // Binding to viewLifecycleOwner's scope, not the fragment's, ties collection to the
            // view, which the fragment can outlive.
            bind(viewLifecycleOwner.lifecycleScope, this@MarketsFragment)
            // This is sent before setupUi. News that arrives early still reaches the lazy adapter,
            // whose items appear once the adapter is attached to the list.
            obtainAction(MarketsAction.OnScreenOpened)
        }

        setupUi()
    }

    override fun renderNews(news: MarketsNews) {
        when (news) {
            is MarketsNews.UpdateUpcomingEvents -> {
                updateAdapter(news.marketsUpcomingEventUiModel)
                onMarketsInvokeRequested?.invoke { showError(news.errorMessage) }
            }
            is MarketsNews.ShowError -> {
                onMarketsInvokeRequested?.invoke { showError(news.errorMessage) }
            }
            is MarketsNews.ShowInfo -> {
                // showInfo gets the fragment itself along with the icon and message.
                onMarketsInvokeRequested?.invoke { showInfo(news.icon, this@MarketsFragment, news.infoMessage) }
            }
            is MarketsNews.InvokeShowMore -> {
                // The show-more click goes to the view model as an action. The host's calendar
                // callback runs only when this news comes back.
                onShowEconomicCalendarClicked?.invoke()
            }
        }
    }

    /**
     * This forwards the tapped event's string to the view model unchanged.
     */
    internal fun onItemClicked(item: String) {
        viewModel.obtainAction(MarketsAction.OnItemEventClicked(item))
    }

    /**
     * Card content is set before the skeleton call. The platform and info flags are passed on so
     * that views hidden by the card are not given a skeleton.
     */
    override fun renderState(state: MarketsState) {
        renderAccountCard(state.accountCardUiModel)
        renderMarketsUi(state.marketsUIModel)
        renderAccountCardSkeleton(state.isLoadingAccountData,
            state.accountCardUiModel.needShowPlatform,
            state.accountCardUiModel.needShowInfo
        )
        renderUpcomingEventsSkeleton(state.isSkeletonLoading)
    }

    private fun renderAccountCard(model: MarketsAccountCardUiModel) {
        binding?.apply {
            tvAccountPlatform.apply {
                // GONE rather than INVISIBLE collapses the space, so the card shrinks when the
                // platform is absent.
                visibility = if (model.needShowPlatform) View.VISIBLE else View.GONE
            }
            ivAccountInfo.apply {
                visibility = if (model.needShowInfo) View.VISIBLE else View.GONE
            }
            tvAccountNumber.text = model.accountNumber
            tvAccountServerType.text = model.accountServerType
            tvAccountPlatform.text = model.accountPlatform
            tvAccountType.text = model.accountType
            tvAccountBalance.text = model.accountBalance
            // Both colour fields must be resource ids. They are resolved against the view's
            // context, and an unknown id makes ContextCompat throw.
            tvAccountServerType.backgroundTintList = ContextCompat.getColorStateList(tvAccountServerType.context, model.serverTypeBackgroundColor)
            tvAccountServerType.setTextColor(ContextCompat.getColor(tvAccountServerType.context, model.serverTypeTextColor))
        }
    }

    /**
     * The same loading flag reaches every pairing. Platform and info are paired only when their
     * flags are true. For example, needShowInfo = false leaves ivAccountInfo out of any skeleton
     * call.
     */
    private fun renderAccountCardSkeleton(state: Boolean, needShowPlatform: Boolean, needShowInfo: Boolean) {
        binding?.run {
            skeletonAccountNumber.applySkeleton(tvAccountNumber, state)
            // The accounts icon shares the account-number skeleton, so both are covered together.
            skeletonAccountNumber.applySkeleton(ivAccountsIcon, state)
            skeletonAccountBalance.applySkeleton(tvAccountBalance, state)
            skeletonAccountServerType.applySkeleton(tvAccountServerType, state)
            skeletonAccountType.applySkeleton(tvAccountType, state)
            if (needShowPlatform) {
                skeletonAccountPlatform.applySkeleton(tvAccountPlatform, state)
            }
            if (needShowInfo) {
                skeletonAccountBalance.applySkeleton(ivAccountInfo, state)
            }
        }
    }

    private fun renderMarketsUi(model: MarketsUIModel) {
        binding?.apply {
            tvUpcomingTitle.text = model.upcomingTitle
            tvShowMore.text = model.showMoreTitle
        }
    }

    private fun updateAdapter(list: List<MarketsUpcomingEventUiModel>) {
        adapter.setItems(list)
    }

    private fun renderUpcomingEventsSkeleton(isSkeletonLoading: Boolean) {
        binding?.apply {
            // Show more is hidden while the event list is still loading.
            tvShowMore.isVisible = !isSkeletonLoading
            upcomingEventsSkeleton.run {
                // These are the fifteen placeholder rows from the skeleton layout, all switched by
                // one flag.
                val items = listOf(item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14, item15)
                items.applySkeletonToList(rvUpcomingEvents, isSkeletonLoading)
                // The whole placeholder block is visible only while loading.
                root.isVisible = isSkeletonLoading
            }
        }
    }

    /**
     * Being lazy, this is built on first use in setupUi or updateAdapter and then reused for the
     * fragment's lifetime. AsyncListDiffer computes diffs off the main thread before dispatching
     * changes.
     */
    private val adapter: AsyncDelegationAdapter<MarketsUpcomingEventUiModel> by lazy {
        AsyncDelegationAdapter(MarketsUpcomingEventsDiffUtil(),marketsUpcomingEventsAdapterDelegate(MarketsFragmentAdapterClosure2x1(this)))
    }

    private fun setupUi() {
        binding?.apply {
            // The account number and the accounts icon both lead to the same host callback.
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

            // The adapter is attached here, so items set earlier through updateAdapter show once
            // the list has this adapter.
            rvUpcomingEvents.adapter = adapter
            rvUpcomingEvents.layoutManager = LinearLayoutManager(requireContext())
            (rvUpcomingEvents.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            swipeRefreshLayout.apply {
                setColorSchemeResources(R.color.blue_400)
                setOnRefreshListener {
                    viewModel.obtainAction(MarketsAction.OnSwipeRefreshUsed)
                    hideSwipeRefreshLoader()
                }
            }

            tvShowMore.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(MarketsAction.OnShowMoreClicked)
                }
            })
        }
    }

    companion object {

        /**
         * This is the only place the four callbacks are assigned.
         */
        fun newInstance(
            onShowAccountsClicked: () -> Unit,
            onShowEconomicCalendarClicked: () -> Unit,
            onShowAccountInfoClicked: () -> Unit,
            onMarketsInvokeRequested: ((() -> Unit) -> Unit)
        ): MarketsFragment {
            return MarketsFragment().apply {
                this.onShowAccountsClicked = onShowAccountsClicked
                this.onShowEconomicCalendarClicked = onShowEconomicCalendarClicked
                this.onShowAccountInfoClicked = onShowAccountInfoClicked
                this.onMarketsInvokeRequested = onMarketsInvokeRequested
            }
        }
    }
    val fragmentTag: String = "TRADE_SCREEN_TAG"

}
