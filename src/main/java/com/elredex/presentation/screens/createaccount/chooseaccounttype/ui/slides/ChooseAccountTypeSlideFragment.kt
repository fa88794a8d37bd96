/*
 * Shows a vertical list of account types in a RecyclerView and forwards taps on an item to a
 * host-supplied callback. The host builds the fragment through newInstance, which stores the list
 * and callback in plain fields. onViewCreated pushes that list into the adapter and then attaches
 * the adapter to the inflated RecyclerView. Each click from the adapter delegate reaches the host
 * through the private forwarding function.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as AsyncDelegationAdapter
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate.ChooseAccountTypeSlideDiffUtil
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.adapterdelegate.chooseAccountTypeAdapterDelegate
import com.justmarkets.R
import com.elredex.databinding.ChooseAccountTypeSlideBinding
import decoration.SpacingItemDecoration

class ChooseAccountTypeSlideFragment :
    Fragment(R.layout.fragment_choose_account_type_slide) {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window it
     * is null, so binding-based code uses safe calls.
     */
    private var _binding: ChooseAccountTypeSlideBinding? = null
    private val binding get() = _binding

    /**
     * Lazy, so one adapter instance is created on first use and kept across view recreations, then
     * reattached to each new RecyclerView in setupUi.
     */
    private val adapter by lazy {
        AsyncDelegationAdapter(
            ChooseAccountTypeSlideDiffUtil(),
            chooseAccountTypeAdapterDelegate(::onAccountTypeClicked),
        )
    }

    /**
     * Stays empty unless set through newInstance, in which case the list simply shows no rows.
     */
    private var listOfAccountsTypes: List<ChooseAccountTypeDataUiModel> = emptyList()
    var onAccountTypeClicked: ((
        accountType: String,
        leverage: String,
        currency: String,
        isIslamic: Boolean,
    ) -> Unit)? = null

    companion object {

        /**
         * Assigns the fields on a fresh instance before it is attached, so onViewCreated later
         * reads them.
         */
        fun newInstance(
            listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>,
            onAccountTypeClicked: (
            accountType: String,
            leverage: String,
            currency: String,
            isIslamic: Boolean,
            ) -> Unit,
        ): ChooseAccountTypeSlideFragment {
            return ChooseAccountTypeSlideFragment().apply {
                this.listOfAccountsTypes = listOfAccountsTypes
                this.onAccountTypeClicked = onAccountTypeClicked
            }
        }
    }

    // Forwards clicks from the adapter to the listener set by the host.
    private fun onAccountTypeClicked(
        accountType: String,
        leverage: String,
        currency: String,
        isIslamic: Boolean,
    ) {
        onAccountTypeClicked?.invoke(accountType, leverage, currency, isIslamic)
    }

    /**
     * setItems hands the list to the adapter's differ, and notifyDataSetChanged then requests a
     * full rebind of all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupData(listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>) {
        adapter.setItems(listOfAccountsTypes)
        adapter.notifyDataSetChanged()
    }

    /**
     * All three spacing values use the same double_pad dimension.
     */
    private fun setupUi() {
        binding?.rvListOfAccountTypes?.apply {
            this.adapter = this@ChooseAccountTypeSlideFragment.adapter
            this.layoutManager = LinearLayoutManager(requireContext())
            this.addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.double_pad),
                    resources.getDimensionPixelSize(R.dimen.double_pad),
                    resources.getDimensionPixelSize(R.dimen.double_pad),
                ),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ChooseAccountTypeSlideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items are set before the adapter is attached, so the RecyclerView gets a populated
        // adapter.
        setupData(listOfAccountsTypes)
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }
}
