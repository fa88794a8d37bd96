/*
 * Shows an update-app screen whose title, description and button text come from UpdateAppViewModel
 * state. On view creation it binds the view model with itself as renderer, sends OnScreenOpened
 * and then sets up the button. A button click sends OnActionClicked. The OpenPlayMarket news opens
 * the store page for a fixed package id.
 */
package com.elredex.presentation.screens.updateapp.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import extensions.openPlayMarket
import com.elredex.databinding.FragmentUpdateAppBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppAction
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppNews
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppState
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

class UpdateAppFragment :
    BaseFragment<UpdateAppViewModel, FragmentUpdateAppBinding, UpdateAppState, UpdateAppNews>(
        FragmentUpdateAppBinding::inflate
    ) {
    override val viewModel: UpdateAppViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding uses the view lifecycle scope rather than the fragment's, so collection is
        // cancelled when the view is destroyed even if the fragment lives on.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(UpdateAppAction.OnScreenOpened)

        setupUi()
    }

    override fun renderState(state: UpdateAppState) {
        // binding is nullable, so nothing is rendered when there is no view.
        binding?.run {
            tvTitle.text = state.title
            tvDescription.text = state.description
            tvActionButton.text = state.actionButtonText
        }
    }

    override fun renderNews(news: UpdateAppNews) {
        // The only news case opens the store listing for a hard-coded package id.
        when (news) {
            is UpdateAppNews.OpenPlayMarket -> requireActivity().openPlayMarket("com.justmarkets")
        }
    }

    private fun setupUi() {
        binding?.tvActionButton?.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(UpdateAppAction.OnActionClicked)
            }
        })
    }
}
