package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountTypeDataUiModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.slides.ChooseAccountTypeSlideFragment

class ChooseAccountTypeAdapter(
    fragment: Fragment,
    onAccountsTypeClicked: (
        accountTypeId: String,
        platform: String,
        accountTypeTitle: String,
        isRealAccount: Boolean
    ) -> Unit
) : FragmentStateAdapter(fragment) {

    /**
     * Read only when the matching lazy fragment is first built, so call the setter before that
     * slide is created.
     */
    private var listOfMt5AccountsTypes: List<ChooseAccountTypeDataUiModel> = emptyList()
    private var listOfMt4AccountsTypes: List<ChooseAccountTypeDataUiModel> = emptyList()

    /**
     * Built at most once, with the list held at that moment, and returned again for every later
     * request at position 0.
     */
    private val mt5AccountsTypesFragment by lazy {
        ChooseAccountTypeSlideFragment.newInstance(
            listOfAccountsTypes = listOfMt5AccountsTypes,
            onAccountTypeClicked = onAccountsTypeClicked
        )
    }

    private val mt4AccountsTypesFragment by lazy {
        ChooseAccountTypeSlideFragment.newInstance(
            listOfAccountsTypes = listOfMt4AccountsTypes,
            onAccountTypeClicked = onAccountsTypeClicked
        )
    }

    override fun getItemCount(): Int {
        return SLIDES_COUNT
    }

    /**
     * Returns the [Fragment] for the specified [position].
     *
     * @param position The position of the item in the data set.
     * @return The Fragment representing the item at the specified position.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Every position other than 0, including 1, gets the mt4 slide.
            MT5_ACCOUNTS_TYPES_POSITION -> {
                mt5AccountsTypesFragment
            }
            else -> {
                mt4AccountsTypesFragment
            }
        }
    }

    /**
     * Sets up the mt4 items.
     *
     * @param listOfAccountsTypes The list of mt4 accounts types.
     */
    fun setMt4Items(
        listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>
    ) {
        // A slide that already exists keeps the list it was built with.
        this.listOfMt4AccountsTypes = listOfAccountsTypes
    }

    /**
     * Sets up the mt5 items.
     *
     * @param listOfAccountsTypes The list of mt5 accounts types.
     */
    fun setMt5Items(
        listOfAccountsTypes: List<ChooseAccountTypeDataUiModel>
    ) {
        this.listOfMt5AccountsTypes = listOfAccountsTypes
    }

    companion object {
        /**
         * Kept equal to the number of positions below; createFragment maps any index to one of the
         * two slides.
         */
        private const val SLIDES_COUNT = 2
        const val MT5_ACCOUNTS_TYPES_POSITION = 0
        const val MT4_ACCOUNTS_TYPES_POSITION = 1
    }
}
