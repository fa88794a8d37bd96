package com.elredex.presentation.screens.profilemenu.graceinfodialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elredex.databinding.FragmentGracePeriodInfoDialogBinding
import com.elredex.domain.model.user.GracePeriodModel
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogAction
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogNews
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogState
import com.justmarkets.R
import extensions.checkState
import org.koin.androidx.viewmodel.ext.android.viewModel

// The grace period's state and the button that leads to verification.
class GracePeriodInfoDialogFragment : BaseBottomSheetDialogFragment<GracePeriodInfoDialogViewModel, FragmentGracePeriodInfoDialogBinding, GracePeriodInfoDialogState, GracePeriodInfoDialogNews>(
    FragmentGracePeriodInfoDialogBinding::inflate
) {

    override val viewModel by viewModel<GracePeriodInfoDialogViewModel>()

    private lateinit var gracePeriodModel: GracePeriodModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)
        viewModel.obtainAction(GracePeriodInfoDialogAction.OnScreenOpened(gracePeriodModel, requireActivity().checkState()))
        binding?.tvButton?.setOnClickListener { viewModel.obtainAction(GracePeriodInfoDialogAction.OnButtonClicked) }
    }

    override fun renderState(state: GracePeriodInfoDialogState) {
        binding?.apply {
            tvTitle.text = state.title
            tvTitle.isVisible = state.titleEnabled
            tvDescription.text = state.description
            tvDescription.isVisible = state.descriptionEnabled
            tvButton.text = state.buttonLabel
        }
    }

    override fun renderNews(news: GracePeriodInfoDialogNews) {
        when (news) {
            is GracePeriodInfoDialogNews.OpenScreen -> {
                val navController = parentFragment?.findNavController()
                dismiss()
                news.navDirections?.let { navController?.navigate(it) }
            }
            is GracePeriodInfoDialogNews.CloseInfoDialog -> dismiss()
        }
    }

    companion object {
        fun newInstance(gracePeriodModel: GracePeriodModel): GracePeriodInfoDialogFragment =
            GracePeriodInfoDialogFragment().apply { this.gracePeriodModel = gracePeriodModel }
    }
}
