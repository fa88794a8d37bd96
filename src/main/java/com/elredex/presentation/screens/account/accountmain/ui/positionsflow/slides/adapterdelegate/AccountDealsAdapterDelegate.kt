/*
 * Builds the adapter delegates for a positions list that mixes position rows, date headers and a
 * loader row, each chosen by the runtime type of the list item. It also renders one position row
 * into its view binding. renderAccountPositionOrderUi fills the row by calling the smaller render
 * helpers in turn, then attaches click listeners that pass the row's ids back to the caller.
 * renderPositionIcon loads the icon with Coil and falls back to a second URL if the first request
 * fails.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsLoaderObject
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayableAccountPositions
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.justmarkets.R
import com.elredex.databinding.AccountPositionsItemBinding
import listeners.SingleClickListener

/**
 * Handles AccountPositionsItemUiModel items and hands binding to
 * AccountDealsAdapterDelegateAccountPositionsAdapterDelegateClosure4x1, together with the delegate
 * scope and the three callbacks. handleSwipeFromAdapter has no default, so every caller must
 * supply it, while both click callbacks default to doing nothing.
 */
fun accountPositionsAdapterDelegate(
    onPositionClicked: (positionId: Long, positionType: Int?) -> Unit = { _, _ -> },
    onClosePositionClicked: (positionId: Long) -> Unit = {},
    handleSwipeFromAdapter: (SwipeToActionLayout, actionId: Long) -> Unit,
): AdapterDelegate<List<DisplayableAccountPositions>> =
    adapterDelegateViewBinding<AccountPositionsItemUiModel, DisplayableAccountPositions, AccountPositionsItemBinding>(
        viewBinding = { layoutInflater, root ->
            AccountPositionsItemBinding.inflate(layoutInflater, root, false)
        },
        on = { item, _, _ -> item is AccountPositionsItemUiModel },
        block = {
            bind(
                AccountDealsAdapterDelegateAccountPositionsAdapterDelegateClosure4x1(
                    this,
                    handleSwipeFromAdapter,
                    onPositionClicked,
                    onClosePositionClicked,
                )
            )
        },
    )

/**
 * Delegate for date header rows, matched only when the item is an AccountPositionsDateItemUiModel.
 */
fun accountPositionsDateAdapterDelegate(): AdapterDelegate<List<DisplayableAccountPositions>> =
    adapterDelegateViewBinding(
        viewBinding = AccountDealsAdapterDelegateAccountPositionsDateAdapterDelegateClosure,
        on = { item, _, _ -> item is AccountPositionsDateItemUiModel },
        layoutInflater = AccountDealsAdapterDelegateAccountPositionsDateAdapterDelegateInlinedAdapterDelegateViewBindingDefaultClosure2,
        block = AccountDealsAdapterDelegateAccountPositionsDateAdapterDelegateClosure2,
    )

/**
 * Delegate for the loader row, matched only when the item is an AccountPositionsLoaderObject.
 */
fun accountPositionsLoaderDelegate(): AdapterDelegate<List<DisplayableAccountPositions>> =
    adapterDelegateViewBinding(
        viewBinding = AccountDealsAdapterDelegateAccountPositionsLoaderDelegateClosure,
        on = { item, _, _ -> item is AccountPositionsLoaderObject },
        layoutInflater = AccountDealsAdapterDelegateAccountPositionsLoaderDelegateInlinedAdapterDelegateViewBindingDefaultClosure2,
        block = AccountDealsAdapterDelegateAccountPositionsLoaderDelegateClosure2,
    )


/**
 * Binds every field of one position row. Because rows are recycled, each call overwrites texts,
 * colours, visibility and listeners left from the previous item. The icon is the only part left as
 * it was when showIcon is false.
 */
