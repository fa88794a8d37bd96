package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentProfileMenuBinding
import androidx.fragment.app.createViewModelLazy
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuNews
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuState
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogFragment
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogFragment
import extensions.showErrorMessage
import extensions.showInfoMessage
import extensions.showMessage
import navigation.navigateSafely
import navigation.navigateUp
import navigation.showDialog

// The profile menu: the user block, verification, partnership, swap-free and grace-period widgets and the menu items.
class ProfileMenuFragment :
    BaseFragment<ProfileMenuViewModel, FragmentProfileMenuBinding, ProfileMenuState, ProfileMenuNews>(ProfileMenuFragmentClosure) {

    override val viewModel: ProfileMenuViewModel by run {
        val ownerProducer = ProfileMenuFragmentSpecialInlinedViewModelDefaultClosure(this)
        createViewModelLazy(
            ProfileMenuViewModel::class,
            storeProducer = ProfileMenuFragmentSpecialInlinedViewModelDefaultClosure3(ownerProducer),
            factoryProducer = ProfileMenuFragmentSpecialInlinedViewModelDefaultClosure2(ownerProducer, null, null, this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(ProfileMenuAction.OnScreenOpened)
        with(binding ?: return) {
            mapOf(
                ivSettingsBlack to ProfileMenuAction.OnSettingsClicked,
                verificationWidgetBlock.tvCompleteVerification to ProfileMenuAction.OnVerificationClicked,
                swapFreeWidgetBlock.root to ProfileMenuAction.OnSwapFreeClicked,
                partnershipWidgetBlock.root to ProfileMenuAction.OnPartnershipProgramClicked,
                gracePeriodWidget.llClickInfoArea to ProfileMenuAction.OnInfoClicked,
                gracePeriodWidget.tvCompleteVerification to ProfileMenuAction.OnCompleteVerificationClicked,
                tvTransactionHistory to ProfileMenuAction.OnTransactionHistoryClicked,
                tvBonuses to ProfileMenuAction.OnBonusesClicked,
                tvLiveChat to ProfileMenuAction.OnLiveChatClicked,
                tvCopytrading to ProfileMenuAction.OnCopytradingClicked,
            ).forEach { (view, action) -> view.setOnClickListener { viewModel.obtainAction(action) } }
            srlSwipeContentLayout.setOnRefreshListener { viewModel.obtainAction(ProfileMenuAction.OnSwipeRefreshUsed) }
        }
    }

    override fun renderState(state: ProfileMenuState) {
        with(binding ?: return) {
            tvTransactionHistory.text = state.transactionHistoryLabel
            tvBonuses.text = state.bonusesLabel
            tvLiveChat.text = state.liveChatLabel
            tvCopytrading.text = state.copytradingLabel
            srlSwipeContentLayout.isRefreshing = false
            with(state.profileUserBlockUiModel) {
                tvToolbarName.text = userName
                userProfileBlock.tvName.text = userName
                userProfileBlock.tvUserProfileStatus.text = statusText
            }
            with(state.profileVerificationBlockUiModel) {
                clBlockVerificationContainer.isVisible = isVisible
                verificationWidgetBlock.root.isVisible = isVisible
                verificationWidgetBlock.tvHeader.text = title
                verificationWidgetBlock.tvDescription.text = description
                verificationWidgetBlock.tvVerificationStatus.text = progressStatusText
                verificationWidgetBlock.tvProgressNumber.text = progressPercentNumber
                verificationWidgetBlock.tvCompleteVerification.text = progressButtonText
            }
            with(state.profileSwapFreeBlockUiModel) {
                clBlockSwapFreeContainer.isVisible = isVisible
                swapFreeWidgetBlock.root.isVisible = isVisible
                swapFreeWidgetBlock.tvHeader.text = title
                swapFreeWidgetBlock.tvSwapFreeStatus.text = progressStatusText
                swapFreeWidgetBlock.tvDescription.text = description
            }
            with(state.profilePartnershipBlockUiModel) {
                partnershipWidgetBlock.tvHeader.text = title
                partnershipWidgetBlock.tvNotReferralDescription.text = partnerNotRefDescription
                partnershipWidgetBlock.tvBalanceTitle.text = partnershipBalanceLabel
                partnershipWidgetBlock.tvBalanceValue.text = partnershipBalance
                partnershipWidgetBlock.tvClientsTitle.text = partnershipClientsLabel
                partnershipWidgetBlock.tvClientsValue.text = partnershipClients
                partnershipWidgetBlock.tvTotalTitle.text = partnershipTotalLabel
                partnershipWidgetBlock.tvTotalValue.text = partnershipTotal
            }
            with(state.gracePeriodBlockUiModel) {
                clBlockGracePeriodContainer.isVisible = isVisible
                gracePeriodWidget.root.isVisible = isVisible
                gracePeriodWidget.tvTitle.text = title
                tvDescriptionGracePeriodWidget.text = description
                gracePeriodWidget.tvProgressNumber.text = linerProgressText
                gracePeriodWidget.tvDays.text = expirationDaysRemain
                gracePeriodWidget.tvCompleteVerification.text = txtButton
            }
        }
    }

    override fun renderNews(news: ProfileMenuNews) {
        when (news) {
            is ProfileMenuNews.OpenScreen -> news.destinationDirections?.let { navigateSafely(it) }
            is ProfileMenuNews.ComeBack -> navigateUp()
            is ProfileMenuNews.ShowError -> showErrorMessage(news.message)
            is ProfileMenuNews.ShowInfo -> showInfoMessage(news.drawableResId, news.message)
            is ProfileMenuNews.ShowUserAvatar -> binding?.userProfileBlock?.tvIconLetters?.text = news.userIconLetters
            is ProfileMenuNews.ShowPartnershipProgramDialog -> showDialog(
                PartnershipProgramDialogFragment.newInstance(
                    news.isUserHasPartner,
                    news.isPartnerLinkVisible,
                    ProfileMenuFragmentShowPartnershipProgramDialogFragmentClosure(this),
                    ProfileMenuFragmentShowPartnershipProgramDialogFragmentClosure2(this),
                    ProfileMenuFragmentShowPartnershipProgramDialogFragmentClosure3(this),
                    ProfileMenuFragmentShowPartnershipProgramDialogFragmentClosure4(this),
                    ProfileMenuFragmentShowPartnershipProgramDialogFragmentClosure5(this),
                )
            )
            is ProfileMenuNews.CopyToClipboardAndShowMessage -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(news.title, news.linkText))
                showMessage(news.successOperationMessage)
            }
            is ProfileMenuNews.OpenBrowserLink -> openLink(news.uri)
            is ProfileMenuNews.OpenLearnMoreLinkInBrowser -> openLink(news.link)
            is ProfileMenuNews.OpenApp -> openLink(news.uri)
            is ProfileMenuNews.ShowInfoDialog -> showDialog(GracePeriodInfoDialogFragment.newInstance(news.gracePeriodModel))
            is ProfileMenuNews.OpenChatScreen -> Unit
        }
    }

    private fun openLink(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri))

    internal fun onCopyLinkClicked() = viewModel.obtainAction(ProfileMenuAction.OnCopyLinkClicked)

    internal fun onLearnMoreClicked() = viewModel.obtainAction(ProfileMenuAction.OnLearnMoreClicked)

    internal fun onPartnerAreaClicked() = viewModel.obtainAction(ProfileMenuAction.OnPartnerAreaClicked)

    internal fun onTransferClicked() = viewModel.obtainAction(ProfileMenuAction.OnTransferClicked)

    internal fun onWithdrawalClicked() = viewModel.obtainAction(ProfileMenuAction.OnWithdrawalClicked)
}
