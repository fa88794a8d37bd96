/*
 * Shows a dialog whose title and button text are given to newInstance and passed to the view model
 * in the opening action, while the views show whatever title and button the state holds. The view
 * model is bound to the view lifecycle scope and this fragment before any action is sent. A tap on
 * the button sends OnButtonClicked, and CloseDialog news dismisses the dialog.
 */
package com.elredex.presentation.screens.account.nonmarkettimedialog.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elredex.databinding.FragmentNonMarketTimeDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseDialogFragment
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogAction
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogNews
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogState
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

class NonMarketTimeDialogFragment :
    BaseDialogFragment<NonMarketTimeDialogViewModel, FragmentNonMarketTimeDialogBinding, NonMarketTimeDialogState, NonMarketTimeDialogNews>(
        FragmentNonMarketTimeDialogBinding::inflate
    ) {

    override val viewModel: NonMarketTimeDialogViewModel by viewModel()

    /**
     * Set only by newInstance and read in onViewCreated, so a fragment created any other way
     * throws UninitializedPropertyAccessException there.
     */
    private lateinit var title: String
    private lateinit var button: String

    companion object{
        fun newInstance(title: String, button: String) = NonMarketTimeDialogFragment().apply {
            this.title = title
            this.button = button
        }
    }

    /**
     * Does nothing while binding is null.
     */
    private fun setupListeners() = binding?.run {
        tvOk.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(NonMarketTimeDialogAction.OnButtonClicked)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(
            viewLifecycleOwner.lifecycleScope,
            this
        )
        // Passes the creation arguments as an action; the views get their text only in
        // renderState, from the state.
        viewModel.obtainAction(NonMarketTimeDialogAction.OnScreenOpened(title, button))
        setupListeners()
    }

    override fun renderNews(news: NonMarketTimeDialogNews) = when (news) {
        is NonMarketTimeDialogNews.CloseDialog ->  dismiss()
    }

    override fun renderState(state: NonMarketTimeDialogState) {
        binding?.run {
            tvTitle.text = state.title
            tvOk.text = state.button
        }
    }
}