fun renderAccountPositionOrderUi(
    binding: AccountPositionsItemBinding,
    itemUi: AccountPositionsItemUiModel,
    showIcon: Boolean,
    onPositionClicked: (positionId: Long, positionType: Int?) -> Unit = AccountDealsAdapterDelegateRenderAccountPositionOrderUiClosure,
    onClosePositionClicked: (positionId: Long) -> Unit = AccountDealsAdapterDelegateRenderAccountPositionOrderUiClosure2,
) {
    binding.apply {
        tvPositionName.text = itemUi.positionName

        // When showIcon is false, no request is made and the image view keeps whatever it showed
        // before.
        if (showIcon) {
            renderPositionIcon(
                binding = this@apply,
                url = itemUi.positionIconUrl,
                defaultUrl = itemUi.positionIconDefaultUrl
            )
        }

        renderPositionProfitValue(
            binding = this@apply,
            profitValue = itemUi.positionProfitValue,
            colorId = itemUi.positionProfitColorId
        )

        renderPositionPriceValue(
            binding = this@apply,
            priceValue = itemUi.positionPriceValue,
        )

        renderTakeProfit(
            binding = this@apply,
            visible = itemUi.isTakeProfitVisible,
            text = itemUi.takeProfitLabel,
            colorId = itemUi.takeProfitLabelColorId,
            backgroundColorId = itemUi.takeProfitBackgroundColorId
        )

        renderStopLoss(
            binding = this@apply,
            visible = itemUi.isStopLossVisible,
            text = itemUi.stopLossLabel,
            colorId = itemUi.stopLossLabelColorId,
            backgroundColorId = itemUi.stopLossBackgroundColorId
        )

        // Shows or hides the closing-state group and sets the content container's clickable flag
        // from isPositionClosingNow.
        handlePositionClosingState(
            binding = this@apply,
            isClosing = itemUi.isPositionClosingNow
        )
        tvClosingNow.text = itemUi.positionClosingNowLabel

        tvVectorOfPosition.text = itemUi.positionVectorOfPositionLabel
        tvClosePositions.text = itemUi.positionCloseButtonLabel

        // setOnClickListener replaces the previous listener, so the lambda always captures the
        // itemUi of the current bind rather than an earlier one.
        tvClosePositions.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onClosePositionClicked(itemUi.positionId)
            }
        })

        flItemsContentContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The second argument is dealId, passed into the callback's positionType slot.
                onPositionClicked(itemUi.positionId, itemUi.dealId)
            }
        })
    }
}

/**
 * Enqueues a Coil request for url into ivPositionIcon. If it fails, onError enqueues a second
 * request for defaultUrl, showing ic_default_instrumants_icon while that loads. The fallback
 * request has no listener, so a failing defaultUrl does not trigger further retries.
 */
internal fun renderPositionIcon(
    binding: AccountPositionsItemBinding,
    url: String,
    defaultUrl: String,
) {
    with(binding.ivPositionIcon) {
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .listener(object : ImageRequest.Listener {
                // On failure, load the default icon URL instead
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    with(binding.ivPositionIcon) {
                        val imageLoader = context.imageLoader
                        val request = ImageRequest.Builder(context)
                            .data(defaultUrl)
                            .target(this)
                            .placeholder(R.drawable.ic_default_instrumants_icon)
                            .build()
                        imageLoader.enqueue(request)
                    }
                }
            })
            .build()
        imageLoader.enqueue(request)
    }
}

/**
 * Sets the price text as given, with no visibility change even when it is empty.
 */
internal fun renderPositionPriceValue(
    binding: AccountPositionsItemBinding,
    priceValue: String,
) {
    binding.tvPositionPrice.text = priceValue
}

/**
 * An empty profitValue hides the view (isVisible = false makes it GONE), and a value such as
 * "+12.50" shows it. The text colour is set in both cases.
 */
internal fun renderPositionProfitValue(
    binding: AccountPositionsItemBinding,
    profitValue: String,
    @ColorRes colorId: Int,
) {
    binding.tvPositionProfit.apply {
        isVisible = profitValue.isNotEmpty()
        text = profitValue
        // colorId must be a real colour resource, because ContextCompat.getColor throws
        // Resources.NotFoundException for an unknown id.
        setTextColor(ContextCompat.getColor(context, colorId))
    }
}

/**
 * Text and both colours are applied even when visible is false, so the view is fully set up if a
 * later bind only flips visibility.
 */
internal fun renderTakeProfit(
    binding: AccountPositionsItemBinding,
    visible: Boolean,
    text: String,
    @ColorRes colorId: Int,
    @ColorRes backgroundColorId: Int,
) {
    binding.tvTakeProfit.apply {
        isVisible = visible
        setText(text)
        setTextColor(ContextCompat.getColor(context, colorId))
        // The background is tinted from a colour state list resource, which keeps the drawable's
        // shape and changes only its colour.
        backgroundTintList = ContextCompat.getColorStateList(context, backgroundColorId)
    }
}

/**
 * Works the same way as renderTakeProfit, but on tvStopLoss.
 */
internal fun renderStopLoss(
    binding: AccountPositionsItemBinding,
    visible: Boolean,
    text: String,
    @ColorRes colorId: Int,
    @ColorRes backgroundColorId: Int,
) {
    binding.tvStopLoss.apply {
        isVisible = visible
        setText(text)
        setTextColor(ContextCompat.getColor(context, colorId))
        backgroundTintList = ContextCompat.getColorStateList(context, backgroundColorId)
    }
}

/**
 * The caller in this file runs this before attaching the content container's click listener.
 */
internal fun handlePositionClosingState(
    binding: AccountPositionsItemBinding,
    isClosing: Boolean,
) {
    binding.flItemsContentContainer.isClickable = isClosing.not()
    // isVisible = false puts the closing group in the GONE state, so it takes no layout space when
    // the position is not closing.
    binding.gClosingPositionState.isVisible = isClosing
}
