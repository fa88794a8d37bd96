/*
 * Shows the Bonuses screen by forwarding user input to the view model and drawing whatever it
 * sends back. When the view is created, it binds the view model, then sends an opening action with
 * the navigation flag. Each state sets the toolbar title, the four row texts and whether the
 * refer-friends row shows. News either shows an error and may navigate, or goes back. A click on
 * any row, or on the back arrow, becomes an action; the fragment never navigates on its own.
 */
package com.elredex.presentation.screens.bonuses.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.elredex.databinding.FragmentBonusesBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.bonuses.mvi.BonusesAction
import com.elredex.presentation.screens.bonuses.mvi.BonusesNews
import com.elredex.presentation.screens.bonuses.mvi.BonusesState
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.showErrorMessage
import navigation.navigateSafely
import navigation.navigateUp
import listeners.SingleClickListener

/**
 * Fragment for Bonuses screen.
 */
class BonusesFragment : BaseFragment<BonusesViewModel, FragmentBonusesBinding, BonusesState, BonusesNews>(
    FragmentBonusesBinding::inflate
) {
    /**
     * Read lazily from the fragment arguments, so a missing flag throws when args.needShowRaF is
     * first read.
     */
    private val args: BonusesFragmentArgs by navArgs()

    override val viewModel: BonusesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is tied to the view lifecycle scope, not the fragment's, because the view can be
        // destroyed and recreated while the fragment lives on. It is done before the opening
        // action is sent.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Passes the navigation flag on; the view model decides the state from it, and the
        // fragment never reads it again.
        viewModel.obtainAction(BonusesAction.OnScreenOpened(args.needShowRaF))
        setupUi()
    }

    override fun renderState(state: BonusesState) {
        // Renders nothing while there is no view binding, such as before the view is created.
        val binding = binding ?: return
        
        binding.toolbar.title.text = state.toolbarTitle
        binding.tvTradingContests.text = state.tradingContestsTitle
        binding.tvReceiveBonuses.text = state.receiveBonusesTitle
        binding.tvPromoCode.text = state.promoCodeTitle
        binding.tvReferFriends.text = state.referFriendsTitle
        // GONE also frees the row's layout space. For example, needShowRaF = false hides "refer
        // friends" and pulls up anything below it.
        binding.tvReferFriends.visibility = if (state.needShowRaF) View.VISIBLE else View.GONE
    }

    override fun renderNews(news: BonusesNews) {
        when (news) {
            is BonusesNews.OpenScreenWithPossibleError -> {
                // The message is shown before any navigation. The directions are optional, so a
                // news item can carry only an error.
                showErrorMessage(news.errorMessage)
                if (news.navDirections != null) {
                    navigateSafely(news.navDirections)
                }
            }
            is BonusesNews.ComeBack -> {
                // Back navigation happens only here, after the view model answers OnBackPressed
                // with ComeBack news.
                navigateUp()
            }
        }
    }

    private fun setupUi() {
        val binding = binding ?: return
        
        binding.toolbar.toolbarMain.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    // The arrow does not navigate directly; it goes through the view model like
                    // every other click.
                    viewModel.obtainAction(BonusesAction.OnBackPressed)
                }
            })
        }

        // Each of the four rows maps to exactly one action and carries no data; the view model
        // chooses the destination.
        binding.tvTradingContests.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                viewModel.obtainAction(BonusesAction.OnTradingContestsClicked)
            }
        })

        binding.tvReceiveBonuses.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                viewModel.obtainAction(BonusesAction.OnReceiveBonusesClicked)
            }
        })

        binding.tvPromoCode.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                viewModel.obtainAction(BonusesAction.OnPromoCodeClicked)
            }
        })

        binding.tvReferFriends.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                viewModel.obtainAction(BonusesAction.OnReferFriendsClicked)
            }
        })
    }
}
