/*
 * Shows the partnership menu and turns its taps into PartnershipAction values sent to the view
 * model. After the view is created, the fragment binds the view model to the view lifecycle,
 * reports that the screen opened and then wires the clicks. Each state sets the toolbar and item
 * titles and hides the items whose flags are false. Each one-off news item shows a message,
 * navigates, opens a browser or goes back.
 */
package com.elredex.presentation.screens.partnership.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.partnership.mvi.PartnershipAction
import com.elredex.presentation.screens.partnership.mvi.PartnershipNews
import com.elredex.presentation.screens.partnership.mvi.PartnershipState
import com.justmarkets.R
import com.elredex.databinding.FragmentPartnershipBinding
import extensions.showMessage
import listeners.SingleClickListener
import listeners.setOnSingleVibrateClickListener
import navigation.navigateSafely
import navigation.navigateUp
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnershipFragment :
    BaseFragment<PartnershipViewModel, FragmentPartnershipBinding, PartnershipState, PartnershipNews>(
        FragmentPartnershipBinding::inflate
    ) {

    override val viewModel by viewModel<PartnershipViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing the view lifecycle scope ties this binding to the view rather than the fragment:
        // that scope is cancelled when the view is destroyed, even though the fragment instance
        // can stay on the back stack.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // This runs on every view creation, so coming back from the back stack sends the
        // screen-opened action again.
        viewModel.obtainAction(PartnershipAction.OnScreenOpened)
        setupUi()
    }

    private fun setupUi() {
        // When there is no binding, the whole setup is skipped and no listener is attached.
        binding?.run {
            toolbar.toolbarMain.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow only sends an action; this fragment itself navigates up only in
                // renderNews, when ComeBack news arrives.
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(PartnershipAction.OnBackPressed)
                    }
                })
            }
            tvMain.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PartnershipAction.OnMainClicked)
            }
            tvPromoMaterials.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PartnershipAction.OnPromoMaterialsClicked)
            }
            tvReports.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PartnershipAction.OnReportsClicked)
            }
            tvSubpartners.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PartnershipAction.OnSubpartnersClicked)
            }
            tvFrequentlyAskedQuestions.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PartnershipAction.OnFaqClicked)
            }
            tvRebates.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PartnershipAction.OnRebatesClicked)
            }
        }
    }

    override fun renderNews(new: PartnershipNews) {
        when (new) {
            is PartnershipNews.OpenScreenWithPossibleError -> {
                // The message is shown first, and navigation follows only when directions are
                // present, so a null navDirections leaves the user on this screen with the error.
                showMessage(new.errorMessage)
                new.navDirections?.let { navigateSafely(it) }
            }
            is PartnershipNews.ShowError -> {
                showMessage(new.errorMessage)
            }
            is PartnershipNews.OpenBrowserLink -> startActivity(Intent(Intent.ACTION_VIEW, new.uri))
            is PartnershipNews.ComeBack -> navigateUp()
        }
    }

    override fun renderState(state: PartnershipState) {
        // Returns early when the view binding is gone, so a state that arrives without a view is
        // dropped.
        val binding = binding ?: return
        binding.toolbar.toolbarTitle.text = state.toolbarTitle
        binding.tvMain.text = state.mainTitle
        binding.tvReports.apply {
            text = state.reportsTitle
            // GONE, unlike INVISIBLE, removes the item from the layout so the items below move up.
            // Subpartners, FAQ and rebates follow the same rule, while main and promo materials
            // are always shown.
            visibility = if (state.needShowReports) View.VISIBLE else View.GONE
        }
        binding.tvPromoMaterials.text = state.promoMaterialsTitle
        binding.tvSubpartners.apply {
            text = state.subpartnersTitle
            visibility = if (state.needShowSubpartners) View.VISIBLE else View.GONE
        }
        binding.tvFrequentlyAskedQuestions.apply {
            text = state.faqTitle
            visibility = if (state.needShowFaqBlock) View.VISIBLE else View.GONE
        }
        binding.tvRebates.apply {
            text = state.rebatesTitle
            visibility = if (state.needShowRebates) View.VISIBLE else View.GONE
        }
    }
}
