/*
 * Feeds a ViewPager2 with one slide fragment per list of trade instruments. updatePages compares
 * the incoming page count with the fragments already held. It creates slides for new positions,
 * removes surplus ones from the end and pushes fresh lists into the rest. createFragment and
 * getItemCount read the same position-keyed map, so the pager only sees pages that updatePages has
 * stored.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.TradeInstrumentsFlowSlideFragment

class TradeInstrumentsAdapter(
    fragment: Fragment,
    private val onInstrumentClicked: (String) -> Unit,
    private val onFavoriteButtonClicked: (String) -> Unit
) : FragmentStateAdapter(fragment) {

    /**
     * Maps position to slide fragment; keys stay 0 to size - 1 because pages are only appended at
     * the end and removed from the end.
     */
    private val tradeInstrumentCategories = mutableMapOf<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        // Falls back to an empty slide when the position has no stored fragment.
        return tradeInstrumentCategories[position]
            ?: TradeInstrumentsFlowSlideFragment.newInstance(
                onInstrumentClicked,
                onFavoriteButtonClicked
            )
    }

    override fun getItemCount() = tradeInstrumentCategories.size

    /**
     * @pagesData data for each slide page is done at the way that the first position of the tradeInstrumentList will
     * relate to the first page, the second one to the second page and so one
     */
    fun updatePages(
        pagesData: List<List<TradeInstrumentUiModel>>,
        onDataUpdated: () -> Unit
    ) {
        when {
            // Empty input drops every page with one range notification.
            pagesData.isEmpty() -> {
                if (tradeInstrumentCategories.isEmpty().not()) {
                    notifyItemRangeRemoved(0, tradeInstrumentCategories.size)
                    tradeInstrumentCategories.clear()
                }
            }
            // First fill: one slide per list, each inserted at its own index.
            tradeInstrumentCategories.isEmpty() -> {
                pagesData.forEachIndexed { index, dataForPage ->
                    tradeInstrumentCategories[index] =
                        TradeInstrumentsFlowSlideFragment.newInstance(
                            onInstrumentClicked,
                            onFavoriteButtonClicked,
                            dataForPage
                        )
                    notifyItemInserted(index)
                }
            }
            // Growth, e.g. 2 held and 4 given: indices 0 and 1 get new data, while 2 and 3 get new
            // slides.
            pagesData.size > tradeInstrumentCategories.size -> {
                pagesData.forEachIndexed { index, dataForPage ->
                    if (index > tradeInstrumentCategories.size - 1
                    ) {
                        tradeInstrumentCategories[index] =
                            TradeInstrumentsFlowSlideFragment.newInstance(
                                onInstrumentClicked,
                                onFavoriteButtonClicked,
                                dataForPage
                            )
                        notifyItemInserted(index)
                    } else {
                        updateCreatedSlides(index, dataForPage)
                    }
                }
            }
            // Shrinking walks from the last index down so each removal leaves lower positions
            // unchanged; e.g. 5 held and 3 given removes 4, then 3, and updates 2, 1 and 0.
            pagesData.size < tradeInstrumentCategories.size -> {
                (tradeInstrumentCategories.size - 1 downTo 0).forEach { index ->
                    if (index > pagesData.size - 1) {
                        tradeInstrumentCategories.remove(index)
                        notifyItemRemoved(index)
                    } else {
                        updateCreatedSlides(index, pagesData[index])
                    }
                }
            }
            else -> {
                // Same count: every existing slide only receives its new list.
                pagesData.forEachIndexed { index, dataForPage ->
                    updateCreatedSlides(index, dataForPage)
                }
            }
        }
        // Runs after every branch, including when both sides are empty.
        onDataUpdated()
    }

    /**
     * The safe cast skips fragments that are not slides.
     */
    private fun updateCreatedSlides(index: Int, dataForPage: List<TradeInstrumentUiModel>) {
        (tradeInstrumentCategories[index] as? TradeInstrumentsFlowSlideFragment)?.updateInstrumentsList(
            dataForPage
        )
    }
}
