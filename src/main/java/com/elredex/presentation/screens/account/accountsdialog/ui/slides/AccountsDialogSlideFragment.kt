/*
 * Shows one page of an accounts dialog: either a list of accounts or, when the list is empty, a
 * panel with labels and buttons to create a real or demo account. newInstance stores the list,
 * labels and callbacks in fields. onCreateView inflates and binds the layout, and onViewCreated
 * then fills the views from those fields before attaching the adapter, layout manager, spacing and
 * button listeners. The binding exists only between onCreateView and onDestroyView.
 */
package com.elredex.presentation.screens.account.accountsdialog.ui.slides

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountDataUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.model.AccountsCreateUiModel
import com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate.AccountsDialogSlideDiffUtil
import com.elredex.presentation.screens.account.accountsdialog.ui.slides.adapterdelegate.accountAdapterDelegate
import com.justmarkets.R
import com.elredex.databinding.FragmentAccountsDialogSlideBinding
import decoration.SpacingItemDecoration
import listeners.SingleClickListener

class AccountsDialogSlideFragment(
): Fragment(R.layout.fragment_accounts_dialog_slide) {

    private var _binding: FragmentAccountsDialogSlideBinding? = null
    /**
     * Nullable getter; every use goes through ?. so calls made while no view exists do nothing.
     */
    private val binding get() = _binding
    var onAccountClicked: ((String) -> Unit)? = null
    var onCreateDemoAccountClicked: (() -> Unit)? = null
    var onCreateRealAccountClicked: (() -> Unit)? = null

    /**
     * Built lazily on first use in setupData. The row lambda calls the private method, which reads
     * the onAccountClicked field at click time, so a callback set after the adapter is built still
     * takes effect.
     */
    private val adapter by lazy {
        AsyncDelegationAdapter(
            AccountsDialogSlideDiffUtil(),
            accountAdapterDelegate(
                onAccountClicked = { onAccountClicked(it) }
            )
        )
    }
    private var listOfAccounts = listOf<AccountDataUiModel>()
    private var labelsModel = AccountsCreateUiModel()

    /**
     * When no callback is set, the click is dropped.
     */
    private fun onAccountClicked(accountUid: String) {
        onAccountClicked?.invoke(accountUid)
    }

    private fun setupData(list: List<AccountDataUiModel>, labels: AccountsCreateUiModel) {
        binding?.run {
            // With zero accounts the list is hidden and the no-account panel shown; with one or
            // more it is the reverse.
            rvListOfAccounts.isGone = list.isEmpty()
            svNoAccountContentContainer.isVisible = list.isEmpty()

            // Labels are written even when the list is shown, since they belong to the hidden
            // panel.
            tvNoAccTitle.text = labels.createNewAccountTitle
            tvNoAccDescription.text = labels.createNewAccountSubtitle

            btnCreateRealAccount.text = labels.buttonCreateRealAccountLabel
            btnCreateDemoAccount.text = labels.buttonCreateDemoAccountLabel

            updateAccountsList(list)
        }
    }

    private fun setupUi() {
        binding?.run {
            rvListOfAccounts.adapter = adapter
            rvListOfAccounts.layoutManager = LinearLayoutManager(requireContext())
            val spaceInPx =
                resources.getDimensionPixelSize(R.dimen.quad_pad)
            rvListOfAccounts.addItemDecoration(SpacingItemDecoration(spaceInPx, 0, 0))
            btnCreateRealAccount.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    onCreateRealAccountClicked?.invoke()
                }
            })
            btnCreateDemoAccount.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(view: View) {
                    onCreateDemoAccountClicked?.invoke()
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAccountsList(list: List<AccountDataUiModel>) {
        // Assigns the items through the adapter's differ and then also forces a rebind of every
        // row; the lint warning for that call is suppressed above.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, so the container only supplies layout params, and
        // binds the result to the generated binding.
        _binding = FragmentAccountsDialogSlideBinding.bind(
            inflater.inflate(
                R.layout.fragment_accounts_dialog_slide,
                container,
                false
            )
        )

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is set before setupUi, so the adapter already has its items when it is attached to
        // the RecyclerView.
        setupData(listOfAccounts, labelsModel)
        setupUi()
    }

    companion object {
        /**
         * Values passed here live only in fields, so an instance made through the constructor
         * alone shows an empty list with default labels and ignores clicks.
         */
        fun newInstance(
            listOfAccounts: List<AccountDataUiModel>,
            labelsModel: AccountsCreateUiModel,
            onAccountClicked: (String) -> Unit,
            onCreateRealAccountClicked: () -> Unit = {},
            onCreateDemoAccountClicked: () -> Unit = {},
        ): AccountsDialogSlideFragment {
            val fragment = AccountsDialogSlideFragment()
            fragment.listOfAccounts = listOfAccounts
            fragment.labelsModel = labelsModel
            fragment.onAccountClicked = onAccountClicked
            fragment.onCreateRealAccountClicked = onCreateRealAccountClicked
            fragment.onCreateDemoAccountClicked = onCreateDemoAccountClicked
            return fragment
        }
    }
}
