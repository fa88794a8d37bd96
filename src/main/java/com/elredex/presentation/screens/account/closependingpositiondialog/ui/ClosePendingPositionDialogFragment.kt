package com.elredex.presentation.screens.account.closependingpositiondialog.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.FragmentMessages
import com.elredex.databinding.FragmentClosePendingPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogAction
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogNews
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogState
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.model.ClosePendingPositionDialogDataModel
import listeners.SingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

// Asks to confirm the deletion of a pending order; the store deletes it and hands its id back through onAction.
class ClosePendingPositionDialogFragment :
    BaseDialogFragment<ClosePendingPositionDialogViewModel, FragmentClosePendingPositionDialogBinding, ClosePendingPositionDialogState, ClosePendingPositionDialogNews>(
        FragmentClosePendingPositionDialogBinding::inflate
    ) {

    override val viewModel: ClosePendingPositionDialogViewModel by viewModel()

    private lateinit var closePendingPositionDialogData: ClosePendingPositionDialogDataModel
    private var onAction: ((Long) -> Unit)? = null
    private var onNonMarketTime: (() -> Unit)? = null
    private var onNonActualData: (() -> Unit)? = null

    companion object {
        fun newInstance(
            closePendingPositionDialogData: ClosePendingPositionDialogDataModel,
            onAction: (Long) -> Unit,
            onNonMarketTime: () -> Unit,
            onNonActualData: () -> Unit,
        ) = ClosePendingPositionDialogFragment().apply {
            this.closePendingPositionDialogData = closePendingPositionDialogData
            this.onAction = onAction
            this.onNonMarketTime = onNonMarketTime
            this.onNonActualData = onNonActualData
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ClosePendingPositionDialogAction.OnScreenOpened(closePendingPositionDialogData))
        binding?.run {
            tvConfirm.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) = viewModel.obtainAction(ClosePendingPositionDialogAction.OnConfirmClicked)
            })
            tvCancel.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) = viewModel.obtainAction(ClosePendingPositionDialogAction.OnCancelClicked)
            })
        }
    }

    override fun renderState(state: ClosePendingPositionDialogState) {
        binding?.run {
            tvTitle.text = state.title
            tvLotsTitle.text = state.lotsTitle
            tvLotsValue.text = state.lotsValue
            tvOrderPriceTitle.text = state.orderPriceTitle
            tvOrderPriceValue.text = state.orderPriceValue
            tvCurrentPriceTitle.text = state.currentPriceTitle
            tvCurrentPriceValue.text = state.currentPriceValue
            tvConfirm.text = state.confirmTitle
            tvCancel.text = state.cancelTitle
        }
    }

    override fun renderNews(news: ClosePendingPositionDialogNews) {
        when (news) {
            is ClosePendingPositionDialogNews.CloseOpenDialog -> dismiss()
            is ClosePendingPositionDialogNews.CloseDialogAndSendPositionId -> {
                onAction?.invoke(news.positionId)
                dismiss()
            }
            is ClosePendingPositionDialogNews.CloseDialogDueNonMarketTime -> {
                onNonMarketTime?.invoke()
                dismiss()
            }
            is ClosePendingPositionDialogNews.CloseDialogDueNonActualData -> {
                onNonActualData?.invoke()
                dismiss()
            }
            is ClosePendingPositionDialogNews.UpdatePrices -> binding?.run {
                tvLotsValue.text = news.lotsValue
                tvOrderPriceValue.text = news.orderPrice
                tvCurrentPriceValue.text = news.currentPrice
            }
            is ClosePendingPositionDialogNews.ShowInfo -> FragmentMessages.showInfo(news.icon, this, news.infoMessage)
        }
    }
}
