/*
 * Displays economic calendar events in a RecyclerView and forwards the user's gestures to
 * EconomicCalendarViewModel as actions: back, filter icon, reset, swipe refresh, reaching the list
 * end and item taps. The view model replies through renderState, which redraws the toolbar,
 * skeleton, empty-state stub, filter icon and list visibility from the whole state. It also
 * replies through renderNews, which handles one-off events: new item lists, messages, navigating
 * back and opening the filter dialog. Items go to an AsyncListDifferDelegationAdapter with two
 * delegates, and a data observer scrolls to the top on inserts and removals while
 * isObserverAdapter allows it. onViewCreated binds the view model before sending OnScreenOpened,
 * and the observer registered in setupUi is removed again in onDestroyView.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnBackPressed
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnFiltersIconClicked
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnItemEventClicked
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnNewFiltersSelected
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnResetAllFiltersClicked
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnScreenOpened
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnScrolledToEnd
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction.OnSwipeRefreshUsed
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews.ComeBack
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews.ShowError
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews.ShowFiltersDialog
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews.ShowInfo
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews.UpdateEconomicCalendarEvent
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews.UpdateEconomicCalendarEventsWithoutInternet
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarState
import com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate.economicCalendarAdapterDelegate
import com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate.economicCalendarDateAdapterDelegate
import com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate.EconomicCalendarDiffUtil
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogFragment
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.justmarkets.R
import com.elredex.databinding.FragmentEconomicCalendarBinding
import extensions.bindAll as setSkeletonVisibility
import extensions.showError
import extensions.showInfo
import kotlin.math.abs
import listeners.SingleClickListener
import navigation.navigateUp
import navigation.showDialog

/**
 * The type arguments tie the base class to this view model, binding, state and news. The binding
 * is built from the inflate reference and is nullable here, which is why every view access goes
 * through binding?.
 */
