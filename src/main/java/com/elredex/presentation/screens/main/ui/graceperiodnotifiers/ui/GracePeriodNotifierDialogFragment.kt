/*
 * Shows the grace-period notice as a bottom sheet whose content comes from the view model's state.
 * When its view is created, the fragment expands the sheet, binds the view model, sends
 * OnScreenOpened and wires both buttons. Each state is copied into the views by renderUi. Each
 * news item either navigates or closes the dialog. Verify goes through the view model, while Later
 * closes the dialog directly without sending any action.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentGracePeriodNotifierDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogAction
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogNews
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogState
import com.justmarkets.R
import listeners.SingleClickListener
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel

class GracePeriodNotifierDialogFragment : BaseBottomSheetDialogFragment<
		GracePeriodNotifierDialogViewModel,
		FragmentGracePeriodNotifierDialogBinding,
        GracePeriodNotifierDialogState,
        GracePeriodNotifierDialogNews>(
    bindingInflater = FragmentGracePeriodNotifierDialogBinding::inflate,
) {

    companion object {
        /**
         * Takes no arguments and sets no bundle, so the dialog's content depends only on what the
         * store produces.
         */
        fun newInstance(): GracePeriodNotifierDialogFragment {
            return GracePeriodNotifierDialogFragment()
        }
    }

    override val viewModel: GracePeriodNotifierDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate so the rounded-background theme is set before the dialog itself is
        // built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // The scope comes from the view lifecycle owner, so work launched in it is cancelled when
        // the view is destroyed. Binding precedes the first action so the responses have somewhere
        // to land.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Sent on every view creation, including after recreation, so the opening logic can run
        // more than once per fragment.
        viewModel.obtainAction(GracePeriodNotifierDialogAction.OnScreenOpened)

        setupUi()
    }

    override fun renderState(state: GracePeriodNotifierDialogState) {
        renderUi(state)
    }

    override fun renderNews(new: GracePeriodNotifierDialogNews) {
        when (new) {
            is GracePeriodNotifierDialogNews.OpenScreen -> {
                // A null navDirections is ignored, and the dialog stays open.
                new.navDirections?.let { this@GracePeriodNotifierDialogFragment.navigateSafely(it) }
            }
            is GracePeriodNotifierDialogNews.CloseNotifierGracePeriodDialog -> {
                dismiss()
            }
        }
    }

    private fun renderUi(state: GracePeriodNotifierDialogState) {
        // A null binding, as after the view is gone, makes this a no-op.
        binding?.run {
            tvTitle.text = state.title
            tvDescription.text = state.description

            tvDaysLeftLabel.text = state.daysLeftLabel
            tvDaysLeftLabel.isVisible = state.daysLeftLabelEnabled

            tvDays.text = state.days
            tvDays.isVisible = state.daysEnabled
            // The colour id is resolved through the view's context, so daysColorId must name a
            // colour resource.
            tvDays.setTextColor(ContextCompat.getColor(tvDays.context, state.daysColorId))

            tvVerify.text = state.verifyButtonLabel
            tvLater.text = state.laterButtonLabel
        }
    }

    private fun setupUi() {
        binding?.run {
            // The Verify result is not handled here; it comes back as state or news.
            tvVerify.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(GracePeriodNotifierDialogAction.OnVerifyClicked)
                }
            })
            tvLater.setOnClickListener(object : SingleClickListener() {
                // Later never reaches the store; no action is sent before the dialog is dismissed.
                override fun onSingleClick(v: View) {
                    dismiss()
                }
            })
        }
    }
}
