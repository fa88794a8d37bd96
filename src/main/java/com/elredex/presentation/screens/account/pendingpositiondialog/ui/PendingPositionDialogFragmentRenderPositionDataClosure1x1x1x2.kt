/*
 * Handles image-load callbacks for a position row's icon. When loading into binding.ivPositionIcon
 * fails, it retries with the model's default icon URL. The start, success and cancel callbacks do
 * nothing.
 */
package com.elredex.presentation.screens.account.pendingpositiondialog.ui

import coil.decode.SvgDecoder
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.elredex.databinding.AccountPositionsItemBinding
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountPositionsItemUiModel
import com.justmarkets.R

class PendingPositionDialogFragmentRenderPositionDataClosure1x1x1x2(
    val binding: AccountPositionsItemBinding,
    val pendingPositionHeaderData: AccountPositionsItemUiModel
) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {}

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The retry decodes the image as SVG and has no listener of its own. If it also fails, the
        // view falls back to the bundled default instrument drawable instead of looping back here.
        binding.ivPositionIcon.load(pendingPositionHeaderData.positionIconDefaultUrl) {
            decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
            error(R.drawable.ic_default_instrumants_icon)
        }
    }
}
