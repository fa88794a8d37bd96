/*
 * NavHostFragment that also registers a CustomFragmentNavigator with its controller's navigator
 * provider.
 */
package com.elredex.utils.ui.navigation

import android.view.View
import com.justmarkets.R
import androidx.navigation.NavController
import navigator.CustomFragmentNavigator
import androidx.navigation.fragment.NavHostFragment

@Suppress("unused")
class CustomNavHostFragment : NavHostFragment() {

    // Registers the custom fragment navigator, hosted in this fragment's container.
    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        navController.navigatorProvider.addNavigator(
            CustomFragmentNavigator(
                requireContext(),
                childFragmentManager,
                if (id == 0 || id == View.NO_ID) R.id.nav_host_fragment_container else id
            )
        )
    }

}
