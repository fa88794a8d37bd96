/*
 * Shows one page of trade instruments in a RecyclerView with a diffing delegation adapter. The
 * list from newInstance or updateInstrumentsList is kept in a field. It is rendered at once and
 * again in onViewCreated, so data that arrives before the view exists still shows. A
 * SwipeBinderHelper tracks swipeable rows by id so that a favorite tap can close them all.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.TradeInstrumentsDiffUtil
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.tradeInstrumentsAdapterDelegate
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout

import com.elredex.databinding.FragmentTradeInstrumentsFlowSlideBinding

import swipe.SwipeBinderHelper

open class TradeInstrumentsFlowSlideFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentTradeInstrumentsFlowSlideBinding? = null

    var onInstrumentClicked: ((String) -> Unit)? = null
    var onFavoriteButtonClicked: ((String) -> Unit)? = null

    /**
     * Latest list; it outlives view recreation and is replayed in onViewCreated.
     */
    private var tradeInstrumentsList: List<TradeInstrumentUiModel> = emptyList()

    private val binding: FragmentTradeInstrumentsFlowSlideBinding? get() = _binding

    /**
     * Created once and kept across view recreation; its lambdas read the callback fields at click
     * time, and a favorite tap closes all open swipe rows before forwarding the id.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            TradeInstrumentsDiffUtil(),
            tradeInstrumentsAdapterDelegate(
                onInstrumentClicked = {
                    onInstrumentClicked?.invoke(it)
                },
                onFavoriteButtonClicked = {
                    swipeBinderHelper.closeAll()
                    onFavoriteButtonClicked?.invoke(it)
                },
                handleSwipeFromAdapter = ::handleSwipeToActionFromAdapter
            )
        )
    }
    private val swipeBinderHelper = SwipeBinderHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTradeInstrumentsFlowSlideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment keeps no reference to the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // Replays the stored list into the freshly attached adapter.
        renderTradeInstruments(tradeInstrumentsList)
    }

    private fun renderTradeInstruments(tradeInstrumentList: List<TradeInstrumentUiModel>) {
        // The differ compares against the previous list using TradeInstrumentsDiffUtil and
        // dispatches only the changed rows.
        adapter.items = tradeInstrumentList
    }

    private fun setupUi() {
        binding?.apply {
            swipeBinderHelper.apply {
                isEnabled = true
            }
            rvInstrumentsList.apply {
                adapter = this@TradeInstrumentsFlowSlideFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    /**
     * Registers each bound row with the helper under its id so closeAll can reach it.
     */
    private fun handleSwipeToActionFromAdapter(itemView: SwipeToActionLayout, id: String) {
        swipeBinderHelper.bind(itemView, id)
    }

    /**
     * Callable before the view exists; the list is stored and shown again once the view is
     * created.
     */
    fun updateInstrumentsList(tradeInstrumentsList: List<TradeInstrumentUiModel>) {
        this.tradeInstrumentsList = tradeInstrumentsList
        renderTradeInstruments(tradeInstrumentsList)
    }

    companion object {
        /**
         * Callbacks and the initial list go into fields rather than the arguments Bundle.
         */
        fun newInstance(
            onInstrumentClicked: (String) -> Unit,
            onFavoriteButtonClicked: (String) -> Unit,
            tradeInstrumentsList: List<TradeInstrumentUiModel> = emptyList()
        ) = TradeInstrumentsFlowSlideFragment().apply {
            this.onInstrumentClicked = onInstrumentClicked
            this.onFavoriteButtonClicked = onFavoriteButtonClicked
            this.tradeInstrumentsList = tradeInstrumentsList
        }
    }
}
