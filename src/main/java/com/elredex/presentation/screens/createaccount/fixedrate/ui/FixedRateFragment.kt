/*
 * Shows a list of fixed rates under a toolbar title and description, and sends taps and back
 * presses to FixedRateViewModel as actions instead of acting on them itself. When the view is
 * created it binds the view model, reports the opening with the navigation argument, then wires up
 * the toolbar and the list. Each state redraws the title, the description and the list. News
 * either pops the screen, or publishes the chosen rate as a result and then pops.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.elredex.databinding.FragmentFixedRateBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateAction
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateNews
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateState
import com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate.FixedRateDiffUtil
import com.elredex.presentation.screens.createaccount.fixedrate.ui.adapterdelegate.fixedRateAdapterDelegate
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel
import com.justmarkets.R
import navigation.navigateUp
import navigation.publishResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

internal class FixedRateFragment : BaseFragment<FixedRateViewModel,
        FragmentFixedRateBinding, FixedRateState, FixedRateNews>(FragmentFixedRateBinding::inflate) {

    override val viewModel: FixedRateViewModel by viewModel()
    private val args: FixedRateFragmentArgs by navArgs()

    /**
     * Built lazily on first use. FixedRateDiffUtil decides item identity, and the delegate turns
     * row taps into OnFixedRateClicked actions.
     */
    private val adapter by lazy {
        AsyncDelegationAdapter(
            FixedRateDiffUtil(),
            fixedRateAdapterDelegate { onFixedRateClickListener(it) }
        )
    }

    private fun onFixedRateClickListener(model: FixedRateUiModel) {
        viewModel.obtainAction(FixedRateAction.OnFixedRateClicked(model))
    }

    private fun renderDescription(description:String) {
        withBinding {
            tvDescription.text = description
        }
    }

    private fun renderToolbar(title: String) {
        withBinding {
            toolbar.tvTitle.text = title
        }
    }

    private fun setupUi() {
        withBinding {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(FixedRateAction.OnBackPressed)
                    }
                })
            }
            rvListOfFixedRate.apply {
                adapter = this@FixedRateFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    /**
     * setItems diffs the new list against the old one through the adapter's AsyncListDiffer, but
     * notifyDataSetChanged then rebinds every row anyway; the annotation silences lint's warning
     * about that call.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLeveragesList(item: List<FixedRateUiModel>) {
        adapter.setItems(item)
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle scope, so work launched through it ends with the view rather
        // than the fragment, and it runs before the first action is sent.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        // navArgs throws if fixedRateArguments is missing or null, as in
        // FixedRateFragmentArgs.fromBundle.
        viewModel.obtainAction(FixedRateAction.OnScreenOpened(argument = args.fixedRateArguments))
        setupUi()
    }

    override fun renderNews(news: FixedRateNews) {
        when (news) {
            is FixedRateNews.ComeBack -> navigateUp()
            is FixedRateNews.ComeBackWithResult -> {
                // Published before navigateUp, and the key string must match exactly the one the
                // receiving screen reads.
                publishResult(
                    news.selectedFixedRate,
                    "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
                )
                navigateUp()
            }
        }
    }

    /**
     * Every emission replaces the whole list, even when only the title changed.
     */
    override fun renderState(state: FixedRateState) {
        renderToolbar(state.toolbarTitle)
        renderDescription(state.description)
        updateLeveragesList(state.listOfFixedRate)
    }
}
