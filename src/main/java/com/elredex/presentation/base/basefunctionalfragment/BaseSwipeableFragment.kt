package com.elredex.presentation.base.basefunctionalfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State

// Screens inside a swiping container: the views they name take their own touches (the container does not
// intercept them). Written from its caller, TradeDetailFragment.
abstract class BaseSwipeableFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    bindingInflater: (LayoutInflater) -> Binding
) : BaseFragment<VM, Binding, S, N>(bindingInflater) {

    open fun getTouchDisabledViews(): List<View> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTouchDisabledViews().forEach {
            it.setOnTouchListener { v, _ ->
                v.parent?.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }
}
