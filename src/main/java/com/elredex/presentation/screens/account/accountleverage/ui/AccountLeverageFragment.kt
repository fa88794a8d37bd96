/*
 * Shows the leverage options for one account and turns every user event into an action for the
 * view model, which answers with state and one-off news. On view creation it binds the view model
 * to the view's lifecycle scope, sends OnScreenOpened with the account id from the nav args, and
 * then sets up the toolbar and the list. Each state redraws the loader, the title and the whole
 * list. News items navigate back, show messages, or open a confirm dialog. That dialog is the only
 * place here that sends OnLeverageSelected, while tapping a row only sends OnLeverageClicked.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.FragmentMessages
import app.fragment.FragmentExtensions
import listeners.SingleClickListener
import com.elredex.databinding.FragmentAccountLeverageBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageAction
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageNews
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageState
import com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate.AccountLeverageDiffUtil
import com.elredex.presentation.screens.account.accountleverage.ui.adapterdelegate.accountLeverageAdapterDelegate
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel
import com.justmarkets.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountLeverageFragment : BaseFragment<AccountLeverageViewModel, FragmentAccountLeverageBinding, AccountLeverageState, AccountLeverageNews>(
        FragmentAccountLeverageBinding::inflate) {

    override val viewModel by viewModel<AccountLeverageViewModel>()

    private val args: AccountLeverageFragmentArgs by navArgs()

    /**
     * Lazy and held on the fragment, so one adapter is created per fragment instance and is reused
     * when the view is recreated. Row taps reach onLeverageClickListener through the delegate.
     */
    private val adapter: AsyncListDifferDelegationAdapter<AccountLeverageUiModel> by lazy {
        AsyncListDifferDelegationAdapter(
                AccountLeverageDiffUtil(),
                accountLeverageAdapterDelegate(::onLeverageClickListener)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding comes before the first action, so the fragment is attached to the view model
        // before OnScreenOpened is sent. The scope is tied to the view, not to the fragment.
        viewModel.bind(viewLifecycleOwner.lifecycleScope, this)

        // The account id comes from the nav args, and reading them throws IllegalArgumentException
        // if accountId is missing or null.
        viewModel.obtainAction(AccountLeverageAction.OnScreenOpened(args.accountId))

        setupUi()
    }

    /**
     * Only reports the tapped model to the view model. The list is not changed here; any change
     * comes back through renderState.
     */
    private fun onLeverageClickListener(accountLeverage: AccountLeverageUiModel) =
            viewModel.obtainAction(AccountLeverageAction.OnLeverageClicked(accountLeverage))

    private fun renderToolbar(title: String) {
        // If binding is null because the view is gone, the safe calls make this do nothing.
        binding?.toolbar?.tvTitle?.text = title
    }

    /**
     * Each state is drawn whole, with no diffing against the previous one.
     */
    override fun renderState(state: AccountLeverageState) {
        renderLoader(state.isLoading)
        renderToolbar(state.toolbarTitle)
        updateLeveragesList(state.listOfLeverages)
    }

    private fun setupUi() {
        binding?.let { binding ->
            binding.toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow does not navigate directly. It sends OnBackPressed, and in this
                // class navigation happens only in renderNews.
                setNavigationOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) =
                            viewModel.obtainAction(AccountLeverageAction.OnBackPressed)
                })
            }

            binding.rvListOfLeverages.apply {
                // The qualified this is required because inside apply a bare adapter would mean
                // the RecyclerView's own property.
                adapter = this@AccountLeverageFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    private fun showSelectDialog(
            title: String,
            description: String,
            leverage: AccountLeverageUiModel,
            positiveText: String,
            negativeText: String
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(description)
            // Confirming sends OnLeverageSelected with the leverage carried in the news and then
            // dismisses. Cancelling only dismisses and sends no action.
            setPositiveButton(positiveText) { dialog, _ ->
                viewModel.obtainAction(
                        AccountLeverageAction.OnLeverageSelected(leverage)
                )
                dialog.dismiss()
            }
            setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        }
        val dialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show(), so turning off all-caps has to come
        // after dialog.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateLeveragesList(leverages: List<AccountLeverageUiModel>) {
        // setItems hands the list to the async differ that uses AccountLeverageDiffUtil. The
        // notifyDataSetChanged after it also rebinds every row, and the annotation silences the
        // lint warning about that call.
        adapter.setItems(leverages)
        adapter.notifyDataSetChanged()
    }

    override fun renderNews(news: AccountLeverageNews) {
        when (news) {
            is AccountLeverageNews.Comeback -> FragmentExtensions.navigateUp(this)
            is AccountLeverageNews.ShowError -> FragmentMessages.showError(this, news.content)
            is AccountLeverageNews.ComebackAndShowNetworkMessage -> {
                // The message is shown before navigateUp while this fragment is still on screen,
                // and only then does the screen close.
                FragmentMessages.showNetworkMessage(news.icon, this, news.message)
                FragmentExtensions.navigateUp(this)
            }
            is AccountLeverageNews.ComebackAndShowErrorMessage -> {
                FragmentMessages.showError(this, news.message)
                FragmentExtensions.navigateUp(this)
            }
            is AccountLeverageNews.ShowSelectDialog -> {
                showSelectDialog(
                        news.title,
                        news.description,
                        news.leverage,
                        news.positiveText,
                        news.negativeText
                )
            }
            is AccountLeverageNews.ShowNetworkMessage -> {
                FragmentMessages.showNetworkMessage(news.icon, this, news.message)
            }
        }
    }
}
