package com.elredex.presentation.screens.account.closeopenpositiondialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.extensions.FragmentMessages
import com.elredex.databinding.FragmentCloseOpenPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogAction
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogNews
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogState
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import listeners.SingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

// Asks to confirm the close of an open position; the store closes it and hands its id back through onAction.
class CloseOpenPositionDialogFragment :
    BaseDialogFragment<CloseOpenPositionDialogViewModel, FragmentCloseOpenPositionDialogBinding, CloseOpenPositionDialogState, CloseOpenPositionDialogNews>(
        FragmentCloseOpenPositionDialogBinding::inflate
    ) {

    override val viewModel: CloseOpenPositionDialogViewModel by viewModel()

    private lateinit var closeOpenPositionDialogData: CloseOpenPositionDialogDataModel
    private var onAction: ((Long) -> Unit)? = null
    private var onNonMarketTime: (() -> Unit)? = null
    private var onNonActualData: (() -> Unit)? = null

    companion object {
        fun newInstance(
            closeOpenPositionDialogData: CloseOpenPositionDialogDataModel,
            onAction: (Long) -> Unit,
            onNonMarketTime: () -> Unit,
            onNonActualData: () -> Unit,
        ) = CloseOpenPositionDialogFragment().apply {
            this.closeOpenPositionDialogData = closeOpenPositionDialogData
            this.onAction = onAction
            this.onNonMarketTime = onNonMarketTime
            this.onNonActualData = onNonActualData
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(CloseOpenPositionDialogAction.OnScreenOpened(closeOpenPositionDialogData))
        binding?.run {
            tvConfirm.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) = viewModel.obtainAction(CloseOpenPositionDialogAction.OnConfirmClicked)
            })
            tvCancel.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) = viewModel.obtainAction(CloseOpenPositionDialogAction.OnCancelClicked)
            })
        }
    }

    override fun renderState(state: CloseOpenPositionDialogState) {
        binding?.run {
            tvTitle.text = state.title
            tvLotsTitle.text = state.lotsTitle
            tvLotsValue.text = state.lotsValue
            tvPriceTitle.text = state.priceTitle
            tvPriceValue.text = state.priceValue
            tvProfitTitle.text = state.profitTitle
            renderProfit(state.profitValue, state.profitColor)
            tvConfirm.text = state.confirmTitle
            tvCancel.text = state.cancelTitle
        }
    }

    override fun renderNews(news: CloseOpenPositionDialogNews) {
        when (news) {
            is CloseOpenPositionDialogNews.CloseDialog -> dismiss()
            is CloseOpenPositionDialogNews.CloseDialogAndSendPositionId -> {
                onAction?.invoke(news.positionId)
                dismiss()
            }
            is CloseOpenPositionDialogNews.CloseDialogDueNonMarketTime -> {
                onNonMarketTime?.invoke()
                dismiss()
            }
            is CloseOpenPositionDialogNews.CloseDialogDueNonActualData -> {
                onNonActualData?.invoke()
                dismiss()
            }
            is CloseOpenPositionDialogNews.UpdatePrices -> binding?.run {
                tvLotsValue.text = news.lots
                tvPriceValue.text = news.currentClosePrice
                renderProfit(news.profit, news.profitColor)
            }
            is CloseOpenPositionDialogNews.ShowInfo -> FragmentMessages.showInfo(news.icon, this, news.infoMessage)
        }
    }

    private fun renderProfit(profit: String, profitColor: Int) = binding?.tvProfitValue?.run {
        text = profit
        setTextColor(ContextCompat.getColor(context, profitColor))
    }
}
