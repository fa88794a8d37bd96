/*
 * Shows the details of a closed position in a bottom sheet: a header row, open and close times,
 * commission, swap, who closed it, and take-profit and stop-loss fields. The data model is passed
 * to newInstance and kept in a field. onViewCreated binds the view model and sends it as an
 * OnScreenOpened action. Each state that comes back through renderState is split across helpers
 * that write into the binding. News values are received but not acted on.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.decode.SvgDecoder
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentClosedPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogNews
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogState
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClosedPositionDialogFragment :
    BaseBottomSheetDialogFragment<
        ClosedPositionDialogViewModel,
        FragmentClosedPositionDialogBinding,
        ClosedPositionDialogState,
        ClosedPositionDialogNews,
        >(FragmentClosedPositionDialogBinding::inflate) {

    /**
     * Set only by newInstance. The fragment must be created through that factory, because
     * onViewCreated reads this field and an uninitialized lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closedPositionDialogData: ClosedPositionDialogDataModel
    override val viewModel: ClosedPositionDialogViewModel by viewModel()

    companion object {
        // The model is assigned directly to the field, not placed in the fragment arguments.
        fun newInstance(closedPositionDialogData: ClosedPositionDialogDataModel) = ClosedPositionDialogFragment().apply {
            this.closedPositionDialogData = closedPositionDialogData
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before onCreateDialog builds the dialog, so that
        // the rounded bottom-sheet theme is applied to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The safe cast sets the behavior to expanded, so the sheet opens at full height instead
        // of a collapsed peek. If the dialog is not a BottomSheetDialog, it is returned unchanged.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes first and is given the view lifecycle scope. OnScreenOpened is sent after
        // that, carrying the model stored by newInstance.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ClosedPositionDialogAction.OnScreenOpened(closedPositionDialogData))
        setupUi()
    }

    private fun setupUi() = with(binding) {
        // The header layout comes from the position list row. Locking its swipe layout stops the
        // row from being dragged open inside this dialog.
        this?.positionHeader?.swipeLayout?.setLockDrag(true)
    }

    /**
     * Each part of the state is handed to its own helper. tpAndSlHint and priceLabel are passed to
     * both the take-profit and the stop-loss helper, so both rows share the same hint and button
     * text.
     */
    override fun renderState(state: ClosedPositionDialogState) {
        renderPositionData(state.closedPositionHeaderData)
        renderLabels(
            openTimeLabel = state.openTimeLabel,
            closeTimeLabel = state.closeTimeLabel,
            commissionLabel = state.commissionLabel,
            swapLabel = state.swapLabel,
            closedByLabel = state.closedByLabel,
        )
        renderValues(
            positionIdValue = state.positionIdValue,
            openTimeValue = state.openTimeValue,
            closeTimeValue = state.closeTimeValue,
            commissionValue = state.commissionValue,
            swapValue = state.swapValue,
            closedByValue = state.closedByValue,
        )
        renderTakeProfit(
            takeProfitLabel = state.takeProfitLabel,
            takeProfitValue = state.takeProfitValue,
            tpAndSlHint = state.tpAndSlHint,
            priceLabel = state.priceLabel,
        )
        renderStopLoss(
            stopLossLabel = state.stopLossLabel,
            stopLossValue = state.stopLossValue,
            tpAndSlHint = state.tpAndSlHint,
            priceLabel = state.priceLabel,
        )
    }

    /**
     * No news is handled, so every news value is dropped.
     */
    override fun renderNews(new: ClosedPositionDialogNews) {
    }

    private fun renderPositionData(model: AccountPositionsItemUiModel) = with(binding?.positionHeader) {
        // The binding is nullable, so this returns early when the view no longer exists. The same
        // guard appears in every render helper.
        this ?: return@with
        tvPositionName.text = model.positionName
        // Icons are SVG; on failure the default icon URL is tried, then a local placeholder
        ivPositionIcon.load(model.positionIconUrl) {
            // The decoder factory ignores the response type and always decodes the response as
            // SVG.
            decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
            listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    ivPositionIcon.load(model.positionIconDefaultUrl) {
                        decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                        // The error drawable is attached only to the fallback request. After the
                        // first failure, the local placeholder appears only if the default URL
                        // also fails to load.
                        error(R.drawable.ic_default_instrumants_icon)
                    }
                }
            })
        }
        // GONE removes the badge from the layout entirely, so the other badges close up the space
        // it leaves.
        tvTakeProfitLabel.visibility = if (model.isTakeProfitVisible) View.VISIBLE else View.GONE
        tvTakeProfitLabel.text = model.takeProfitLabel
        tvTakeProfitLabel.setTextColor(
            ContextCompat.getColor(tvTakeProfitLabel.context, model.takeProfitLabelColorId)
        )
        // Colors arrive as resource ids and are resolved against the view's context. This lets the
        // badge text and its tint follow the current theme.
        tvTakeProfitLabel.backgroundTintList = ContextCompat.getColorStateList(tvTakeProfitLabel.context, model.takeProfitBackgroundColorId)
        tvStopLossLabel.visibility = if (model.isStopLossVisible) View.VISIBLE else View.GONE
        tvStopLossLabel.text = model.stopLossLabel
        tvStopLossLabel.setTextColor(
            ContextCompat.getColor(tvStopLossLabel.context, model.stopLossLabelColorId)
        )
        tvStopLossLabel.backgroundTintList = ContextCompat.getColorStateList(tvStopLossLabel.context, model.stopLossBackgroundColorId)
        tvPositionVector.text = model.positionVectorOfPositionLabel
        // Visibility depends only on the text. For example, "" hides the view, while "+12.50"
        // shows it. The text color is set in both cases.
        tvPositionProfit.visibility = if (model.positionProfitValue.isNotEmpty()) View.VISIBLE else View.GONE
        tvPositionProfit.text = model.positionProfitValue
        tvPositionProfit.setTextColor(
            ContextCompat.getColor(tvPositionProfit.context, model.positionProfitColorId)
        )

        tvPositionPrice.text = model.positionPriceValue
    }

    /**
     * Copies the title strings onto the static labels without checking or formatting them.
     */
    private fun renderLabels(
        openTimeLabel: String,
        closeTimeLabel: String,
        commissionLabel: String,
        swapLabel: String,
        closedByLabel: String,
    ) = with(binding) {
        this ?: return@with
        tvOpenTimeTitle.text = openTimeLabel
        tvCloseTimeTitle.text = closeTimeLabel
        tvCommissionTitle.text = commissionLabel
        tvSwapTitle.text = swapLabel
        tvClosedAuthorTitle.text = closedByLabel
    }

    /**
     * Values are shown exactly as the state provides them. Any formatting has already happened
     * before they reach this method.
     */
    private fun renderValues(
        positionIdValue: String,
        openTimeValue: String,
        closeTimeValue: String,
        commissionValue: String,
        swapValue: String,
        closedByValue: String,
    ) = with(binding) {
        this ?: return@with
        tvPositionNumber.text = positionIdValue
        tvOpenTimeValue.text = openTimeValue
        tvCloseTimeValue.text = closeTimeValue
        tvCommissionValue.text = commissionValue
        tvSwapValue.text = swapValue
        tvClosedAuthorValue.text = closedByValue
    }

    private fun renderTakeProfit(
        takeProfitLabel: String,
        takeProfitValue: String,
        tpAndSlHint: String,
        priceLabel: String,
    ) = with(binding) {
        this ?: return@with
        tvTakeProfitTitle.text = takeProfitLabel
        tvTakeProfitValue.text = takeProfitValue
        // The hint is shown only while the value text is empty, for example when no take-profit
        // was set.
        tvTakeProfitValue.hint = tpAndSlHint
        tvTakeProfitPriceButton.text = priceLabel
    }

    private fun renderStopLoss(
        stopLossLabel: String,
        stopLossValue: String,
        tpAndSlHint: String,
        priceLabel: String,
    ) = with(binding) {
        this ?: return@with
        tvStopLossTitle.text = stopLossLabel
        tvStopLossValue.text = stopLossValue
        // The stop-loss row uses the same hint as take-profit, so an empty stop-loss value shows
        // identical placeholder text.
        tvStopLossValue.hint = tpAndSlHint
        tvStopLossPriceButton.text = priceLabel
    }
}
