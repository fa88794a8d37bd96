/*
 * Shows a bottom sheet with internal and external transfer options and reports which one the user
 * picked. Taps become actions for the view model. State from the view model supplies the two
 * option titles. A HideDialogWithResult news item passes the chosen type to the caller's callback
 * and then closes the sheet. The callback is supplied through newInstance.
 */
package com.elredex.presentation.screens.account.accountmain.ui.transferdialog.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogAction
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogNews
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogState
import com.justmarkets.R
import com.elredex.databinding.FragmentAccountTransferDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import listeners.SingleClickListener

class AccountTransferDialogFragment :
    BaseBottomSheetDialogFragment<
            AccountTransferDialogViewModel,
            FragmentAccountTransferDialogBinding,
            AccountTransferDialogState,
            AccountTransferDialogNews>(FragmentAccountTransferDialogBinding::inflate) {

    companion object {
        /**
         * The callback is assigned only here, so this factory is the path that makes
         * itemMenuSelected usable in renderNews.
         */
        fun newInstance(itemMenuSelected: ((AccountTransferType) -> Unit)): AccountTransferDialogFragment {
            return AccountTransferDialogFragment().apply {
                this.itemMenuSelected = itemMenuSelected
            }
        }
    }

    override val viewModel: AccountTransferDialogViewModel by viewModel()
    private lateinit var itemMenuSelected: ((AccountTransferType) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before the dialog is created, which happens after onCreate, so
        // this is the latest reliable point.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is bound as the receiver before the first action is sent, so whatever
        // OnScreenOpened leads to can reach renderState and renderNews.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)

        viewModel.obtainAction(AccountTransferDialogAction.OnScreenOpened)

        setupUi()
    }

    override fun renderState(state: AccountTransferDialogState) {


        // State that arrives while no view binding exists is dropped rather than applied to
        // missing views.
        val binding = binding ?: return
        binding.apply {

            // Titles come from state rather than layout resources, so they change whenever a new
            // state is rendered.
            tvInternalTransfer.text = state.accountInternalTransferTitle
            tvExternalTransfer.text = state.accountExternalTransferTitle


        }

    }

    override fun renderNews(news: AccountTransferDialogNews) {


        // Any other news type is ignored; the callback runs first, so the caller gets the type
        // before the sheet is dismissed.
        if (news is AccountTransferDialogNews.HideDialogWithResult) {
            itemMenuSelected.invoke(
                news.type
            )
            this@AccountTransferDialogFragment.dismiss()
        }
    }

    private fun setupUi() {
        binding?.apply {
            // The click only reports intent; the chosen type comes back later as
            // HideDialogWithResult news.
            tvInternalTransfer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountTransferDialogAction.OnInternalTransferClicked)
                }
            })

            tvExternalTransfer.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountTransferDialogAction.OnExternalTransferClicked)
                }
            })
        }

    }

}
