/*
 * Shows the leverage choices during account creation and turns user input into actions for the
 * view model. onViewCreated binds the view model, sends OnScreenOpened with the navigation
 * argument, then sets up the toolbar and list. Each state redraws the toolbar title and the list.
 * News either pops back, or first publishes the chosen leverage to the create-account main screen
 * and then pops back. Row taps and the back icon become actions instead of navigating directly, so
 * the store decides the outcome.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.navigateUp
import navigation.publishResult
import listeners.SingleClickListener
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.databinding.FragmentLeverageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageAction
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageNews
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageState
import com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate.LeverageDiffUtil
import com.elredex.presentation.screens.createaccount.leverage.ui.adapterdelegate.leverageAdapterDelegate
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel
import com.justmarkets.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeverageFragment : BaseFragment<LeverageViewModel, FragmentLeverageBinding, LeverageState, LeverageNews>(FragmentLeverageBinding::inflate) {

    /**
     * Read lazily from the fragment arguments through LeverageFragmentArgs.fromBundle, so the
     * first access throws IllegalArgumentException if leverageArguments is missing or null.
     */
    private val args: LeverageFragmentArgs by navArgs()

    override val viewModel: LeverageViewModel by viewModel()

    /**
     * Built on first use in setupUi and kept for the fragment's lifetime, so a recreated view
     * reattaches the same adapter; the click lambda routes each tapped row to
     * onLeverageClickListener.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            LeverageDiffUtil(),
            leverageAdapterDelegate { onLeverageClickListener(it) }
        )
    }

    override fun renderState(state: LeverageState) {
        with(state) {
            renderToolbar(toolbarTitle)
            updateLeveragesList(listOfLeverages)
        }
    }

    /**
     * In ComeBackWithResult the result is published before navigateUp, so the selected leverage is
     * handed off before this screen is closed.
     */
    override fun renderNews(news: LeverageNews) {
        when (news) {
            is LeverageNews.ComeBack -> {
                navigateUp()
            }
            is LeverageNews.ComeBackWithResult -> {
                publishResult(
                    news.selectedLeverage,
                    "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY",
                )
                navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle scope before any action is sent, with this fragment passed
        // in to receive state and news.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // Sent on every view creation, including a return from the back stack, so the store gets
        // the same navigation argument each time.
        viewModel.obtainAction(LeverageAction.OnScreenOpened(args.leverageArguments))
        setupUi()
    }

    private fun setupUi() {
        binding?.run {
            toolbar.toolbar.run {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        // Back taps go to the store rather than popping directly; the store's
                        // reply comes back as news that renderNews turns into navigation.
                        viewModel.obtainAction(LeverageAction.OnBackPressed)
                    }
                })
            }
            rvListOfLeverages.adapter = adapter
            rvListOfLeverages.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun renderToolbar(title: String) {
        // Safe calls make this do nothing when the view binding is gone or has no title view.
        binding?.toolbar?.title?.text = title
    }

    /**
     * A null list is passed through unchanged, and the adapter then shows no rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLeveragesList(list: List<LeverageUiModel>?) {
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    /**
     * Passes the tapped row model unchanged; the decision to publish it comes back as
     * ComeBackWithResult news.
     */
    private fun onLeverageClickListener(model: LeverageUiModel) {
        viewModel.obtainAction(
            LeverageAction.OnLeverageClicked(leverage = model)
        )
    }
}
