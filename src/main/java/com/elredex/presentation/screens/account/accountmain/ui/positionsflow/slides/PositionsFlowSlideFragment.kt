/*
 * Shows a scrollable list of account positions with an optional total-profit header, or a stub
 * panel in its place. The host pushes models through updateItemsPositionsAndStub, and they are
 * stored so that onViewCreated can render them again after the view is recreated. User actions
 * leave through nullable callback properties that the host assigns. Swipe-revealed rows are
 * tracked in a SwipeBinderHelper and closed on larger scrolls or before a close action is
 * forwarded. The binding is null between onDestroyView and onCreateView, so view updates made then
 * are skipped, while adapter items are still set.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.SingleClickListener
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.ChangeAccountPositionsItemPayload
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.accountPositionsAdapterDelegate
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.accountPositionsDateAdapterDelegate
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.accountPositionsLoaderDelegate
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate.AccountPositionsDiffUtil
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import androidx.core.content.ContextCompat as ColorCompat
import com.elredex.databinding.FragmentPositionsFlowSlideBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager as DelegatesManager
import kotlin.math.abs
import swipe.SwipeBinderHelper

open class PositionsFlowSlideFragment : Fragment() {
    private var _binding: FragmentPositionsFlowSlideBinding? = null
    /**
     * Every view access goes through this nullable getter with ?., so calls made while no view
     * exists do nothing instead of throwing.
     */
    private val binding get() = _binding

    /**
     * Assigned by the host; a null callback means the event is dropped.
     */
    var onPositionClicked: ((Long, Int?) -> Unit)? = null
    var onClosePositionClicked: ((Long) -> Unit)? = null
    var onScrolledPositionsToEnd: (() -> Unit)? = null
    var onPositionStubButtonClicked: ((AccountDealsStubButtonType) -> Unit)? = null
    var hidePositionsSkeleton: (() -> Unit)? = null

    /**
     * Last models pushed by the host, replayed in onViewCreated; the defaults are rendered if the
     * view appears before any update.
     */
    private var currentAccountDealsList: AccountPositionsListUiModel = AccountPositionsListUiModel()
    private var currentAccountDealsStub: AccountPositionsStubUiModel = AccountPositionsStubUiModel()

    /**
     * Built on first use, either in setupUi or at the first render; the row delegate receives the
     * click handlers and the swipe-binding hook.
     */
    private val adapter by lazy {
        AsyncDelegationAdapter(
            AccountPositionsDiffUtil(),
            DelegatesManager<List<DisplayableAccountPositions>>().apply {
                addDelegate(accountPositionsLoaderDelegate())
                addDelegate(accountPositionsDateAdapterDelegate())
                addDelegate(
                    accountPositionsAdapterDelegate(
                        ::onPositionClicked,
                        ::onClosePositionClicked,
                        ::handleSwipeToActionFromAdapter
                    )
                )
            }
        )
    }

    private val swipeBinderHelper = SwipeBinderHelper()

    /**
     * Called by the row delegate for a swipe layout; the item id is turned into a string key for
     * the helper.
     */
    private fun handleSwipeToActionFromAdapter(view: SwipeToActionLayout, itemId: Long) {
        swipeBinderHelper.bind(view, itemId.toString())
    }

    /**
     * Closes every revealed row first so that no row stays open after the close action is handed
     * to the host.
     */
    private fun onClosePositionClicked(itemId: Long) {
        swipeBinderHelper.closeAll()
        onClosePositionClicked?.invoke(itemId)
    }

    private fun onPositionClicked(itemId: Long, itemPosition: Int?) {
        onPositionClicked?.invoke(itemId, itemPosition)
    }

    /**
     * Items are set even without a view; toList gives the adapter its own list instance. Profit
     * texts and colour are written only while visible, so hidden fields keep their old values.
     */
    private fun renderAccountPositions(model: AccountPositionsListUiModel) {
        adapter.items = model.listOfCurrentPositions.toList()
        binding?.apply {
            with(tvTotalProfitLabel) {
                isVisible = model.isTotalProfitVisible
            }
            tvTotalProfitValue.isVisible = model.isTotalProfitVisible
            if (model.isTotalProfitVisible) {
                tvTotalProfitLabel.text = model.totalProfitLabel
                tvTotalProfitValue.text = model.totalProfitValue
                tvTotalProfitValue.setTextColor(
                    ColorCompat.getColor(tvTotalProfitValue.context, model.totalProfitColorId)
                )
            }
            vPositionsListDivider.isVisible = model.needShowDividerOfPositionsList
            if (model.needScrollPositionsToEnd)
                rvPositionsList.scrollToPosition(model.listOfCurrentPositions.size)
        }
        // An empty list leaves the skeleton to renderPositionsStub, which hides it only when the
        // stub is shown.
        if (model.listOfCurrentPositions.isNotEmpty())
            hidePositionsSkeleton?.invoke()
    }

    private fun renderPositionsStub(model: AccountPositionsStubUiModel) {
        binding?.apply {
            tvPositionsStubTitle.setText(model.stubTitle)
            tvPositionsStubDescription.setText(model.stubDescription)
            tvPositionsStubButton.setText(model.stubButton)

            // Stub and list container are mutually exclusive: needShow true shows the stub and
            // removes the list root from layout.
            llPositionsStubRoot.isVisible = model.needShow
            clPositionsListRoot.isGone = model.needShow
            if (model.needShow)
                hidePositionsSkeleton?.invoke()
        }
    }

    /**
     * Runs once for each created view, so every new RecyclerView gets its own adapter binding and
     * scroll listener.
     */
    private fun setupUi() {
        binding?.apply {
            swipeBinderHelper.isEnabled = true
            rvPositionsList.adapter = adapter
            rvPositionsList.layoutManager = LinearLayoutManager(requireContext())
            rvPositionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Baseline offset, moved only when the threshold is crossed, so small moves add
                // up: from 0, an offset of 20 closes nothing, then 35 closes rows and the baseline
                // becomes 35.
                private var previewsScrollY = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val currentScrollY = recyclerView.computeVerticalScrollOffset()
                    // Close swiped-open items once the list has moved more than a few pixels
                    if (abs(currentScrollY - previewsScrollY) > 30) {
                        swipeBinderHelper.closeAll()
                        previewsScrollY = currentScrollY
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reached the bottom of the list and scrolling has stopped
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE)
                        onScrolledPositionsToEnd?.invoke()
                }
            })
            tvPositionsStubButton.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // Reads the stub field at click time, so the button type always matches the
                    // latest pushed stub.
                    onPositionStubButtonClicked?.invoke(currentAccountDealsStub.stubButtonType)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        _binding = FragmentPositionsFlowSlideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; later render calls then only update
        // adapter items.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before rendering, and the stored models restore the screen after
        // the view is recreated.
        setupUi()
        renderAccountPositions(currentAccountDealsList)
        renderPositionsStub(currentAccountDealsStub)
    }

    fun updateItemsPositionsAndStub(
        currentAccountPositionsList: AccountPositionsListUiModel,
        accountPositionsStub: AccountPositionsStubUiModel
    ) {
        // Both models are stored before rendering so that a later view recreation replays the same
        // state.
        this.currentAccountDealsList = currentAccountPositionsList
        this.currentAccountDealsStub = accountPositionsStub
        renderAccountPositions(currentAccountPositionsList)
        renderPositionsStub(accountPositionsStub)
    }

    /**
     * Sends a payload so only that row's closing state is rebound; position must be an index into
     * the adapter's current items.
     */
    fun changeClosingStateByPosition(position: Int, isClosing: Boolean) {
        adapter.notifyItemChanged(
            position,
            ChangeAccountPositionsItemPayload.PositionClosingStateChanged(isClosing)
        )
    }

    fun changeStubButtonState(isEnabled: Boolean) {
        // Ignored when no view exists, and the enabled state is not stored, so a recreated view
        // starts from the layout's default.
        binding?.tvPositionsStubButton?.isEnabled = isEnabled
    }

    /**
     * Clears only the adapter; the stored list model stays, so the next onViewCreated renders it
     * again.
     */
    fun clearPositionsData() { adapter.items = emptyList() }
}
