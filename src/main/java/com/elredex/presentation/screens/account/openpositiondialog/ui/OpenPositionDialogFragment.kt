/*
 * Shows a full-height bottom sheet for one open trading position, where take profit and stop loss
 * can be edited and the position closed. newInstance supplies the position data and three
 * callbacks, and onViewCreated binds the view model and sends OnScreenOpened with that data. Every
 * click and text edit becomes an OpenPositionDialogAction. The view model answers with state
 * (labels, enablement and button mode) and with news (field values, messages, closing). The action
 * buttons are a separate view pinned to the bottom of the sheet container, and the coordinator's
 * bottom margin is kept equal to its height.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import coil.decode.SvgDecoder
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogNews
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogState
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.justmarkets.R
import com.elredex.databinding.OpenPositionDialogBinding
import com.elredex.utils.ui.priceedittext.numericValue
import app.extensions.FragmentMessages
import listeners.singleClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope

class OpenPositionDialogFragment :
    BaseBottomSheetDialogFragment<OpenPositionDialogViewModel, OpenPositionDialogBinding, OpenPositionDialogState, OpenPositionDialogNews>(
        OpenPositionDialogBinding::inflate
    ) {

    /**
     * Set only by newInstance, like the three callbacks below, so the fragment must be built
     * through newInstance before it reaches onViewCreated or renderNews.
     */
    private lateinit var openPositionDialogData: OpenPositionDialogDataModel
    private lateinit var onNonActualData: () -> Unit
    private lateinit var closeOpenPositionClicked: (Long) -> Unit
    private lateinit var onNonMarketTime: () -> Unit
    /**
     * Inflated in onCreateDialog, which DialogFragment runs before onViewCreated, so setupUi and
     * renderButton can find its children. It is not part of the binding, so its views are looked
     * up with findViewById.
     */
    private lateinit var buttonView: View
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Puts a bottom margin equal to the button view's measured height on the coordinator, so the
     * sheet content ends above the pinned buttons instead of under them. For example, a button
     * view measuring 180 px gives the coordinator a 180 px bottom margin.
     */
    private fun adjustButtonsHeight(
        coordinator: CoordinatorLayout?,
        container: FrameLayout?,
    ) = with(coordinator?.layoutParams as ViewGroup.MarginLayoutParams) {
        bottomMargin = buttonView.measuredHeight
        // The margin change only takes effect after a new layout pass, so the container is asked
        // for one.
        container?.requestLayout()
    }

    companion object {
        fun newInstance(
            openPositionDialogData: OpenPositionDialogDataModel,
            onClosePositionClicked: (Long) -> Unit,
            onNonMarketTime: () -> Unit,
            onNonActualData: () -> Unit,
        ) = OpenPositionDialogFragment().apply {
            this.openPositionDialogData = openPositionDialogData
            this.closeOpenPositionClicked = onClosePositionClicked
            this.onNonMarketTime = onNonMarketTime
            this.onNonActualData = onNonActualData
        }
    }

    override val viewModel: OpenPositionDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetWithRoundBgTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog must be a BottomSheetDialog for its behavior and container views to be
        // reached; the reference is kept for updateButtonsHeight.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        with(bottomSheetDialog) {
            val behaviour = behavior
            // Using the full screen height as the peek height lets the collapsed sheet show as
            // much as the expanded one.
            behaviour.setPeekHeight(
                Resources.getSystem().displayMetrics.heightPixels
            )
            behaviour.setState(3)

            // Inflated with no parent, so it has no layout params until the show listener gives it
            // some.
            buttonView = layoutInflater.inflate(R.layout.view_open_position_buttons, null)

            // The buttons are attached to the bottom of the sheet container once the dialog is shown
            setOnShowListener { dialog ->
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.container)
                // Match parent width and wrap content height, with bottom gravity, pins the
                // buttons to the bottom edge of the container.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.BOTTOM
                this@OpenPositionDialogFragment.buttonView.layoutParams = layoutParams
                bottomSheet?.addView(this@OpenPositionDialogFragment.buttonView)

                // Runs after the view has been added, because its height is only known once it is
                // attached and measured.
                updateButtonsHeight()
            }
        }

        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds on the view lifecycle scope and hands this fragment to the view model, so delivery
        // stops when the view is destroyed.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Sent before setupUi attaches any listeners, so the first action the view model receives
        // carries the position data.
        viewModel.obtainAction(OpenPositionDialogAction.OnScreenOpened(openPositionDialogData))

        setupUi()
    }

    private fun setupUi() {
        buttonView.findViewById<AppCompatTextView>(R.id.tvClosePosition).singleClick {
            viewModel.obtainAction(OpenPositionDialogAction.OnCloseOpenPositionClicked)
        }

        buttonView.findViewById<AppCompatTextView>(R.id.tvCancelChanges).singleClick {
            viewModel.obtainAction(OpenPositionDialogAction.OnCancelPositionChangesClicked)
        }

        buttonView.findViewById<ConstraintLayout>(R.id.clConfirmButtonContainer).singleClick {
            viewModel.obtainAction(OpenPositionDialogAction.OnConfirmPositionChangesClicked)
        }

        // If the binding is already gone, the field listeners are skipped but the button clicks
        // above stay wired.
        with(binding ?: return) {
            with (positionHeader.swipeLayout) {
                // The header's swipe layout is locked so the header cannot be dragged.
                setLockDrag(true)
            }
            btnDecreaseTakeProfit.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnDecreaseTakeProfitClicked)
            }
            btnIncreaseTakeProfit.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnIncreaseTakeProfitClicked)
            }
            tvTakeProfitClearButton.singleClick {
                viewModel.obtainAction(OpenPositionDialogAction.OnTakeProfitClearClicked)
            }
            // Each setText from renderTakeProfitValues also fires this watcher, so a value pushed
            // by the view model comes back as a text-changed action. A null Editable sends
            // nothing.
            tvTakeProfitValue.doAfterTextChanged { text ->
                text ?: return@doAfterTextChanged
                viewModel.obtainAction(OpenPositionDialogAction.OnTakeProfitTextChanged(tvTakeProfitValue.numericValue))
            }
            btnDecreaseStopLoss.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnDecreaseStopLossClicked)
            }
            btnIncreaseStopLoss.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnIncreaseStopLossClicked)
            }
            tvStopLossClearButton.singleClick {
                viewModel.obtainAction(OpenPositionDialogAction.OnStopLossClearClicked)
            }
            // Works the same way for stop loss, including the echo from renderStopLossValues.
            tvStopLossValue.doAfterTextChanged { text ->
                text ?: return@doAfterTextChanged
                viewModel.obtainAction(OpenPositionDialogAction.OnStopLossTextChanged(tvStopLossValue.numericValue))
            }
        }
    }

    // Keeps the sheet content above the buttons pinned to the bottom of the container
    private fun updateButtonsHeight() {
        // Both views are looked up at call time from the dialog, and either can be null if the
        // dialog has no such id.
        val bottomSheet: FrameLayout? =
            bottomSheetDialog.findViewById(R.id.container)
        val coordinator: CoordinatorLayout? =
            bottomSheetDialog.findViewById(R.id.coordinator)
        // Posted to the button view's queue so that the measured height is read after the pending
        // layout pass, not as zero or an outdated value.
        buttonView.post { adjustButtonsHeight(coordinator, bottomSheet) }
    }


    /**
     * Rebuilds labels, enablement and button mode from the full state. The text inside the take
     * profit and stop loss fields is never set here, only from news, so rendering state does not
     * overwrite what the user is typing.
     */
    override fun renderState(state: OpenPositionDialogState) {
        renderPositionData(state.positionIdValue, state.openPositionHeaderData)

        renderOpenTimeBlock(state.openTimeLabel, state.openTimeValue)

        renderSwapBlock(state.swapLabel, state.swapValue)

        // Both sections share tradeValueHint, priceLabel and clearButtonLabel, while each has its
        // own enable flag and clear button visibility.
        renderTakeProfitLabels(
            state.takeProfitLabel,
            state.needEnableTakeProfit,
            state.tradeValueHint,
            state.priceLabel,
            state.clearButtonLabel,
            state.isTakeProfitClearButtonVisible
        )

        renderStopLossLabels(
            state.stopLossLabel,
            state.needEnableStopLoss,
            state.tradeValueHint,
            state.priceLabel,
            state.clearButtonLabel,
            state.isStopLossClearButtonVisible
        )

        // Passed last because it calls updateButtonsHeight when it finishes, which repositions the
        // content after the button layout changes.
        renderButton(
            state.needShowNonMarketTime,
            state.needShowCancelConfirmButtons,
            state.needShowLoaderOfModify,
            state.closeButtonLabel,
            state.cancelButtonLabel,
            state.confirmButtonLabel,
            state.nonMarketTimeLabel
        )
    }


    override fun renderNews(news: OpenPositionDialogNews) {
        when (news) {
            is OpenPositionDialogNews.ShowClosePositionDialog -> {
                // Only forwards the position id to the caller's callback; the dialog stays open.
                closeOpenPositionClicked(news.positionId)
            }
            is OpenPositionDialogNews.UpdateTakeProfit -> {
                // The news carries no update flag, so the default true sets the field text and the
                // clear button visibility.
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.isClearButtonVisible
                )
            }
            is OpenPositionDialogNews.UpdateStopLoss -> {
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.isClearButtonVisible
                )
            }
            is OpenPositionDialogNews.UpdateTradeValue -> {
                // One trade value update can refresh either field, both, or neither.
                // needUpdateTakeProfit and needUpdateStopLoss decide which texts are replaced,
                // while digits are applied to both fields either way.
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.isTakeProfitClearButtonVisible,
                    news.needUpdateTakeProfit
                )
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.isStopLossClearButtonVisible,
                    news.needUpdateStopLoss,
                )
            }
            is OpenPositionDialogNews.ShowInfo -> {
                FragmentMessages.showInfo(
                    news.icon,
                    this,
                    news.infoMessage
                )
            }
            is OpenPositionDialogNews.ShowError -> {
                FragmentMessages.showError(
                    this,
                    news.errorMessage
                )
            }
            is OpenPositionDialogNews.CloseDialogDueNonActualData -> {
                // The callback runs before dismiss so the caller hears why the dialog closed;
                // ClosePositionDialog below dismisses without any callback.
                onNonActualData.invoke()
                dismiss()
            }
            is OpenPositionDialogNews.CloseDialogDueNonMarketTime -> {
                onNonMarketTime.invoke()
                dismiss()
            }
            is OpenPositionDialogNews.ClosePositionDialog -> {
                dismiss()
            }
        }
    }

    /**
     * The clear button text and visibility come from state here, and news can change that
     * visibility again.
     */
    private fun renderStopLossLabels(
        label: String,
        needEnableStopLoss: Boolean,
        tradeValueHint: String,
        priceLabel: String,
        buttonClearStopLossTitle: String,
        isStopLossClearButtonVisible: Boolean,
    ) = binding?.run {
        tvStopLossLabel.text = label
        tvStopLossValue.hint = tradeValueHint
        tvStopLossPriceLabel.text = priceLabel
        tvStopLossClearButton.text = buttonClearStopLossTitle
        tvStopLossClearButton.isVisible = isStopLossClearButtonVisible
        // The decrease button, value field, increase button and price label share one flag. When
        // it is false they are disabled, non-clickable and drawn at half alpha; the price label
        // keeps its clickability.
        btnDecreaseStopLoss.isEnabled = needEnableStopLoss
        btnDecreaseStopLoss.alpha = if (needEnableStopLoss) 1.0f else 0.5f
        btnDecreaseStopLoss.isClickable = needEnableStopLoss
        tvStopLossValue.isEnabled = needEnableStopLoss
        tvStopLossValue.alpha = if (needEnableStopLoss) 1.0f else 0.5f
        tvStopLossValue.isClickable = needEnableStopLoss
        btnIncreaseStopLoss.isEnabled = needEnableStopLoss
        btnIncreaseStopLoss.alpha = if (needEnableStopLoss) 1.0f else 0.5f
        btnIncreaseStopLoss.isClickable = needEnableStopLoss
        tvStopLossPriceLabel.isEnabled = needEnableStopLoss
        tvStopLossPriceLabel.alpha = if (needEnableStopLoss) 1.0f else 0.5f
    }

    /**
     * Mirrors renderStopLossLabels field for field, driven by needEnableTakeProfit.
     */
    private fun renderTakeProfitLabels(
        label: String,
        needEnableTakeProfit: Boolean,
        tradeValueHint: String,
        priceLabel: String,
        buttonClearTakeProfitTitle: String,
        isTakeProfitClearButtonVisible: Boolean,
    ) = binding?.run {
        tvTakeProfitLabel.text = label
        tvTakeProfitValue.hint = tradeValueHint
        tvTakeProfitPriceLabel.text = priceLabel
        tvTakeProfitClearButton.text = buttonClearTakeProfitTitle
        tvTakeProfitClearButton.isVisible = isTakeProfitClearButtonVisible
        btnDecreaseTakeProfit.isEnabled = needEnableTakeProfit
        btnDecreaseTakeProfit.alpha = if (needEnableTakeProfit) 1.0f else 0.5f
        btnDecreaseTakeProfit.isClickable = needEnableTakeProfit
        tvTakeProfitValue.isEnabled = needEnableTakeProfit
        tvTakeProfitValue.alpha = if (needEnableTakeProfit) 1.0f else 0.5f
        tvTakeProfitValue.isClickable = needEnableTakeProfit
        btnIncreaseTakeProfit.isEnabled = needEnableTakeProfit
        btnIncreaseTakeProfit.alpha = if (needEnableTakeProfit) 1.0f else 0.5f
        btnIncreaseTakeProfit.isClickable = needEnableTakeProfit
        tvTakeProfitPriceLabel.isEnabled = needEnableTakeProfit
        tvTakeProfitPriceLabel.alpha = if (needEnableTakeProfit) 1.0f else 0.5f
    }

    /**
     * needShowNonMarketTime and needShowCancelConfirmButtons are nullable: true or false switches
     * the layout, and null leaves the current visibility and background as they are.
     */
    private fun renderButton(
        needShowNonMarketTime: Boolean?,
        needShowCancelConfirmButtons: Boolean?,
        needShowLoaderOfModify: Boolean,
        closeButtonLabel: String,
        cancelButtonLabel: String,
        confirmButtonLabel: String,
        nonMarketTimeLabel: String
    ) {
        buttonView.findViewById<AppCompatTextView>(R.id.tvNonMarketTime)
            .text = nonMarketTimeLabel

        buttonView.findViewById<AppCompatTextView>(R.id.tvConfirmChanges)
            .text = confirmButtonLabel

        val btnClosePosition = buttonView.findViewById<AppCompatTextView>(R.id.tvClosePosition).apply {
            text = closeButtonLabel
        }

        val btnCancel = buttonView.findViewById<AppCompatTextView>(R.id.tvCancelChanges).apply {
            text = cancelButtonLabel
        }

        val btnConfirmContainer = buttonView.findViewById<ConstraintLayout>(R.id.clConfirmButtonContainer)

        val progressBar = buttonView.findViewById<ProgressBar>(R.id.confirmProgressBar)

        // Header
        val llRoot = buttonView.findViewById<ConstraintLayout>(R.id.llRoot)
        val llNonMarketTimeRoot = buttonView.findViewById<LinearLayout>(R.id.llNonMarketTimeRoot)
        val clButtonsContainer = buttonView.findViewById<ConstraintLayout>(R.id.clButtonsContainer)

        // For example, true shows the non-market-time row on a grey_200 background and hides every
        // button, and false restores the grey_100 background and the buttons container.
        if (needShowNonMarketTime == true) {
            llRoot.background =
                ResourcesCompat.getDrawable(resources, R.color.grey_200, null)
            clButtonsContainer.isVisible = false
            llNonMarketTimeRoot.isVisible = true
        } else if (needShowNonMarketTime == false) {
            llRoot.background =
                ResourcesCompat.getDrawable(resources, R.color.grey_100, null)
            llNonMarketTimeRoot.isVisible = false
            clButtonsContainer.isVisible = true
        }

        // Edit mode swaps the close button for cancel and confirm; false brings back the close
        // button alone.
        if (needShowCancelConfirmButtons == true) {
            btnClosePosition.isVisible = false
            btnCancel.isVisible = true
            btnConfirmContainer.isVisible = true
        } else if (needShowCancelConfirmButtons == false) {
            btnCancel.isVisible = false
            btnConfirmContainer.isVisible = false
            btnClosePosition.isVisible = true
        }

        // While the modify loader runs, cancel and confirm are disabled and drawn at half alpha
        // and the progress bar is shown. The close button and the click listeners from setupUi are
        // not touched.
        btnCancel.isEnabled = !needShowLoaderOfModify
        btnCancel.alpha = if (needShowLoaderOfModify) 0.5f else 1.0f
        btnCancel.isClickable = !needShowLoaderOfModify

        btnConfirmContainer.isEnabled = !needShowLoaderOfModify
        btnConfirmContainer.alpha = if (!needShowLoaderOfModify) 1.0f else 0.5f
        btnConfirmContainer.isClickable = !needShowLoaderOfModify

        progressBar.isVisible = needShowLoaderOfModify

        // Visibility changes above can change the button view's height, so the coordinator margin
        // is recalculated after every render.
        updateButtonsHeight()
    }

    /**
     * needUpdateStopLoss defaults to true, and only UpdateTradeValue passes false to keep the
     * current text and clear button.
     */
    private fun renderStopLossValues(
        formattedStopLoss: String,
        stopLossDigits: Int,
        isStopLossClearButtonVisible: Boolean,
        needUpdateStopLoss: Boolean = true,
    ) = binding?.run {
        // The digit count is applied even when the text is left unchanged.
        tvStopLossValue.setPriceDigits(stopLossDigits)

        if (needUpdateStopLoss) {
            // Also fires the text watcher from setupUi, sending OnStopLossTextChanged back to the
            // view model.
            tvStopLossValue.setText(formattedStopLoss)
            tvStopLossClearButton.isVisible = isStopLossClearButtonVisible
        }
    }

    private fun renderTakeProfitValues(
        formattedTakeProfit: String,
        takeProfitDigits: Int,
        isTakeProfitClearButtonVisible: Boolean,
        needUpdateTakeProfit: Boolean = true,
    ) = binding?.run {
        // The same rules as renderStopLossValues apply to the take profit field.
        tvTakeProfitValue.setPriceDigits(takeProfitDigits)

        if (needUpdateTakeProfit) {
            tvTakeProfitValue.setText(formattedTakeProfit)
            tvTakeProfitClearButton.isVisible = isTakeProfitClearButtonVisible
        }
    }

    private fun renderSwapBlock(
        swapLabel: String,
        swapValue: String
    ) = binding?.run {
        tvSwapLabel.text = swapLabel
        tvSwapValue.text = swapValue
    }

    private fun renderOpenTimeBlock(
        openTimeLabel: String,
        openTimeValue: String
    ) = binding?.run {
        tvOpenTimeLabel.text = openTimeLabel
        tvOpenTimeValue.text = openTimeValue
    }

    private fun renderPositionData(
        orderId: String,
        openPositionHeaderData: AccountPositionsItemUiModel
    ) = binding?.run {
        // Sets the position id text through the fragment's binding, outside the header block.
        this@OpenPositionDialogFragment.binding?.tvPositionId?.text = orderId

        with (positionHeader) {
            tvPositionName.text = openPositionHeaderData.positionName

            // Position icons are SVG images
            ivPositionIcon.load(openPositionHeaderData.positionIconUrl) {
                decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        ivPositionIcon.isVisible = false
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        ivPositionIcon.isVisible = true
                    }
                })
            }

            // Visibility, text, text color and background tint all come from the header model,
            // where the colors are resource ids resolved against the view's context.
            tvTakeProfit.apply {
                isVisible = openPositionHeaderData.isTakeProfitVisible
                text = openPositionHeaderData.takeProfitLabel
                setTextColor(ContextCompat.getColor(context, openPositionHeaderData.takeProfitLabelColorId))
                backgroundTintList =
                    ContextCompat.getColorStateList(context, openPositionHeaderData.takeProfitBackgroundColorId)
            }

            tvStopLoss.apply {
                isVisible = openPositionHeaderData.isStopLossVisible
                text = openPositionHeaderData.stopLossLabel
                setTextColor(ContextCompat.getColor(context, openPositionHeaderData.stopLossLabelColorId))
                backgroundTintList =
                    ContextCompat.getColorStateList(context, openPositionHeaderData.stopLossBackgroundColorId)
            }

            tvPositionVector.text = openPositionHeaderData.positionVectorOfPositionLabel

            tvPositionProfit.apply {
                // An empty profit string hides the view instead of showing an empty label.
                isVisible = openPositionHeaderData.positionProfitValue.isNotEmpty()
                text = openPositionHeaderData.positionProfitValue
                setTextColor(ContextCompat.getColor(context, openPositionHeaderData.positionProfitColorId))
            }

            tvPositionPrice.text = openPositionHeaderData.positionPriceValue
        }
    }

}
