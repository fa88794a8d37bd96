/*
 * Drives a three-page ViewPager2 of position slides (open, pending, closed) and keeps, for each
 * slide, the last list model and stub it received. New data comes in through updateItemsAndStub,
 * which records the active list type, caches the model and stub for that type and pushes them to
 * its slide. renderCachedItemsAndStub replays a cached pair when the active type changes. The
 * active type also decides which slide handleClosingState and the scroll-to-end paging touch. Each
 * slide is created once, on first use, and gets this adapter's onScrolledListToEnd as its
 * end-of-list callback instead of the raw onScrolledPositionsToEnd.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsLoaderObject
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.ClosedPositionsFlowSlideFragment
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.OpenPositionsFlowSlideFragment
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.PendingPositionsFlowSlideFragment
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.PositionsFlowSlideFragment

/**
 * The callbacks other than onScrolledPositionsToEnd are handed unchanged to every slide fragment.
 * onScrolledPositionsToEnd is called only from onScrolledListToEnd, after the loader row has been
 * handled.
 */
class PositionsFlowAdapter(
    fragment: Fragment,
    onPositionClicked: (position: Long, listType: Int?) -> Unit,
    onClosePositionClicked: (positionId: Long) -> Unit,
    val onScrolledPositionsToEnd: () -> Unit,
    onPositionsStubButtonClicked: (type: AccountDealsStubButtonType) -> Unit,
    hidePositionsSkeleton: () -> Unit
) : FragmentStateAdapter(fragment) {

    /**
     * Set by renderCachedItemsAndStub and updateItemsAndStub. It selects the branch in
     * handlePositionClosingState and onScrolledListToEnd, so those act only on the slide of the
     * last rendered type.
     */
    private var currentTypeOfPositionsList = AccountPositionsListType.LIST_OF_OPEN
    /**
     * The three all-pages flags are overwritten together on every updateItemsAndStub call,
     * whatever the list type, and reset to false by clearPositionsList. While a flag is true,
     * scrolling to the end adds no loader row for that list.
     */
    private var isAllPagesOpenPositionVisible = false
    private var isAllPagesPendingPositionVisible = false
    private var isAllPagesClosedPositionLoaded = false
    /**
     * Each list/stub pair starts as a default-constructed model. renderCachedItemsAndStub treats
     * that default value as "nothing cached yet".
     */
    private var currentAccountOpenPositionsList: AccountPositionsListUiModel =
        AccountPositionsListUiModel()
    private var currentAccountOpenPositionsStub: AccountPositionsStubUiModel =
        AccountPositionsStubUiModel()
    private var currentAccountPendingPositionsList: AccountPositionsListUiModel =
        AccountPositionsListUiModel()
    private var currentAccountPendingPositionsStub: AccountPositionsStubUiModel =
        AccountPositionsStubUiModel()
    private var currentAccountClosedPositionsList: AccountPositionsListUiModel =
        AccountPositionsListUiModel()
    private var currentAccountClosedPositionsStub: AccountPositionsStubUiModel =
        AccountPositionsStubUiModel()

    /**
     * Lazy, so each slide is built at most once per adapter. It is built on first access, which
     * can come from createFragment or from any method below that touches it.
     */
    private val openPositionFragment: PositionsFlowSlideFragment by lazy {
        OpenPositionsFlowSlideFragment.newInstance(
            onPositionClicked,
            onClosePositionClicked,
            this::onScrolledListToEnd,
            onPositionsStubButtonClicked,
            hidePositionsSkeleton
        )
    }
    private val pendingPositionFragment: PositionsFlowSlideFragment by lazy {
        PendingPositionsFlowSlideFragment.newInstance(
            onPositionClicked,
            onClosePositionClicked,
            this::onScrolledListToEnd,
            onPositionsStubButtonClicked,
            hidePositionsSkeleton
        )
    }
    private val closedPositionFragment: PositionsFlowSlideFragment by lazy {
        ClosedPositionsFlowSlideFragment.newInstance(
            onPositionClicked,
            onClosePositionClicked,
            this::onScrolledListToEnd,
            onPositionsStubButtonClicked,
            hidePositionsSkeleton
        )
    }

    /**
     * Fixed at three pages, matching OPEN_POSITION, PENDING_POSITION and CLOSED_POSITION.
     */
    override fun getItemCount(): Int = SLIDES_COUNT

    /**
     * Returns the cached lazy instance rather than a new fragment. Any position other than 1 or 2,
     * including OPEN_POSITION (0), maps to the open slide.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        PENDING_POSITION -> pendingPositionFragment
        CLOSED_POSITION -> closedPositionFragment
        else -> openPositionFragment
    }

    /**
     * Only the open slide's stub button is affected.
     */
    fun changeStubButtonState(isEnabled: Boolean) {
        openPositionFragment.changeStubButtonState(isEnabled)
    }

    /**
     * Resets all three slides and their cached data, not just the active one. Calling this forces
     * creation of any slide that has not been built yet.
     */
    fun clearPositionsList() {
        openPositionFragment.clearPositionsData()
        isAllPagesOpenPositionVisible = false
        currentAccountOpenPositionsList = AccountPositionsListUiModel()
        currentAccountOpenPositionsStub = AccountPositionsStubUiModel()
        pendingPositionFragment.clearPositionsData()
        isAllPagesPendingPositionVisible = false
        currentAccountPendingPositionsList = AccountPositionsListUiModel()
        currentAccountPendingPositionsStub = AccountPositionsStubUiModel()
        closedPositionFragment.clearPositionsData()
        isAllPagesClosedPositionLoaded = false
        currentAccountClosedPositionsList = AccountPositionsListUiModel()
        currentAccountClosedPositionsStub = AccountPositionsStubUiModel()
    }

    /**
     * Marks one row as closing or no longer closing, in both the slide and the cached model.
     * Because the cache is updated too, a later renderCachedItemsAndStub shows the same state.
     * Closed lists are ignored.
     */
    fun handlePositionClosingState(positionId: Long, isClosing: Boolean) {
        when (currentTypeOfPositionsList) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                // Finds the row whose positionId matches. For ids [10, 11, 12] and positionId 11
                // the index is 1. A missing id gives -1, which takeIf turns into null, so nothing
                // changes.
                val positionIndex: Int? =
                    currentAccountOpenPositionsList.listOfCurrentPositions.indexOfFirst {
                        (it as AccountPositionsItemUiModel).positionId == positionId
                    }.takeIf { it >= 0 }
                positionIndex?.let {
                    // The slide is updated by index, so the cached list order must match the
                    // slide's item order.
                    openPositionFragment.changeClosingStateByPosition(it, isClosing)
                    (currentAccountOpenPositionsList.listOfCurrentPositions[it] as AccountPositionsItemUiModel).isPositionClosingNow =
                        isClosing
                }
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                val positionIndex: Int? =
                    currentAccountPendingPositionsList.listOfCurrentPositions.indexOfFirst {
                        (it as AccountPositionsItemUiModel).positionId == positionId
                    }.takeIf { it >= 0 }
                positionIndex?.let {
                    pendingPositionFragment.changeClosingStateByPosition(it, isClosing)
                    (currentAccountPendingPositionsList.listOfCurrentPositions[it] as AccountPositionsItemUiModel).isPositionClosingNow =
                        isClosing
                }
            }
            else -> Unit
        }
    }

    /**
     * Replays cached data for the given type without new input. If either the list or the stub for
     * that type still equals its default value, nothing is pushed to the slide.
     */
    fun renderCachedItemsAndStub(currentTypeOfPositionsList: AccountPositionsListType) {
        this.currentTypeOfPositionsList = currentTypeOfPositionsList
        when (this.currentTypeOfPositionsList) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                if (currentAccountOpenPositionsList != AccountPositionsListUiModel() && currentAccountOpenPositionsStub != AccountPositionsStubUiModel())
                    openPositionFragment.updateItemsPositionsAndStub(
                        currentAccountOpenPositionsList,
                        currentAccountOpenPositionsStub
                    )
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                if (currentAccountPendingPositionsList != AccountPositionsListUiModel() && currentAccountPendingPositionsStub != AccountPositionsStubUiModel())
                    pendingPositionFragment.updateItemsPositionsAndStub(
                        currentAccountPendingPositionsList,
                        currentAccountPendingPositionsStub
                    )
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                if (currentAccountClosedPositionsList != AccountPositionsListUiModel() && currentAccountClosedPositionsStub != AccountPositionsStubUiModel())
                    closedPositionFragment.updateItemsPositionsAndStub(
                        currentAccountClosedPositionsList,
                        currentAccountClosedPositionsStub
                    )
            }
            else -> Unit
        }
    }

    /**
     * Incoming data always goes to the slide for currentTypeOfPositionsList. It replaces that
     * type's cache, and the previous list, including any loader row added by onScrolledListToEnd,
     * is dropped.
     */
    fun updateItemsAndStub(
        accountPositionsListUiModel: AccountPositionsListUiModel,
        accountPositionsStub: AccountPositionsStubUiModel,
        currentTypeOfPositionsList: AccountPositionsListType
    ) {
        this.currentTypeOfPositionsList = currentTypeOfPositionsList
        // All three flags are taken from this one model even though only one list is being
        // updated, so the model must carry correct values for all of them.
        isAllPagesOpenPositionVisible = accountPositionsListUiModel.isAllPagesOpenPositionVisible
        isAllPagesPendingPositionVisible =
            accountPositionsListUiModel.isAllPagesPendingPositionVisible
        isAllPagesClosedPositionLoaded = accountPositionsListUiModel.isAllPagesClosedPositionLoaded
        when (this.currentTypeOfPositionsList) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                currentAccountOpenPositionsList = accountPositionsListUiModel
                currentAccountOpenPositionsStub = accountPositionsStub
                openPositionFragment.updateItemsPositionsAndStub(
                    currentAccountOpenPositionsList,
                    currentAccountOpenPositionsStub
                )
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                currentAccountPendingPositionsList = accountPositionsListUiModel
                currentAccountPendingPositionsStub = accountPositionsStub
                pendingPositionFragment.updateItemsPositionsAndStub(
                    currentAccountPendingPositionsList,
                    currentAccountPendingPositionsStub
                )
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                currentAccountClosedPositionsList = accountPositionsListUiModel
                currentAccountClosedPositionsStub = accountPositionsStub
                closedPositionFragment.updateItemsPositionsAndStub(
                    currentAccountClosedPositionsList,
                    currentAccountClosedPositionsStub
                )
            }
            else -> Unit
        }
    }

    /**
     * Paging trigger passed to every slide. When more pages exist for the active list, a single
     * loader row is added before onScrolledPositionsToEnd asks for the next page.
     */
    private fun onScrolledListToEnd() {
        when (currentTypeOfPositionsList) {
            AccountPositionsListType.LIST_OF_OPEN -> {
                // For example, with open list [A, B] and more pages pending, the cached list
                // becomes [A, B, loader] and the slide shows it with the loader flag set. A second
                // scroll sees the loader already present and adds nothing.
                if (!isAllPagesOpenPositionVisible) {
                    if (!currentAccountOpenPositionsList.listOfCurrentPositions.contains(
                            AccountPositionsLoaderObject
                        ) && currentAccountOpenPositionsList.listOfCurrentPositions.isNotEmpty()
                    ) {
                        // This mutates the cached list in place. The copy below is shallow, so the
                        // slide and the cache share the same list instance.
                        currentAccountOpenPositionsList.listOfCurrentPositions.add(
                            AccountPositionsLoaderObject
                        )
                        // The loader flag is set only on the copy sent to the slide. The cached
                        // model keeps its own flag value.
                        openPositionFragment.updateItemsPositionsAndStub(
                            currentAccountOpenPositionsList.copy(
                                isOpenPositionLoaderVisible = true
                            ),
                            currentAccountOpenPositionsStub
                        )
                    }
                }
            }
            AccountPositionsListType.LIST_OF_PENDING -> {
                if (!isAllPagesPendingPositionVisible) {
                    if (!currentAccountPendingPositionsList.listOfCurrentPositions.contains(
                            AccountPositionsLoaderObject
                        ) && currentAccountPendingPositionsList.listOfCurrentPositions.isNotEmpty()
                    ) {
                        currentAccountPendingPositionsList.listOfCurrentPositions.add(
                            AccountPositionsLoaderObject
                        )
                        pendingPositionFragment.updateItemsPositionsAndStub(
                            currentAccountPendingPositionsList.copy(
                                isOpenPositionLoaderVisible = true
                            ),
                            currentAccountPendingPositionsStub
                        )
                    }
                }
            }
            AccountPositionsListType.LIST_OF_CLOSED -> {
                if (!isAllPagesClosedPositionLoaded) {
                    if (!currentAccountClosedPositionsList.listOfCurrentPositions.contains(
                            AccountPositionsLoaderObject
                        ) && currentAccountClosedPositionsList.listOfCurrentPositions.isNotEmpty()
                    ) {
                        currentAccountClosedPositionsList.listOfCurrentPositions.add(
                            AccountPositionsLoaderObject
                        )
                        closedPositionFragment.updateItemsPositionsAndStub(
                            currentAccountClosedPositionsList.copy(isOpenPositionLoaderVisible = true),
                            currentAccountClosedPositionsStub
                        )
                    }
                }
            }
            else -> Unit
        }
        // Runs on every end-of-list event, even when the list is empty, fully loaded, or already
        // showing a loader. Any de-duplication of page requests must happen in the receiver.
        onScrolledPositionsToEnd()
    }

    /**
     * Page indices used by createFragment; they are public so callers can address a specific
     * slide.
     */
    companion object {
        private const val SLIDES_COUNT = 3
        const val OPEN_POSITION = 0
        const val PENDING_POSITION = 1
        const val CLOSED_POSITION = 2
    }

}
