package com.elredex.utils.ui.navigation

import android.view.View
import com.justmarkets.R
import m1.c0
import navigator.CustomFragmentNavigator
import o1.e_2

@Suppress("unused")
class CustomNavHostFragment : e_2() {

    // Registers the custom fragment navigator, hosted in this fragment's container.
    override fun d(navController: c0) {
        super.d(navController)
        navController.u.a(
            CustomFragmentNavigator(
                requireContext(),
                childFragmentManager,
                if (id == 0 || id == View.NO_ID) R.id.nav_host_fragment_container else id
            )
        )
    }

}
