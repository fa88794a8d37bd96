/*
 * Shows the partnership program options as a bottom sheet and hands each tapped option back to the
 * screen that opened it. newInstance stores two flags and five callbacks on the fragment. Each
 * button tap is sent to the view model as an action. State coming back sets the button labels and
 * which buttons show. News coming back runs the matching callback and then closes the dialog, so
 * the caller learns about a tap only through the news path.
 */
package com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentPartnershipProgramDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogAction
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogNews
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogState
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

class PartnershipProgramDialogFragment : BaseBottomSheetDialogFragment<PartnershipProgramDialogViewModel, FragmentPartnershipProgramDialogBinding, PartnershipProgramDialogState, PartnershipProgramDialogNews> (
    FragmentPartnershipProgramDialogBinding::inflate
) {

    /**
     * Resolved through Koin and created lazily on first access, which happens in onViewCreated.
     */
    override val viewModel by viewModel<PartnershipProgramDialogViewModel>()

    //Для подстановки определенной реализации onClick метода после запуска DialogFragment
    private lateinit var onCopyLinkClicked: () -> Unit
    private lateinit var onLearnMoreClicked: () -> Unit
    private lateinit var onWithdrawalClicked: () -> Unit
    private lateinit var onTransferClicked: () -> Unit
    private lateinit var onPartnerAreaClicked: () -> Unit

    //Для того, чтобы настроить появление кнопок, используемых в диалоге
    private var isUserHasPartner: Boolean = false
    /**
     * Neither flag is read by this fragment for layout. Both are only passed along in
     * OnScreenOpened, so they take effect only through the state the view model sends back.
     */
    private var isPartnerLinkVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a dialog fragment applies its style when the dialog
        // is built, which happens after onCreate and before the view exists.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding happens before the opening action is sent, so this fragment is already attached
        // when that action is handled. The scope belongs to the view lifecycle, so the binding
        // ends when the view is destroyed.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)

        // Sent once per view creation. The buttons keep their layout defaults until a state is
        // rendered.
        viewModel.obtainAction(
            PartnershipProgramDialogAction.OnScreenOpened(
                isUserHasPartner = isUserHasPartner,
                isPartnerLinkVisible = isPartnerLinkVisible
            )
        )

        setupUi()
    }

    /**
     * Listeners only forward actions and never call the callbacks directly. The reaction to a tap
     * arrives later as news in renderNews.
     */
    private fun setupUi() {
        binding?.apply {
            tvCopyLinkButton.setOnClickListener(object: SingleClickListener(){
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnCopyLinkClicked)
                }
            })
            tvLearnMoreButton.setOnClickListener(object: SingleClickListener(){
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnLearnMoreClicked)
                }
            })
            tvWithdrawalButton.setOnClickListener(object: SingleClickListener(){
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnWithdrawalClicked)
                }
            })
            tvTransferButton.setOnClickListener(object: SingleClickListener(){
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnTransferClicked)
                }
            })
            tvPartnerAreaButton.setOnClickListener(object: SingleClickListener(){
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PartnershipProgramDialogAction.OnPartnerAreaClicked)
                }
            })
        }
    }

    /**
     * Every label field and four of the five visibility fields go straight to the views. The
     * partner area button has no visibility flag in the state.
     */
    override fun renderState(state: PartnershipProgramDialogState) {
        renderButtons(
            copyLinkButtonLabel = state.copyLinkButtonLabel,
            isCopyLinkButtonVisible = state.isCopyLinkButtonVisible,
            learnMoreButtonLabel = state.learnMoreButtonLabel,
            isLearnMoreButtonVisible = state.isLearnMoreButtonVisible,
            withdrawalButtonLabel = state.withdrawalButtonLabel,
            isWithdrawalButtonVisible = state.isWithdrawalButtonVisible,
            transferButtonLabel = state.transferButtonLabel,
            isTransferButtonVisible = state.isTransferButtonVisible,
            partnerAreaButtonLabel = state.partnerAreaButtonLabel
        )
    }

    /**
     * For each branch, the callback runs before dismiss, so the caller acts while the dialog is
     * still attached. The callbacks are set only in newInstance. Reading a lateinit callback that
     * was never set throws UninitializedPropertyAccessException.
     */
    override fun renderNews(news: PartnershipProgramDialogNews) {
        when (news) {
            is PartnershipProgramDialogNews.OnCopyLinkClicked -> {
                onCopyLinkClicked()
                dismiss()
            }
            is PartnershipProgramDialogNews.OnLearnMoreClicked -> {
                onLearnMoreClicked()
                dismiss()
            }
            is PartnershipProgramDialogNews.OnWithdrawalClicked -> {
                onWithdrawalClicked()
                dismiss()
            }
            is PartnershipProgramDialogNews.OnTransferClicked -> {
                onTransferClicked()
                dismiss()
            }
            is PartnershipProgramDialogNews.OnPartnerAreaClicked -> {
                onPartnerAreaClicked()
                dismiss()
            }
        }
    }

    /**
     * If the binding is null, as it is before the view exists or after it is destroyed, the whole
     * update is skipped with no error.
     */
    private fun renderButtons(
        copyLinkButtonLabel: String,
        isCopyLinkButtonVisible: Boolean,
        learnMoreButtonLabel: String,
        isLearnMoreButtonVisible: Boolean,
        withdrawalButtonLabel: String,
        isWithdrawalButtonVisible: Boolean,
        transferButtonLabel: String,
        isTransferButtonVisible: Boolean,
        partnerAreaButtonLabel: String
    ) {
        binding?.apply {
            tvCopyLinkButton.text = copyLinkButtonLabel
            tvCopyLinkButton.isVisible = isCopyLinkButtonVisible
            tvLearnMoreButton.text = learnMoreButtonLabel
            tvLearnMoreButton.isVisible = isLearnMoreButtonVisible
            tvWithdrawalButton.text = withdrawalButtonLabel
            tvWithdrawalButton.isVisible = isWithdrawalButtonVisible
            tvTransferButton.text = transferButtonLabel
            tvTransferButton.isVisible = isTransferButtonVisible
            // Only the label changes here. This button keeps whatever visibility the layout gives
            // it.
            tvPartnerAreaButton.text = partnerAreaButtonLabel
        }
    }

    companion object {
        /**
         * Five parameters share the type () -> Unit, so passing them in the wrong order still
         * compiles. The body assigns each one to its field by name, and the parameter order does
         * not match the field order.
         */
        fun newInstance(
            isUserHasPartner: Boolean,
            isPartnerLinkVisible: Boolean,
            onCopyLinkClicked: () -> Unit,
            onLearnMoreClicked: () -> Unit,
            onPartnerAreaClicked: () -> Unit,
            onTransferClicked: () -> Unit,
            onWithdrawalClicked: () -> Unit
        ): PartnershipProgramDialogFragment =
            PartnershipProgramDialogFragment().apply {
                this.isUserHasPartner = isUserHasPartner
                this.isPartnerLinkVisible = isPartnerLinkVisible
                this.onCopyLinkClicked = onCopyLinkClicked
                this.onLearnMoreClicked = onLearnMoreClicked
                this.onPartnerAreaClicked = onPartnerAreaClicked
                this.onTransferClicked = onTransferClicked
                this.onWithdrawalClicked = onWithdrawalClicked
            }
    }
}
