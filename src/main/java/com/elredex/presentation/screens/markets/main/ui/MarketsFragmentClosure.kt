/*
 * Inflates the markets screen layout and builds its view binding, failing as soon as an expected
 * view is absent. The requireChild helper searches under a given parent and turns a null lookup
 * into an exception naming the missing resource. invoke first checks a set of ids, some of which
 * are never passed on. It then looks the views up again to fill MarketsSkeletonBinding for the
 * nested skeleton block and FragmentMarketsBinding for the whole screen.
 */
package com.elredex.presentation.screens.markets.main.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elredex.databinding.FragmentMarketsBinding
import com.elredex.databinding.MarketsSkeletonBinding
import com.elredex.utils.ui.skeleton.SkeletonView
import com.justmarkets.R

/**
 * Searches this view and its descendants for the id. A null result becomes a NullPointerException
 * whose message carries the full resource name in package:type/entry form, so the missing view can
 * be identified from the crash alone.
 */
private fun <T : View> View.requireChild(id: Int): T =
    findViewById(id) ?: throw NullPointerException(
        "Missing required view with ID: ".plus(resources.getResourceName(id))
    )

internal object MarketsFragmentClosure : (LayoutInflater) -> FragmentMarketsBinding {
    override fun invoke(inflater: LayoutInflater): FragmentMarketsBinding {
        // With no parent and attachToRoot false, the root is returned unattached and gets no
        // layout params from a container.
        val rootView = inflater.inflate(R.layout.fragment_markets, null, false)
        rootView.requireChild<ConstraintLayout>(R.id.clAccountInfo)
        // The skeleton's child views are searched under this container rather than the root, so
        // matches are limited to its subtree.
        val iSkeleton = rootView.requireChild<ConstraintLayout>(R.id.iSkeleton)
        iSkeleton.requireChild<ConstraintLayout>(R.id.clItemContainerOne)
        iSkeleton.requireChild<ConstraintLayout>(R.id.clItemContainerThree)
        iSkeleton.requireChild<ConstraintLayout>(R.id.clItemContainerTwo)
        iSkeleton.requireChild<AppCompatImageView>(R.id.skeletonCardThree)
        iSkeleton.requireChild<AppCompatImageView>(R.id.skeletonCardTwo)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonCurrency)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonCurrencyThree)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonCurrencyTwo)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonIcon)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonIconThree)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonIconTwo)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonIndicator)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonIndicatorThree)
        iSkeleton.requireChild<SkeletonView>(R.id.skeletonIndicatorTwo)
        iSkeleton.requireChild<AppCompatImageView>(R.id.skeletonOpenCard)
        // The container and fifteen placeholder views go in a fixed constructor order. Each
        // lookup's type comes from the matching parameter. The time and title views are looked up
        // only here and were not part of the checks above.
        val inclusion = MarketsSkeletonBinding(iSkeleton,
                iSkeleton.requireChild(R.id.skeletonCurrency),
                iSkeleton.requireChild(R.id.skeletonCurrencyThree),
                iSkeleton.requireChild(R.id.skeletonCurrencyTwo),
                iSkeleton.requireChild(R.id.skeletonIcon),
                iSkeleton.requireChild(R.id.skeletonIconThree),
                iSkeleton.requireChild(R.id.skeletonIconTwo),
                iSkeleton.requireChild(R.id.skeletonIndicator),
                iSkeleton.requireChild(R.id.skeletonIndicatorThree),
                iSkeleton.requireChild(R.id.skeletonIndicatorTwo),
                iSkeleton.requireChild(R.id.skeletonTime),
                iSkeleton.requireChild(R.id.skeletonTimeThree),
                iSkeleton.requireChild(R.id.skeletonTimeTwo),
                iSkeleton.requireChild(R.id.skeletonTitle),
                iSkeleton.requireChild(R.id.skeletonTitleThree),
                iSkeleton.requireChild(R.id.skeletonTitleTwo))
        // These root-level lookups are repeated in the return statement. clAccountInfo, checked
        // earlier, is never stored.
        rootView.requireChild<AppCompatImageView>(R.id.ivAccountInfo)
        rootView.requireChild<AppCompatImageView>(R.id.ivAccountsIcon)
        rootView.requireChild<RecyclerView>(R.id.rvUpcomingEvents)
        rootView.requireChild<SkeletonView>(R.id.skeletonAccountBalance)
        rootView.requireChild<SkeletonView>(R.id.skeletonAccountNumber)
        rootView.requireChild<SkeletonView>(R.id.skeletonAccountPlatform)
        rootView.requireChild<SkeletonView>(R.id.skeletonAccountServerType)
        rootView.requireChild<SkeletonView>(R.id.skeletonAccountType)
        // This is an unchecked cast, so a layout whose root is not a SwipeRefreshLayout throws
        // ClassCastException before any binding is built.
        val swipeRefreshLayout = rootView as SwipeRefreshLayout
        rootView.requireChild<AppCompatTextView>(R.id.tvAccountBalance)
        rootView.requireChild<AppCompatTextView>(R.id.tvAccountNumber)
        rootView.requireChild<AppCompatTextView>(R.id.tvAccountPlatform)
        rootView.requireChild<AppCompatTextView>(R.id.tvAccountServerType)
        rootView.requireChild<AppCompatTextView>(R.id.tvAccountType)
        rootView.requireChild<AppCompatTextView>(R.id.tvShowMore)
        rootView.requireChild<AppCompatTextView>(R.id.tvUpcomingTitle)
        // The argument order must match the FragmentMarketsBinding constructor. The same
        // SwipeRefreshLayout fills both the root slot and the swipe-refresh slot.
        return FragmentMarketsBinding(swipeRefreshLayout, inclusion,
                rootView.requireChild(R.id.ivAccountInfo),
                rootView.requireChild(R.id.ivAccountsIcon),
                rootView.requireChild(R.id.rvUpcomingEvents),
                rootView.requireChild(R.id.skeletonAccountBalance),
                rootView.requireChild(R.id.skeletonAccountNumber),
                rootView.requireChild(R.id.skeletonAccountPlatform),
                rootView.requireChild(R.id.skeletonAccountServerType),
                rootView.requireChild(R.id.skeletonAccountType),
                swipeRefreshLayout,
                rootView.requireChild(R.id.tvAccountBalance),
                rootView.requireChild(R.id.tvAccountNumber),
                rootView.requireChild(R.id.tvAccountPlatform),
                rootView.requireChild(R.id.tvAccountServerType),
                rootView.requireChild(R.id.tvAccountType),
                rootView.requireChild(R.id.tvShowMore),
                rootView.requireChild(R.id.tvUpcomingTitle))
    }
}
