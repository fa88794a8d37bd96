package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import coil.decode.SvgDecoder
import coil.load
import com.elredex.databinding.FragmentPendingPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogAction
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogNews
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogState
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.model.PendingPositionDialogDataModel
import com.elredex.utils.ui.priceedittext.PriceEditText
import com.elredex.utils.ui.priceedittext.numericValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.justmarkets.R
import app.extensions.FragmentMessages
import listeners.singleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A pending order's details: its price, stop-limit price, take-profit and stop-loss, changed with +/- or typed and
 * sent on confirm; its delete button hands the order to the caller's delete dialog.
 */
class PendingPositionDialogFragment :
    BaseBottomSheetDialogFragment<
        PendingPositionDialogViewModel,
        FragmentPendingPositionDialogBinding,
        PendingPositionDialogState,
        PendingPositionDialogNews,
        >(PendingPositionDialogFragmentClosure) {

    private lateinit var pendingPositionDialogData: PendingPositionDialogDataModel
    private lateinit var onClosePositionClicked: (Long) -> Unit
    private lateinit var onNonMarketTime: () -> Unit
    private lateinit var onNonActualData: () -> Unit

    override val viewModel: PendingPositionDialogViewModel by viewModel()

    companion object {
        fun newInstance(
            pendingPositionDialogData: PendingPositionDialogDataModel,
            onClosePositionClicked: (Long) -> Unit,
            onNonMarketTime: () -> Unit,
            onNonActualData: () -> Unit,
        ) = PendingPositionDialogFragment().apply {
            this.pendingPositionDialogData = pendingPositionDialogData
            this.onClosePositionClicked = onClosePositionClicked
            this.onNonMarketTime = onNonMarketTime
            this.onNonActualData = onNonActualData
        }

        // the +/- buttons' listeners (PendingPosition*ClickListener) call these
        @JvmStatic fun decreaseTakeProfit(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnDecreaseTakeProfitClicked)

        @JvmStatic fun increaseTakeProfit(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnIncreaseTakeProfitClicked)

        @JvmStatic fun decreaseStopLimitPrice(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnDecreaseStopLimitPriceClicked)

        @JvmStatic fun increaseStopLimitPrice(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnIncreaseStopLimitPriceClicked)

        @JvmStatic fun decreaseOrderPrice(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnDecreaseOrderPriceClicked)

        @JvmStatic fun increaseOrderPrice(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnIncreaseOrderPriceClicked)

        @JvmStatic fun decreaseStopLoss(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnDecreaseStopLossClicked)

        @JvmStatic fun increaseStopLoss(fragment: PendingPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingPositionDialogAction.OnIncreaseStopLossClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(PendingPositionDialogAction.OnScreenOpened(pendingPositionDialogData))
        setupUi()
    }

    private fun setupUi() {
        val binding = binding ?: return
        with(binding) {
            positionHeader.swipeLayout.setLockDrag(true)
            buttons.tvClosePosition.singleClick { viewModel.obtainAction(PendingPositionDialogAction.OnClosePendingPositionClicked) }
            buttons.tvCancelChanges.singleClick { viewModel.obtainAction(PendingPositionDialogAction.OnCancelPositionChangesClicked) }
            buttons.clConfirmButtonContainer.singleClick { viewModel.obtainAction(PendingPositionDialogAction.OnConfirmPositionChangesClicked) }
            btnDecreaseTakeProfit.setOnClickListener(PendingPositionPrimaryClickListener(this@PendingPositionDialogFragment, 0))
            btnDecreaseStopLimitPrice.setOnClickListener(PendingPositionPrimaryClickListener(this@PendingPositionDialogFragment, 1))
            btnIncreaseTakeProfit.setOnClickListener(PendingPositionSecondaryClickListener(this@PendingPositionDialogFragment, 0))
            btnIncreaseStopLimitPrice.setOnClickListener(PendingPositionSecondaryClickListener(this@PendingPositionDialogFragment, 1))
            btnDecreaseOrderPrice.setOnClickListener(PendingPositionTertiaryClickListener(this@PendingPositionDialogFragment, 0))
            btnDecreaseStopLoss.setOnClickListener(PendingPositionTertiaryClickListener(this@PendingPositionDialogFragment, 1))
            btnIncreaseOrderPrice.setOnClickListener(PendingPositionQuaternaryClickListener(this@PendingPositionDialogFragment, 0))
            btnIncreaseStopLoss.setOnClickListener(PendingPositionQuaternaryClickListener(this@PendingPositionDialogFragment, 1))
            tvTakeProfitClearButton.singleClick { viewModel.obtainAction(PendingPositionDialogAction.OnTakeProfitClearClicked) }
            tvStopLossClearButton.singleClick { viewModel.obtainAction(PendingPositionDialogAction.OnStopLossClearClicked) }
            tvStopLimitPriceValue.doAfterTextChanged {
                viewModel.obtainAction(PendingPositionDialogAction.OnStopLimitPriceTextChanged(tvStopLimitPriceValue.numericValue))
            }
            tvOrderPriceValue.doAfterTextChanged {
                viewModel.obtainAction(PendingPositionDialogAction.OnOrderPriceTextChanged(tvOrderPriceValue.numericValue))
            }
            tvTakeProfitValue.doAfterTextChanged {
                viewModel.obtainAction(PendingPositionDialogAction.OnTakeProfitTextChanged(tvTakeProfitValue.numericValue))
            }
            tvStopLossValue.doAfterTextChanged {
                viewModel.obtainAction(PendingPositionDialogAction.OnStopLossTextChanged(tvStopLossValue.numericValue))
            }
        }
    }

    override fun renderState(state: PendingPositionDialogState) {
        val binding = binding ?: return
        with(binding) {
            renderPositionData(state.positionIdValue, state.pendingPositionHeaderData)
            tvPlacingTimeLabel.text = state.placingTimeLabel
            tvPlacingTimeValue.text = state.placingTimeValue
            llStopLimitPriceBlock.isVisible = state.needShowStopLimitBlock
            tvStopLimitPriceLabel.text = state.stopLimitPriceLabel
            renderEnabled(state.needEnableStopLimitPrice, btnDecreaseStopLimitPrice, tvStopLimitPriceValue, btnIncreaseStopLimitPrice)
            tvOrderPriceLabel.text = state.orderPriceLabel
            renderEnabled(state.needEnableOrderPrice, btnDecreaseOrderPrice, tvOrderPriceValue, btnIncreaseOrderPrice)
            tvTakeProfitLabel.text = state.takeProfitLabel
            tvTakeProfitPriceLabel.text = state.priceLabel
            tvTakeProfitValue.hint = state.tradeValueHint
            tvTakeProfitClearButton.text = state.clearButtonLabel
            tvTakeProfitClearButton.isVisible = state.isTakeProfitClearButtonVisible
            renderEnabled(state.needEnableTakeProfit, btnDecreaseTakeProfit, tvTakeProfitValue, btnIncreaseTakeProfit)
            tvStopLossLabel.text = state.stopLossLabel
            tvStopLossPriceLabel.text = state.priceLabel
            tvStopLossValue.hint = state.tradeValueHint
            tvStopLossClearButton.text = state.clearButtonLabel
            tvStopLossClearButton.isVisible = state.isStopLossClearButtonVisible
            renderEnabled(state.needEnableStopLoss, btnDecreaseStopLoss, tvStopLossValue, btnIncreaseStopLoss)
            with(buttons) {
                tvNonMarketTime.text = state.nonMarketTimeLabel
                tvClosePosition.text = state.closeButtonLabel
                tvCancelChanges.text = state.cancelButtonLabel
                tvConfirmChanges.text = state.confirmButtonLabel
                llNonMarketTimeRoot.isVisible = state.needShowNonMarketTime
                clButtonsContainer.isVisible = !state.needShowNonMarketTime
                val showCancelConfirm = state.needShowCancelConfirmButtons == true
                tvClosePosition.isVisible = !showCancelConfirm
                tvCancelChanges.isVisible = showCancelConfirm
                clConfirmButtonContainer.isVisible = showCancelConfirm
                tvCancelChanges.isEnabled = !state.needShowLoaderOfModify
                clConfirmButtonContainer.isEnabled = !state.needShowLoaderOfModify
                confirmProgressBar.isVisible = state.needShowLoaderOfModify
            }
        }
    }

    override fun renderNews(news: PendingPositionDialogNews) {
        val binding = binding ?: return
        when (news) {
            is PendingPositionDialogNews.ShowDeletePositionDialog -> onClosePositionClicked(news.positionId)
            is PendingPositionDialogNews.UpdateStopLimitPrice ->
                renderValue(binding.tvStopLimitPriceValue, news.stopLimitPriceValue, news.stopLimitPriceDigits, true)
            is PendingPositionDialogNews.UpdateOrderPrice ->
                renderValue(binding.tvOrderPriceValue, news.orderPriceValue, news.orderPriceDigits, true)
            is PendingPositionDialogNews.UpdateTakeProfit -> {
                renderValue(binding.tvTakeProfitValue, news.takeProfitValue, news.takeProfitDigits, true)
                binding.tvTakeProfitClearButton.isVisible = news.isClearButtonVisible
            }
            is PendingPositionDialogNews.UpdateStopLoss -> {
                renderValue(binding.tvStopLossValue, news.stopLossValue, news.stopLossDigits, true)
                binding.tvStopLossClearButton.isVisible = news.isClearButtonVisible
            }
            is PendingPositionDialogNews.UpdateTradeValue -> {
                renderValue(binding.tvStopLimitPriceValue, news.stopLimitPriceValue, news.stopLimitPriceDigits, news.needUpdateStopLimitPrice)
                renderValue(binding.tvOrderPriceValue, news.orderPriceValue, news.orderPriceDigits, news.needUpdateOrderPrice)
                renderValue(binding.tvTakeProfitValue, news.takeProfitValue, news.takeProfitDigits, news.needUpdateTakeProfit)
                renderValue(binding.tvStopLossValue, news.stopLossValue, news.stopLossDigits, news.needUpdateStopLoss)
                if (news.needUpdateTakeProfit) binding.tvTakeProfitClearButton.isVisible = news.isTakeProfitClearButtonVisible
                if (news.needUpdateStopLoss) binding.tvStopLossClearButton.isVisible = news.isStopLossClearButtonVisible
            }
            is PendingPositionDialogNews.ShowInfo -> FragmentMessages.showInfo(news.icon, this, news.infoMessage)
            is PendingPositionDialogNews.ShowError -> FragmentMessages.showError(this, news.errorMessage)
            is PendingPositionDialogNews.CloseDialogDueNonActualData -> {
                onNonActualData.invoke()
                dismiss()
            }
            is PendingPositionDialogNews.CloseDialogDueNonMarketTime -> {
                onNonMarketTime.invoke()
                dismiss()
            }
            is PendingPositionDialogNews.ClosePositionDialog -> dismiss()
        }
    }

    private fun renderValue(field: PriceEditText, value: String, digits: Int, needUpdate: Boolean) {
        field.setPriceDigits(digits)
        if (needUpdate) field.setText(value)
    }

    private fun renderEnabled(isEnabled: Boolean, vararg views: View) = views.forEach {
        it.isEnabled = isEnabled
        it.alpha = if (isEnabled) 1.0f else 0.5f
    }

    private fun renderPositionData(orderId: String, header: AccountPositionsItemUiModel) {
        val binding = binding ?: return
        with(binding) {
            tvPositionId.text = orderId
            with(positionHeader) {
                tvPositionName.text = header.positionName
                ivPositionIcon.load(header.positionIconUrl) {
                    decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                    listener(PendingPositionDialogFragmentRenderPositionDataClosure1x1x1x2(this@with, header))
                }
                tvTakeProfit.isVisible = header.isTakeProfitVisible
                tvTakeProfit.text = header.takeProfitLabel
                tvTakeProfit.setTextColor(ContextCompat.getColor(root.context, header.takeProfitLabelColorId))
                tvStopLoss.isVisible = header.isStopLossVisible
                tvStopLoss.text = header.stopLossLabel
                tvStopLoss.setTextColor(ContextCompat.getColor(root.context, header.stopLossLabelColorId))
                tvPositionVector.text = header.positionVectorOfPositionLabel
                tvPositionProfit.text = header.positionProfitValue
                tvPositionPrice.text = header.positionPriceValue
            }
        }
    }
}