internal class EconomicCalendarFragment :
        BaseFragment<
                EconomicCalendarViewModel,
                FragmentEconomicCalendarBinding,
                EconomicCalendarState,
                EconomicCalendarNews>(
                FragmentEconomicCalendarBinding::inflate
        ) {

    /**
     * The owner producer is built from this fragment and reused both as the store producer and
     * inside the factory producer, so the store and the factory come from the same owner. The
     * instance is created on first access, which onViewCreated triggers.
     */
    override val viewModel: EconomicCalendarViewModel by run {
        val ownerProducer = EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure(this)
        val factoryProducer =
                EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure2(ownerProducer, null, null, this)
        createViewModelLazy(
                EconomicCalendarViewModel::class,
                EconomicCalendarFragmentSpecialInlinedViewModelDefaultClosure3(ownerProducer),
                factoryProducer = factoryProducer
        )
    }

    /**
     * Lazy and held by the fragment, so the adapter and its items outlive a destroyed view and are
     * attached again in the next setupUi. The manager checks delegates in the order they are
     * added, and only the event delegate gets a closure built from this fragment.
     */
    private val adapter: AsyncListDifferDelegationAdapter<DisplayableEconomicCalendarEvents> by lazy {
        AsyncListDifferDelegationAdapter<DisplayableEconomicCalendarEvents>(
                EconomicCalendarDiffUtil(),
                AdapterDelegatesManager<List<DisplayableEconomicCalendarEvents>>().apply {
                    addDelegate(economicCalendarDateAdapterDelegate())
                    addDelegate(economicCalendarAdapterDelegate(EconomicCalendarFragmentAdapterClosure2x1(this@EconomicCalendarFragment)))
                }
        )
    }

    /**
     * Starts true, so the first loaded list scrolls to the top. Every list-update news then
     * overwrites it with its isUpdatePosition.
     */
    private var isObserverAdapter = true

    // Scrolls the list back to the top when items change, unless the latest update disabled it
    private val adapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (isObserverAdapter) binding?.rvUpcomingEvents?.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (isObserverAdapter) binding?.rvUpcomingEvents?.scrollToPosition(0)
            }
        }

    /**
     * A getter, not a stored value: each read builds a fresh listener with its own
     * previewsScrollY, so setupUi reads it exactly once per view.
     */
    private val economicCalendarAdapterScrollListener: RecyclerView.OnScrollListener
        get() =
                object : RecyclerView.OnScrollListener() {
                    private var previewsScrollY = 0
                    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(view, newState)
                        // canScrollVertically(1) is false once the list cannot move further down.
                        // Requiring SCROLL_STATE_IDLE sends OnScrolledToEnd once per finished
                        // scroll at the bottom rather than on every state change, such as dragging
                        // or settling.
                        if (!view.canScrollVertically(1) &&
                                        (newState == RecyclerView.SCROLL_STATE_IDLE)
                        ) {
                            viewModel.obtainAction(OnScrolledToEnd)
                        }
                    }

                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(view, dx, dy)

                        val currentScrollY = view.computeVerticalScrollOffset()

                        // The stored offset only moves after a change of more than 30 pixels:
                        // going from 0 to 45 stores 45, then 60 keeps 45.
                        if (abs(currentScrollY - previewsScrollY) > 30) {
                            previewsScrollY = currentScrollY
                        }
                    }
                }

    private fun hideSwipeRefreshLoader() {
        // Only stops the refresh spinner and does nothing when no view exists.
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Public so code outside this class can report a row tap; the id goes to the view model
     * unchanged.
     */
    fun onItemClicked(eventId: String) {
        viewModel.obtainAction(OnItemEventClicked(eventId))
    }

    /**
     * Returns the binding?.run result, which is null when no view exists. The texts are set even
     * while the stub is hidden.
     */
    private fun renderStub(state: EconomicCalendarState) =
        binding?.run {
            this.clNoEventsStub.isVisible = state.showStub
            this.tvNoEventsTitle.text = state.noEventsTitle
            this.tvNoEventsDescription.text = state.noEventsDescription
            this.btnResetFilter.text = state.resetFilterLabel
        }

    private fun renderToolbar(title: String) {
        binding?.toolbar?.tvTitle?.text = title
    }

    private fun renderUpcomingEventsSkeleton(isLoading: Boolean) =
        binding?.run {
            // All fifteen skeleton rows go, together with the list and the flag, to the bindAll
            // extension imported here as setSkeletonVisibility. The skeleton root is then toggled
            // separately with the same flag.
            listOf(
                            skeleton.skeletonView0,
                            skeleton.skeletonView1,
                            skeleton.skeletonView2,
                            skeleton.skeletonView3,
                            skeleton.skeletonView4,
                            skeleton.skeletonView5,
                            skeleton.skeletonView6,
                            skeleton.skeletonView7,
                            skeleton.skeletonView8,
                            skeleton.skeletonView9,
                            skeleton.skeletonView10,
                            skeleton.skeletonView11,
                            skeleton.skeletonView12,
                            skeleton.skeletonView13,
                            skeleton.skeletonView14
                    )
                    .setSkeletonVisibility(rvUpcomingEvents, isLoading)
            skeleton.root.isVisible = isLoading
        }

    /**
     * Public entry point that the stub button below also uses; it only sends the action.
     */
    fun resetAllFilter() {
        viewModel.obtainAction(OnResetAllFiltersClicked)
    }

    /**
     * Wraps the chosen filters in OnNewFiltersSelected. Applying them is left to the view model.
     */
    fun selectedFilters(result: EconomicCalendarFilterResult) {
        viewModel.obtainAction(OnNewFiltersSelected(result))
    }

    /**
     * Runs after each new view, so it reattaches the adapter that the fragment keeps and registers
     * the observer that onDestroyView removed.
     */
    private fun setupUi() =
        binding?.run {
            rvUpcomingEvents.adapter = adapter
            rvUpcomingEvents.layoutManager =
                    LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false,
                    )
            rvUpcomingEvents.addOnScrollListener(economicCalendarAdapterScrollListener)
            // RecyclerView's observable throws IllegalStateException when the same observer is
            // registered twice. This line therefore depends on the unregister in onDestroyView
            // running before the next view is created.
            adapter.registerAdapterDataObserver(adapterDataObserver)
            toolbar.toolbarMain.setNavigationIcon(R.drawable.ic_arrow_back)
            // Back taps go through SingleClickListener and only send an action; leaving the screen
            // happens later, when ComeBack news arrives.
            toolbar.toolbarMain.setNavigationOnClickListener(
                    object : SingleClickListener() {
                        override fun onSingleClick(view: View) {
                            viewModel.obtainAction(OnBackPressed)
                        }
                    },
            )
            swipeRefresh.setColorSchemeResources(R.color.blue_400)
            swipeRefresh.setOnRefreshListener {
                viewModel.obtainAction(OnSwipeRefreshUsed)
                // The spinner is dismissed right after the action is sent, so it never waits for
                // the reload; any loading indication has to come from renderState.
                hideSwipeRefreshLoader()
            }
            ivFilter.setOnClickListener(
                    object : SingleClickListener() {
                        override fun onSingleClick(view: View) {
                            viewModel.obtainAction(OnFiltersIconClicked)
                        }
                    },
            )
            // Plain listener, unlike the toolbar and filter icon, which use SingleClickListener.
            btnResetFilter.setOnClickListener { resetAllFilter() }
        }

    private fun showEconomicCalendarDialogFragment(result: EconomicCalendarFilterResult) {
        // Receives the current filters from ShowFiltersDialog news; both closures are built from
        // this fragment and handed to the dialog.
        showDialog(
                EconomicCalendarFilterDialogFragment.newInstance(
                        result,
                        EconomicCalendarFragmentShowEconomicCalendarDialogFragmentDialogFragmentClosure(this),
                        EconomicCalendarFragmentShowEconomicCalendarDialogFragmentDialogFragmentClosure2(this),
                ),
        )
    }

    private fun updateAdapter(list: List<DisplayableEconomicCalendarEvents>) {
        // Assigning items hands the list to AsyncListDiffer, which compares it with
        // EconomicCalendarDiffUtil and then reports inserts and removals to adapterDataObserver.
        adapter.items = list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so the observer must come off here or the next setupUi
        // would register it a second time.
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind runs first so any state or news sent in reply to OnScreenOpened reaches this
        // fragment. It uses the view lifecycle's scope, tying the subscription to the view rather
        // than the fragment.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(OnScreenOpened)
        setupUi()
    }

    override fun renderNews(news: EconomicCalendarNews) {
        // Both list-update news replace the items, show their message and then set
        // isObserverAdapter from isUpdatePosition, which decides whether the observer's callbacks
        // scroll to the top. News types not matched here fall to the else branch and are ignored.
        when (news) {
            is UpdateEconomicCalendarEvent -> {
                updateAdapter(news.displayableEconomicCalendarEvents)
                showError(news.errorMessage)
                isObserverAdapter = news.isUpdatePosition
            }
            is ShowError -> {
                showError(news.errorMessage)
            }
            is ComeBack -> navigateUp()
            is ShowInfo -> showInfo(news.icon, news.infoMessage)
            is UpdateEconomicCalendarEventsWithoutInternet -> {
                updateAdapter(news.displayableEconomicCalendarEvents)
                showInfo(news.icon, news.infoMessage)
                isObserverAdapter = news.isUpdatePosition
            }
            is ShowFiltersDialog -> showEconomicCalendarDialogFragment(news.filterResult)
            else -> Unit
        }
    }

    /**
     * Each state redraws every part from scratch, so rendering the same state twice gives the same
     * screen. The list is hidden whenever isEventsShow is false.
     */
    override fun renderState(state: EconomicCalendarState) {
        renderToolbar(state.toolbarTitle)
        renderUpcomingEventsSkeleton(state.isSkeletonLoading)
        renderStub(state)
        binding?.run {
            ivFilter.setImageResource(state.filterIconResourceId)
            rvUpcomingEvents.isVisible = state.isEventsShow
        }
    }
}
